// Stand-in for the maker's charting library: where a feed is shown in a chart's design view (e.g. "x", "y", "color").
package com.torvevia.visualization.feed.definition;

import java.io.Serializable;

public final class DesignViewPlacement implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;

    public DesignViewPlacement(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DesignViewPlacement && ((DesignViewPlacement) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
