// Stand-in for the maker's charting library: the definition of a chart property: id (a path within its region, e.g.
// "General/background-color"), type, default value, restrictions, states and sub-properties.
// A sub-property may apply only in some states of its parent.
package com.torvevia.visualization.graphic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PropertyDef extends GraphicDefNode {

    private static final long serialVersionUID = 1L;

    private final VisuObjectType type;
    private final VisuObject defaultValue;
    private final Category category;
    private PropertyDefVisibilityType visibility = PropertyDefVisibilityType.VISIBLE;
    private PropertyDefRestrictions<?> restrictions;
    private List<PropertyState> states;
    private Set<String> onlyInStates;
    private boolean structural;
    private boolean advanced;

    public PropertyDef(String id, String name, VisuObjectType type, VisuObject defaultValue, Category category) {
        super(id, name, name);
        this.type = type;
        this.defaultValue = defaultValue;
        this.category = category;
    }

    public GraphicDefNodeType getNodeType() {
        return GraphicDefNodeType.PROPERTY;
    }

    public VisuObjectType getType() {
        return type;
    }

    public VisuObject getDefaultValue() {
        return defaultValue;
    }

    public Category getCategory() {
        return category;
    }

    public PropertyDefVisibilityType getVisibility() {
        return visibility;
    }

    public PropertyDefRestrictions<?> getRestrictions() {
        return restrictions;
    }

    /** The states of a STATE property; null for other types. */
    public List<PropertyState> getStateList() {
        return states == null ? null : Collections.unmodifiableList(states);
    }

    public boolean hasProperties() {
        return !children().isEmpty();
    }

    public PropertyDef[] getProperties() {
        return children(PropertyDef.class);
    }

    /** The sub-properties that apply when this property is in the given state. */
    public PropertyDef[] getProperties(String stateId) {
        List<PropertyDef> list = new ArrayList<PropertyDef>();
        for (GraphicDefNode n : children()) {
            PropertyDef p = (PropertyDef) n;
            if (p.onlyInStates == null || p.onlyInStates.contains(stateId)) {
                list.add(p);
            }
        }
        return list.toArray(new PropertyDef[list.size()]);
    }

    /** Structural properties shape the chart and are kept when its type changes. */
    public boolean isStructural() {
        return structural;
    }

    public boolean isAdvanced() {
        return advanced;
    }

    PropertyDef visibility(PropertyDefVisibilityType v) {
        this.visibility = v;
        return this;
    }

    PropertyDef restrict(PropertyDefRestrictions<?> r) {
        this.restrictions = r;
        return this;
    }

    PropertyDef states(String... ids) {
        this.states = new ArrayList<PropertyState>();
        for (String id : ids) {
            states.add(new PropertyState(id, id.replace('_', ' ')));
        }
        return this;
    }

    PropertyDef onlyIn(String... stateIds) {
        this.onlyInStates = new HashSet<String>(Arrays.asList(stateIds));
        return this;
    }

    PropertyDef structural() {
        this.structural = true;
        return this;
    }

    PropertyDef advanced() {
        this.advanced = true;
        return this;
    }

    /** Adds the sub-property and returns this. */
    PropertyDef sub(PropertyDef child) {
        add(child);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PropertyDef)) {
            return false;
        }
        PropertyDef p = (PropertyDef) o;
        IGraphicDefNode r1 = getRootParent();
        IGraphicDefNode r2 = p.getRootParent();
        return getId().equals(p.getId())
                && (r1 == null ? r2 == null : r2 != null && r1.getId().equals(r2.getId()));
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
