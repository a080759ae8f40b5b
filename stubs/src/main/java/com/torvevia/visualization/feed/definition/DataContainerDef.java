// Stand-in for the maker's charting library: a kind of data container a feed takes, with how many dimensions may be stacked in it.
package com.torvevia.visualization.feed.definition;

import java.io.Serializable;

public final class DataContainerDef implements Serializable {

    private static final long serialVersionUID = 1L;

    private final DataContainerType type;
    private final int maxStackedDims;

    public DataContainerDef(DataContainerType type, int maxStackedDims) {
        this.type = type;
        this.maxStackedDims = maxStackedDims;
    }

    public DataContainerType getType() {
        return type;
    }

    public int getMaxStackedDims() {
        return maxStackedDims;
    }
}
