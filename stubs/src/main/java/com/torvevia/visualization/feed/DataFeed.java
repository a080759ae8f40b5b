// Stand-in for the maker's charting library: the feeds currently filled in a chart, in the order of its feed definitions.
package com.torvevia.visualization.feed;

import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.DimensionLabels;
import com.torvevia.visualization.dataexchange.definition.MeasureValues;
import com.torvevia.visualization.feed.definition.DataContainerType;
import com.torvevia.visualization.feed.definition.DataFeedDefinition;
import com.torvevia.visualization.feed.definition.FeedDef;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DataFeed implements Serializable {

    private static final long serialVersionUID = 1L;

    private final DataFeedDefinition definition;
    private final List<Feed> feeds = new ArrayList<Feed>();

    DataFeed(DataFeedDefinition definition) {
        this.definition = definition;
    }

    List<Feed> feeds() {
        return feeds;
    }

    DataFeedDefinition definition() {
        return definition;
    }

    public Feed[] getFeeds() {
        return feeds.toArray(new Feed[feeds.size()]);
    }

    public Feed[] findByDefId(String feedDefId) {
        List<Feed> list = new ArrayList<Feed>();
        for (Feed f : feeds) {
            if (f.getFeedDef().getId().equals(feedDefId)) {
                list.add(f);
            }
        }
        return list.toArray(new Feed[list.size()]);
    }

    public Feed[] getFeedsByDef(FeedDef def) {
        return findByDefId(def.getId());
    }

    /** The feed holding the container, or null. */
    public Feed getFeed(DataContainer dc) {
        for (Feed f : feeds) {
            if (f.containers().contains(dc)) {
                return f;
            }
        }
        return null;
    }

    /** Whether the container may be put in the feed of that id now. */
    public boolean accepts(String feedDefId, DataContainer dc) {
        return accepts(feedDefId, dc, false);
    }

    /**
     * Whether the container may be put in the feed of that id. With ignoreOccupancy only the kind
     * of container is looked at, not how full the feed is.
     */
    public boolean accepts(String feedDefId, DataContainer dc, boolean ignoreOccupancy) {
        FeedDef def = definition.findById(feedDefId);
        if (def == null || dc == null || !def.accepts(typeOf(dc))) {
            return false;
        }
        if (ignoreOccupancy) {
            return true;
        }
        Feed holder = getFeed(dc);
        if (holder != null && holder.getFeedDef().equals(def)) {
            return false;
        }
        Feed[] present = findByDefId(feedDefId);
        if (dc instanceof MeasureValues) {
            return present.length < def.getMaxOccurence();
        }
        return present.length == 0 || present[0].containers().size() < def.getMaxStackedDims();
    }

    static DataContainerType typeOf(DataContainer dc) {
        if (dc instanceof MeasureValues) {
            return DataContainerType.MEASUREVALUES;
        }
        if (dc instanceof DimensionLabels && ((DimensionLabels) dc).isMeasureNamesDimension()) {
            return DataContainerType.MEASURENAMESDIMENSION;
        }
        return DataContainerType.DIMENSIONSHIERARCHY;
    }
}
