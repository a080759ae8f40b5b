// Stand-in for the maker's charting library: a chart (see IGraphic): the regions of its definition with their properties, default
// values by type (e.g. a default font) and custom values.
package com.torvevia.visualization.graphic;

import com.torvevia.visualization.GraphicDescription;
import com.torvevia.visualization.common.exceptions.VisualizationRuntimeException;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class Graphic implements IGraphic {

    private static final long serialVersionUID = 1L;

    private final GraphicDef def;
    private final Region root;
    private final VisuObjectManager objectManager = new VisuObjectManager();
    private final Map<VisuObjectType, VisuObject> defaults = new EnumMap<VisuObjectType, VisuObject>(VisuObjectType.class);

    public Graphic(GraphicDef def) {
        this.def = def;
        this.root = new Region(def.getRegionRoot(), this);
    }

    public String getId() {
        return def.getId();
    }

    public IGraphicDefNode getDef() {
        return def;
    }

    public GraphicDef getPublicGraphicDef() {
        return def;
    }

    public GraphicDescription getGraphicDescription() {
        return def.getGraphicDescription();
    }

    public IGraphicNode getParent() {
        return null;
    }

    public IGraphicNode[] getChildren() {
        return new IGraphicNode[] { root };
    }

    public IRegion getRegion(String regionId) {
        return root.findRegion(regionId);
    }

    public IProperty getProperty(String regionId, String propertyId) {
        IRegion r = getRegion(regionId);
        return r == null ? null : r.getProperty(propertyId);
    }

    public VisuObject getPropertyValue(String regionId, String propertyId) {
        IProperty p = getProperty(regionId, propertyId);
        return p == null ? null : p.getPropertyValue();
    }

    public void setPropertyValue(String regionId, String propertyId, VisuObject value) {
        IProperty p = getProperty(regionId, propertyId);
        if (p == null) {
            throw new VisualizationRuntimeException("no property " + propertyId + " in region " + regionId);
        }
        p.setPropertyValue(value);
    }

    public void setPropertyValue(String regionId, String propertyId, String value) {
        IProperty p = getProperty(regionId, propertyId);
        if (p == null) {
            throw new VisualizationRuntimeException("no property " + propertyId + " in region " + regionId);
        }
        p.setPropertyValue(Property.Values.parse(p.getPropertyDef().getType(), value));
    }

    public IProperty[] getStructuralSettings() {
        List<IProperty> list = new ArrayList<IProperty>();
        for (Property p : root.allPropertiesDeep()) {
            if (p.getPropertyDef().isStructural()) {
                list.add(p);
            }
        }
        return list.toArray(new IProperty[list.size()]);
    }

    /** New properties of a data style, belonging to this graphic. */
    public IProperty[] newStyleProperties(StyleDef style) {
        PropertyDef[] defs = style.getProperties();
        IProperty[] props = new IProperty[defs.length];
        for (int i = 0; i < defs.length; i++) {
            props[i] = new Property(defs[i], this);
        }
        return props;
    }

    public VisuObjectManager getObjectManager() {
        return objectManager;
    }

    /** The default value of a type for the properties not set, or null. */
    public VisuObject defaultValue(VisuObjectType type) {
        return defaults.get(type);
    }

    /** Makes the value the default of every property of its type that is not set. */
    public void setDefaultValue(VisuObject value) {
        defaults.put(value.getObjectType(), value);
    }

    public VisuTemplate saveAsTemplate(String id, String name) {
        VisuTemplate t = new VisuTemplate(id, name);
        for (Region r : root.allRegions()) {
            for (Property p : r.allProperties()) {
                if (p.isSet() && p.setProxy().getProxyType() != VisuObjectProxyType.FORMULA) {
                    t.setValue(r.getId(), p.getId(), p.setProxy());
                }
            }
        }
        return t;
    }

    public void restoreDefaultSettings() {
        for (Property p : root.allPropertiesDeep()) {
            p.reset();
        }
    }

    public void initFromTemplate(VisuTemplate template) {
        restoreDefaultSettings();
        for (Map.Entry<String, VisuObjectProxy> e : template.getValues().entrySet()) {
            int bar = e.getKey().indexOf('|');
            IProperty p = getProperty(e.getKey().substring(0, bar), e.getKey().substring(bar + 1));
            if (p != null) {
                try {
                    p.setPropertyProxy(e.getValue());
                } catch (VisualizationRuntimeException ignored) {
                    // a value this chart's property cannot take is left out
                }
            }
        }
    }

    /** Copies the set values of another chart where this one has the same property. */
    public void copySettings(Graphic other) {
        for (Region r : other.root.allRegions()) {
            for (Property p : r.allProperties()) {
                IProperty mine = getProperty(r.getId(), p.getId());
                if (p.isSet() && mine != null) {
                    try {
                        mine.setPropertyProxy(p.setProxy());
                    } catch (VisualizationRuntimeException ignored) {
                        // left at its default
                    }
                }
            }
        }
        objectManager.values().putAll(other.objectManager.values());
        defaults.putAll(other.defaults);
    }
}
