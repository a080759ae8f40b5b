// Stand-in for the maker's charting library: a chart region (see IRegion).
package com.torvevia.visualization.graphic;

import com.torvevia.visualization.common.exceptions.VisualizationRuntimeException;

import java.util.ArrayList;
import java.util.List;

public class Region implements IRegion {

    private static final long serialVersionUID = 1L;

    private final RegionDef def;
    private final IGraphicNode parent;
    private final List<Region> regions = new ArrayList<Region>();
    private final List<Property> properties = new ArrayList<Property>();

    Region(RegionDef def, IGraphicNode parent) {
        this.def = def;
        this.parent = parent;
        for (RegionDef r : def.getRegions()) {
            regions.add(new Region(r, this));
        }
        for (PropertyDef p : def.getProperties()) {
            properties.add(new Property(p, this));
        }
    }

    public String getId() {
        return def.getId();
    }

    public IGraphicDefNode getDef() {
        return def;
    }

    public IGraphicNode getParent() {
        return parent;
    }

    public IGraphicNode[] getChildren() {
        List<IGraphicNode> list = new ArrayList<IGraphicNode>(regions);
        list.addAll(properties);
        return list.toArray(new IGraphicNode[list.size()]);
    }

    public IRegion[] getRegions() {
        return regions.toArray(new IRegion[regions.size()]);
    }

    public IProperty getProperty(String id) {
        return Property.find(properties, id);
    }

    public void setPropertyValue(String id, VisuObject value) {
        IProperty p = getProperty(id);
        if (p == null) {
            throw new VisualizationRuntimeException("no property " + id + " in region " + getId());
        }
        p.setPropertyValue(value);
    }

    public void setLayoutPolicy(VisuState policy) {
        setPropertyValue("visible", VisuBool.valueOf(!LAYOUT_POLICY_NEVER.equals(policy)));
    }

    Region findRegion(String id) {
        if (getId().equals(id)) {
            return this;
        }
        for (Region r : regions) {
            Region found = r.findRegion(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    List<Region> allRegions() {
        List<Region> list = new ArrayList<Region>();
        list.add(this);
        for (Region r : regions) {
            list.addAll(r.allRegions());
        }
        return list;
    }

    /** The properties of this region and of the regions below it. */
    List<Property> allPropertiesDeep() {
        List<Property> list = new ArrayList<Property>();
        for (Region r : allRegions()) {
            list.addAll(r.allProperties());
        }
        return list;
    }

    List<Property> allProperties() {
        List<Property> list = new ArrayList<Property>();
        for (Property p : properties) {
            list.addAll(p.allProperties());
        }
        return list;
    }
}
