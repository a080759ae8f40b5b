// Stand-in for the maker's charting library: the BORDER_COLOR style of a data series.
package com.torvevia.visualization.graphic;

public final class VisuBorderColorStyle extends VisuStyle {

    private static final long serialVersionUID = 1L;

    public VisuBorderColorStyle(String value) {
        super(VisuStyleType.BORDER_COLOR, value);
    }

    public String getStyle() {
        return (String) value();
    }
}
