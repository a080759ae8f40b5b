// Stand-in for the maker's charting library: the definition of a chart feed (a slot data is put in): accepted container kinds, how many
// feeds of it may be present (min, max), whether it shows, and for a dimension feed the analysis
// axis it fills (-1 for measure feeds).
package com.torvevia.visualization.feed.definition;

import java.io.Serializable;
import java.util.Locale;

public final class FeedDef implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;
    private final DataContainerDef[] containers;
    private final int minOccurence;
    private final int maxOccurence;
    private final int axisIndex;
    private final DesignViewPlacement placement;
    private final boolean visible;

    public FeedDef(String id, String name, DataContainerDef[] containers, int minOccurence, int maxOccurence,
            int axisIndex, String placement, boolean visible) {
        this.id = id;
        this.name = name;
        this.containers = containers.clone();
        this.minOccurence = minOccurence;
        this.maxOccurence = maxOccurence;
        this.axisIndex = axisIndex;
        this.placement = new DesignViewPlacement(placement);
        this.visible = visible;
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

    public DataContainerDef[] getDataContainerDefList() {
        return containers.clone();
    }

    public boolean accepts(DataContainerType type) {
        for (DataContainerDef d : containers) {
            if (d.getType() == type) {
                return true;
            }
        }
        return false;
    }

    public int getMinOccurence() {
        return minOccurence;
    }

    public int getMaxOccurence() {
        return maxOccurence;
    }

    public int getAxisIndex() {
        return axisIndex;
    }

    public DesignViewPlacement getDesignViewPlacement() {
        return placement;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Most dimensions a feed of it may stack (0 for measure feeds). */
    public int getMaxStackedDims() {
        int max = 0;
        for (DataContainerDef d : containers) {
            if (d.getType() != DataContainerType.MEASUREVALUES) {
                max = Math.max(max, d.getMaxStackedDims());
            }
        }
        return max;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FeedDef && ((FeedDef) o).id.equals(id);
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
