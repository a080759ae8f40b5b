// Stand-in for the maker's charting library: a template: property values by region id and property id, applied to any chart that has
// those properties.
package com.torvevia.visualization.graphic;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class VisuTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;
    private final Map<String, VisuObjectProxy> values = new LinkedHashMap<String, VisuObjectProxy>();

    public VisuTemplate(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setValue(String regionId, String propertyId, VisuObjectProxy value) {
        values.put(key(regionId, propertyId), value);
    }

    /** The value held for the property, or null. */
    public VisuObjectProxy getValue(String regionId, String propertyId) {
        return values.get(key(regionId, propertyId));
    }

    /** Keys are "regionId|propertyId". */
    public Map<String, VisuObjectProxy> getValues() {
        return Collections.unmodifiableMap(values);
    }

    /** A copy under another id and name. */
    public VisuTemplate copy(String newId, String newName) {
        VisuTemplate t = new VisuTemplate(newId, newName);
        t.values.putAll(values);
        return t;
    }

    /** Lays the other template's values over this one's. */
    public void update(VisuTemplate other) {
        values.putAll(other.values);
    }

    static String key(String regionId, String propertyId) {
        return regionId + "|" + propertyId;
    }
}
