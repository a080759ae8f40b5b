// Stand-in for the maker's charting library: one of the states a state property may take.
package com.torvevia.visualization.graphic;

import java.io.Serializable;
import java.util.Locale;

public final class PropertyState implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;

    public PropertyState(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName(Locale locale) {
        return name;
    }

    public String getDescription(Locale locale) {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PropertyState && ((PropertyState) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
