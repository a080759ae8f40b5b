// Stand-in for the maker's charting library: the definition of a chart region (title, legend, plot area, axes ...): its sub-regions
// and properties. Region ids are paths from "root".
package com.torvevia.visualization.graphic;

import java.util.ArrayList;
import java.util.List;

public class RegionDef extends GraphicDefNode {

    private static final long serialVersionUID = 1L;

    private final RegionDefType type;
    private final RegionDefVisiblity visibility;

    RegionDef(String id, String name, RegionDefType type, RegionDefVisiblity visibility) {
        super(id, name, name);
        this.type = type;
        this.visibility = visibility;
    }

    public GraphicDefNodeType getNodeType() {
        return GraphicDefNodeType.REGION;
    }

    public RegionDefType getType() {
        return type;
    }

    public RegionDefVisiblity getVisibility() {
        return visibility;
    }

    public RegionDef[] getRegions() {
        List<RegionDef> list = new ArrayList<RegionDef>();
        for (GraphicDefNode n : children()) {
            if (n instanceof RegionDef) {
                list.add((RegionDef) n);
            }
        }
        return list.toArray(new RegionDef[list.size()]);
    }

    /** The region's own top-level properties. */
    public PropertyDef[] getProperties() {
        List<PropertyDef> list = new ArrayList<PropertyDef>();
        for (GraphicDefNode n : children()) {
            if (n instanceof PropertyDef) {
                list.add((PropertyDef) n);
            }
        }
        return list.toArray(new PropertyDef[list.size()]);
    }

    /** This region or the one below it with that id; null when none. */
    public RegionDef findRegion(String regionId) {
        if (getId().equals(regionId)) {
            return this;
        }
        for (RegionDef r : getRegions()) {
            RegionDef found = r.findRegion(regionId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
