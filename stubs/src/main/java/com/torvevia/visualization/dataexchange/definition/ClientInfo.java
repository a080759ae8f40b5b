// Stand-in for the maker's charting library: text properties a client keeps on a chart data object.
package com.torvevia.visualization.dataexchange.definition;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ClientInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<String, String> properties = new LinkedHashMap<String, String>();

    public String getProperty(String key) {
        return properties.get(key);
    }

    /** Sets the property; a null value removes it. */
    public void setProperty(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    public Map<String, String> getProperties() {
        return Collections.unmodifiableMap(properties);
    }
}
