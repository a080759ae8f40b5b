// Stand-in for the maker's charting library: a text chart value.
package com.torvevia.visualization.graphic;

public final class VisuString extends VisuObject {

    private static final long serialVersionUID = 1L;

    private final String value;

    public VisuString(String value) {
        this.value = value == null ? "" : value;
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.STRING;
    }

    public String getXmlValue() {
        return value;
    }
}
