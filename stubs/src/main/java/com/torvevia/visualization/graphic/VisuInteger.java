// Stand-in for the maker's charting library: an integer chart value.
package com.torvevia.visualization.graphic;

public final class VisuInteger extends VisuObject {

    private static final long serialVersionUID = 1L;

    private final int value;

    public VisuInteger(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.INT;
    }

    public String getXmlValue() {
        return String.valueOf(value);
    }
}
