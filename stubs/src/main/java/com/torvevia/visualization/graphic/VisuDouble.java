// Stand-in for the maker's charting library: a decimal chart value.
package com.torvevia.visualization.graphic;

public final class VisuDouble extends VisuObject {

    private static final long serialVersionUID = 1L;

    private final double value;

    public VisuDouble(double value) {
        this.value = value;
    }

    public double doubleValue() {
        return value;
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.DOUBLE;
    }

    public String getXmlValue() {
        return String.valueOf(value);
    }
}
