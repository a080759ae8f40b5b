// Stand-in for the maker's charting library: the definition of a chart region (title, legend, plot area, axes ...): its sub-regions
// and properties. Region ids are paths from "root".
package com.torvevia.visualization.graphic;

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
        return children(RegionDef.class);
    }

    /** The region's own top-level properties. */
    public PropertyDef[] getProperties() {
        return children(PropertyDef.class);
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
