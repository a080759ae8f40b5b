// Stand-in for the maker's charting library: a property value taken from a named resource of the library (e.g. a built-in palette).
package com.torvevia.visualization.graphic;

public final class GraphicResourceProxy implements VisuObjectProxy {

    private static final long serialVersionUID = 1L;

    private final VisuObjectType type;
    private final String resourceId;

    public GraphicResourceProxy(VisuObjectType type, String resourceId) {
        this.type = type;
        this.resourceId = resourceId;
    }

    public VisuObjectProxyType getProxyType() {
        return VisuObjectProxyType.RESOURCE;
    }

    public VisuObjectType getObjectType() {
        return type;
    }

    public String getResourceID() {
        return resourceId;
    }

    @Override
    public String toString() {
        return "resource:" + resourceId;
    }
}
