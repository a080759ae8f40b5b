// Stand-in for the maker's charting library: the feeds of one chart type, in order.
package com.torvevia.visualization.feed.definition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataFeedDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<FeedDef> feeds;

    public DataFeedDefinition(List<FeedDef> feeds) {
        this.feeds = Collections.unmodifiableList(new ArrayList<FeedDef>(feeds));
    }

    public List<FeedDef> getFeedDefList() {
        return feeds;
    }

    /** The feed of that id, or null. */
    public FeedDef findById(String id) {
        for (FeedDef f : feeds) {
            if (f.getId().equals(id)) {
                return f;
            }
        }
        return null;
    }
}
