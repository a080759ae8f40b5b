// Stand-in for the maker's charting library: the LABEL_ALIGNMENT style of a data series.
package com.torvevia.visualization.graphic;

public final class VisuLabelAlignmentStyle extends VisuStyle {

    private static final long serialVersionUID = 1L;

    public VisuLabelAlignmentStyle(int value) {
        super(VisuStyleType.LABEL_ALIGNMENT, value);
    }

    public int getAlignment() {
        return (Integer) value();
    }
}
