// Stand-in for the maker's charting library: the LABEL_POSITION style of a data series.
package com.torvevia.visualization.graphic;

public final class VisuLabelPositionStyle extends VisuStyle {

    private static final long serialVersionUID = 1L;

    public VisuLabelPositionStyle(int value) {
        super(VisuStyleType.LABEL_POSITION, value);
    }

    public int getLabelPosition() {
        return (Integer) value();
    }
}
