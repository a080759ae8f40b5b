// Stand-in for the maker's charting library: the kinds of data-series style.
package com.torvevia.visualization.graphic;

public enum VisuStyleType {
    DATALABEL, LABEL_POSITION, LABEL_ALIGNMENT, LABEL_LAYOUT, LINE_WIDTH, LINE_STYLE, BORDER_LINE_WIDTH,
    BORDER_COLOR, LABEL_FONT_COLOR
}
