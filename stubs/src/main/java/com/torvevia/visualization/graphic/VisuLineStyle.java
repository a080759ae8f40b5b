// Stand-in for the maker's charting library: the LINE_STYLE style of a data series.
package com.torvevia.visualization.graphic;

public final class VisuLineStyle extends VisuStyle {

    private static final long serialVersionUID = 1L;

    public VisuLineStyle(int value) {
        super(VisuStyleType.LINE_STYLE, value);
    }

    public int getLineStyle() {
        return (Integer) value();
    }
}
