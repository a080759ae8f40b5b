// Stand-in for the maker's charting library: a named value the library ships (e.g. a built-in colour palette).
package com.torvevia.visualization.graphic.resource;

import com.torvevia.visualization.graphic.VisuObject;
import com.torvevia.visualization.graphic.VisuObjectType;

public final class GraphicResource {

    private final String id;
    private final VisuObject value;

    public GraphicResource(String id, VisuObject value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public VisuObject getVisuObject() {
        return value;
    }

    public VisuObjectType getObjectType() {
        return value.getObjectType();
    }
}
