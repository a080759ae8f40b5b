// Stand-in for the maker's charting library: one filled feed: the data containers put in it. A dimension feed holds its stacked
// dimensions; a measure feed holds one measure.
package com.torvevia.visualization.feed;

import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.feed.definition.FeedDef;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Feed implements Serializable {

    private static final long serialVersionUID = 1L;

    private final FeedDef def;
    private final List<DataContainer> containers = new ArrayList<DataContainer>();

    Feed(FeedDef def) {
        this.def = def;
    }

    public FeedDef getFeedDef() {
        return def;
    }

    public DataContainer[] getDataContainers() {
        return containers.toArray(new DataContainer[containers.size()]);
    }

    /** The containers of this feed, nested ones included (feeds here do not nest). */
    public DataContainer[] getAllNestedDataContainers() {
        return getDataContainers();
    }

    List<DataContainer> containers() {
        return containers;
    }

    @Override
    public String toString() {
        return def.getId() + containers;
    }
}
