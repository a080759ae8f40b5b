// Stand-in for the maker's charting library: the LINE_WIDTH style of a data series.
package com.torvevia.visualization.graphic;

public final class VisuLineWidthStyle extends VisuStyle {

    private static final long serialVersionUID = 1L;

    public VisuLineWidthStyle(int value) {
        super(VisuStyleType.LINE_WIDTH, value);
    }

    public int getWidth() {
        return (Integer) value();
    }
}
