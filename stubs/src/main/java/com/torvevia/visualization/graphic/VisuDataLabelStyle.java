// Stand-in for the maker's charting library: the DATALABEL style of a data series.
package com.torvevia.visualization.graphic;

public final class VisuDataLabelStyle extends VisuStyle {

    private static final long serialVersionUID = 1L;

    public VisuDataLabelStyle(boolean value) {
        super(VisuStyleType.DATALABEL, value);
    }

    public boolean showDataLabel() {
        return (Boolean) value();
    }
}
