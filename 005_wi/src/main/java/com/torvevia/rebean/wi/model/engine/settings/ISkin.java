/*
 * Describes a server skin as a mutable record: a name, a list of skin types and a set of string
 * properties.
 */
package com.torvevia.rebean.wi.model.engine.settings;

import java.util.List;
import java.util.Properties;

/**
 * A skin available on the server.
 */
public interface ISkin {

    String getName();

    List<SkinType> getTypes();

    void setName(String name);

    Properties getProperties();

    void setProperty(String key, String value);

    void setType(List<SkinType> type);
}
