// Stand-in for the maker's charting library: the custom values a graphic keeps, by id and type.
package com.torvevia.visualization.graphic;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class VisuObjectManager implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<String, VisuObject> values = new LinkedHashMap<String, VisuObject>();

    /** The value of that id and type, or null. */
    public VisuObject getCustomValue(String id, VisuObjectType type) {
        VisuObject v = values.get(id);
        return v != null && v.getObjectType() == type ? v : null;
    }

    public void setCustomValue(String id, VisuObject value) {
        values.put(id, value);
    }

    public void removeCustomValue(String id, VisuObjectType type) {
        if (getCustomValue(id, type) != null) {
            values.remove(id);
        }
    }

    Map<String, VisuObject> values() {
        return values;
    }
}
