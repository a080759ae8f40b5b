// Stand-in for the maker's charting library: a property value taken from the custom values kept by the graphic (its object manager).
package com.torvevia.visualization.graphic;

public final class CustomValueProxy implements VisuObjectProxy {

    private static final long serialVersionUID = 1L;

    private final VisuObjectType type;
    private final String customValueId;

    public CustomValueProxy(VisuObjectType type, String customValueId) {
        this.type = type;
        this.customValueId = customValueId;
    }

    public VisuObjectProxyType getProxyType() {
        return VisuObjectProxyType.CUSTOM_VALUE;
    }

    public VisuObjectType getObjectType() {
        return type;
    }

    public String getCustomValueId() {
        return customValueId;
    }

    @Override
    public String toString() {
        return "custom:" + customValueId;
    }
}
