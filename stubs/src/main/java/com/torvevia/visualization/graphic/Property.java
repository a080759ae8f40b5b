// Stand-in for the maker's charting library: a chart property (see IProperty). With no proxy set it has its default: the graphic's
// default for its type when one is set, else its definition's.
package com.torvevia.visualization.graphic;

import com.torvevia.visualization.VisualizationEngine;
import com.torvevia.visualization.common.exceptions.VisualizationRuntimeException;

import java.util.ArrayList;
import java.util.List;

public class Property implements IProperty {

    private static final long serialVersionUID = 1L;

    private final PropertyDef def;
    private final IGraphicNode parent;
    private final List<Property> children = new ArrayList<Property>();
    private VisuObjectProxy proxy;

    Property(PropertyDef def, IGraphicNode parent) {
        this.def = def;
        this.parent = parent;
        for (PropertyDef sub : def.getProperties()) {
            children.add(new Property(sub, this));
        }
    }

    public String getId() {
        return def.getId();
    }

    public IGraphicDefNode getDef() {
        return def;
    }

    public PropertyDef getPropertyDef() {
        return def;
    }

    public String getUid() {
        IGraphicDefNode holder = def.getRootParent();
        return (holder == null ? "" : holder.getId()) + "/" + def.getId();
    }

    public Category getCategory() {
        return def.getCategory();
    }

    public IGraphicNode getParent() {
        return parent;
    }

    public IGraphicNode[] getChildren() {
        return getProperties();
    }

    public IProperty[] getProperties() {
        return children.toArray(new IProperty[children.size()]);
    }

    public IProperty getProperty(String id) {
        return find(children, id);
    }

    /** The property of that id among the given ones or below them, depth first, or null. */
    static IProperty find(List<Property> properties, String id) {
        for (Property p : properties) {
            if (p.getId().equals(id)) {
                return p;
            }
            IProperty found = p.getProperty(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public VisuObjectProxy getPropertyProxy() {
        return proxy != null ? proxy : defaultValue();
    }

    /** Whether a value or proxy was set (the property is not at its default). */
    boolean isSet() {
        return proxy != null;
    }

    VisuObjectProxy setProxy() {
        return proxy;
    }

    public void setPropertyProxy(VisuObjectProxy proxy) {
        if (proxy != null && proxy.getProxyType() == VisuObjectProxyType.CONSTANT) {
            setPropertyValue((VisuObject) proxy);
        } else {
            this.proxy = proxy;
        }
    }

    public VisuObject getPropertyValue() {
        VisuObjectProxy p = getPropertyProxy();
        if (p == null) {
            return null;
        }
        switch (p.getProxyType()) {
            case CONSTANT:
                return (VisuObject) p;
            case RESOURCE:
                VisuObject r = VisualizationEngine.getInstance().getResources()
                        .getValue(((GraphicResourceProxy) p).getResourceID(), p.getObjectType());
                return r != null ? r : defaultValue();
            case CUSTOM_VALUE:
                Graphic g = graphic();
                VisuObject c = g == null ? null
                        : g.getObjectManager().getCustomValue(((CustomValueProxy) p).getCustomValueId(), p.getObjectType());
                return c != null ? c : defaultValue();
            default:
                return defaultValue();
        }
    }

    public void setPropertyValue(VisuObject value) {
        this.proxy = value == null ? null : Values.coerce(def.getType(), value);
    }

    void reset() {
        proxy = null;
        for (Property p : children) {
            p.reset();
        }
    }

    List<Property> allProperties() {
        List<Property> list = new ArrayList<Property>();
        list.add(this);
        for (Property p : children) {
            list.addAll(p.allProperties());
        }
        return list;
    }

    private VisuObject defaultValue() {
        Graphic g = graphic();
        VisuObject d = g == null ? null : g.defaultValue(def.getType());
        return d != null ? d : def.getDefaultValue();
    }

    private Graphic graphic() {
        IGraphicNode n = parent;
        while (n != null && !(n instanceof Graphic)) {
            n = n.getParent();
        }
        return (Graphic) n;
    }

    @Override
    public String toString() {
        return def.getId() + "=" + getPropertyValue();
    }

    /** Turns a value into one of the wanted type where a plain conversion exists. */
    static final class Values {
        private Values() {
        }

        static VisuObject coerce(VisuObjectType type, VisuObject v) {
            if (v.getObjectType() == type) {
                return v;
            }
            String text = v.getXmlValue();
            try {
                switch (type) {
                    case BOOL:
                        return VisuBool.valueOf(!(text.equalsIgnoreCase("false") || text.equalsIgnoreCase("never")
                                || text.equals("0")));
                    case STATE:
                        return new VisuState(text);
                    case STRING:
                        return new VisuString(text);
                    case INT:
                        return new VisuInteger((int) Double.parseDouble(text));
                    case DOUBLE:
                        return new VisuDouble(Double.parseDouble(text));
                    case COLOR:
                        if (v instanceof VisuRGBA) {
                            return new VisuColor((VisuRGBA) v);
                        }
                        if (v instanceof VisuGradient) {
                            return new VisuColor((VisuGradient) v);
                        }
                        if (v instanceof VisuTexture) {
                            return new VisuColor((VisuTexture) v);
                        }
                        return new VisuColor(text);
                    case RGBA:
                        if (v instanceof VisuColor && ((VisuColor) v).getColorContent() instanceof VisuRGBA) {
                            return ((VisuColor) v).getColorContent();
                        }
                        return VisuRGBA.parse(text);
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                throw new VisualizationRuntimeException("cannot take " + v.getObjectType() + " '" + text + "' as " + type, e);
            }
            throw new VisualizationRuntimeException("cannot take " + v.getObjectType() + " as " + type);
        }

        static VisuObject parse(VisuObjectType type, String text) {
            switch (type) {
                case BOOL:
                    return VisuBool.valueOf(Boolean.parseBoolean(text.trim()));
                case STATE:
                    return new VisuState(text);
                case STRING:
                    return new VisuString(text);
                case INT:
                    return new VisuInteger(Integer.parseInt(text.trim()));
                case DOUBLE:
                    return new VisuDouble(Double.parseDouble(text.trim()));
                case COLOR:
                    return new VisuColor(text);
                case RGBA:
                    return VisuRGBA.parse(text);
                default:
                    throw new VisualizationRuntimeException("cannot read a " + type + " from text");
            }
        }
    }
}
