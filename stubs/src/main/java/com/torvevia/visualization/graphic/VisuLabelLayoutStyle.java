// Stand-in for the maker's charting library: the LABEL_LAYOUT style of a data series.
package com.torvevia.visualization.graphic;

public final class VisuLabelLayoutStyle extends VisuStyle {

    private static final long serialVersionUID = 1L;

    public VisuLabelLayoutStyle(int value) {
        super(VisuStyleType.LABEL_LAYOUT, value);
    }

    public int getLabelLayout() {
        return (Integer) value();
    }
}
