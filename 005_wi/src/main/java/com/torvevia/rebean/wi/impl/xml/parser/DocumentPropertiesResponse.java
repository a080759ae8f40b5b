package com.torvevia.rebean.wi.impl.xml.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * The document properties and options sent by the server, by name.
 */
public class DocumentPropertiesResponse {

    private final Map<String, String> properties = new HashMap<String, String>();

    /**
     * @return the live map of the properties
     */
    public Map<String, String> getProperties() {
        return this.properties;
    }
}
