// Stand-in for the maker's charting library: a boolean chart value.
package com.torvevia.visualization.graphic;

public final class VisuBool extends VisuObject {

    private static final long serialVersionUID = 1L;

    public static final VisuBool TRUE = new VisuBool(true);
    public static final VisuBool FALSE = new VisuBool(false);

    private final boolean value;

    public VisuBool(boolean value) {
        this.value = value;
    }

    public static VisuBool valueOf(boolean value) {
        return value ? TRUE : FALSE;
    }

    public boolean booleanValue() {
        return value;
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.BOOL;
    }

    public String getXmlValue() {
        return String.valueOf(value);
    }
}
