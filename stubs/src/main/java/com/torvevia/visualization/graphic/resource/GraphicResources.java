// Stand-in for the maker's charting library: the resources the library ships, by type and id.
package com.torvevia.visualization.graphic.resource;

import com.torvevia.visualization.graphic.VisuObject;
import com.torvevia.visualization.graphic.VisuObjectType;

import java.util.ArrayList;
import java.util.List;

public final class GraphicResources {

    private final List<GraphicResource> resources = new ArrayList<GraphicResource>();

    public void add(GraphicResource resource) {
        resources.add(resource);
    }

    /** The resources of that type, in the order added; an empty array when none. */
    public GraphicResource[] getResources(VisuObjectType type) {
        List<GraphicResource> list = new ArrayList<GraphicResource>();
        for (GraphicResource r : resources) {
            if (r.getObjectType() == type) {
                list.add(r);
            }
        }
        return list.toArray(new GraphicResource[list.size()]);
    }

    /** The value of the resource of that id and type, or null. */
    public VisuObject getValue(String id, VisuObjectType type) {
        for (GraphicResource r : resources) {
            if (r.getId().equals(id) && r.getObjectType() == type) {
                return r.getVisuObject();
            }
        }
        return null;
    }
}
