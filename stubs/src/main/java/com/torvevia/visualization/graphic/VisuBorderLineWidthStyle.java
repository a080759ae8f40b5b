// Stand-in for the maker's charting library: the BORDER_LINE_WIDTH style of a data series.
package com.torvevia.visualization.graphic;

public final class VisuBorderLineWidthStyle extends VisuStyle {

    private static final long serialVersionUID = 1L;

    public VisuBorderLineWidthStyle(int value) {
        super(VisuStyleType.BORDER_LINE_WIDTH, value);
    }

    public int getWidth() {
        return (Integer) value();
    }
}
