// Stand-in for the maker's charting library: the LABEL_FONT_COLOR style of a data series.
package com.torvevia.visualization.graphic;

public final class VisuLabelFontColorStyle extends VisuStyle {

    private static final long serialVersionUID = 1L;

    public VisuLabelFontColorStyle(String value) {
        super(VisuStyleType.LABEL_FONT_COLOR, value);
    }

    public String getStyle() {
        return (String) value();
    }
}
