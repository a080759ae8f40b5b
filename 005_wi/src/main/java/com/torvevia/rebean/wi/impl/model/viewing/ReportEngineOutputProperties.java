/*
 * String-to-string output properties that hand the Map methods to a private HashMap and can write
 * themselves as XML. writeXml emits a MEDIA element holding one PROPERTY element per entry, with
 * the key in the NAME attribute and the value as text.
 * ReportNavigationState.getEffectiveOutputProperties uses the copy constructor to add navigation
 * properties to a copy, leaving the stored properties unchanged.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputProperties;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The ReportEngineOutputProperties is declared with two generics types:
 * 
 * - a key of type String
 * 
 * - a value of type String
 */
public final class ReportEngineOutputProperties implements IReportEngineOutputProperties, IXmlWriteable, Serializable {
    private static final long serialVersionUID = 1L;

    private static final String MEDIA_ELEMENT = "MEDIA";

    private static final String PROPERTY_ELEMENT = "PROPERTY";

    private static final String NAME_ATTRIBUTE = "NAME";

    /**
     * Final and set in each constructor, so it is never null; the asserts restate this.
     */
    private final HashMap<String, String> properties;

    // CONSTRUCTORS
    /**
     * Constructor.
     * 
     * @postcondition size() == 0
     */
    public ReportEngineOutputProperties() {
        properties = new HashMap<String, String>(2);
    }

    /**
     * Constructor. Copies the specified properties map.
     * 
     * @param properties
     *            Property name, value map.
     * @postcondition size() == properties.size()
     */
    public ReportEngineOutputProperties(Map<String, String> properties) {
        Check.isNotNull(properties, "properties");
        // Copies the entries into a new map, so later puts or removes on either map do not affect
        // the other. A null argument is rejected by Check.
        this.properties = new HashMap<String, String>(properties);
    }

    // All below methods implement the Map<String, String> interface.

    public void clear() {
        assert properties != null;
        properties.clear();
    }

    public boolean containsKey(Object key) {
        // A null key is rejected explicitly here and in get, although HashMap itself would accept
        // it; put and remove make no such check.
        if (key == null) {
            throw new NullPointerException("key");
        }

        assert properties != null;

        return properties.containsKey(key);
    }

    public boolean containsValue(Object value) {
        assert properties != null;
        return properties.containsValue(value);
    }

    /**
     * entrySet, keySet and values are the HashMap's live views. writeXml iterates the same entry
     * set.
     */
    public Set<Map.Entry<String, String>> entrySet() {
        assert properties != null;
        return properties.entrySet();
    }

    public String get(Object key) {
        if (key == null) {
            throw new NullPointerException("key");
        }

        assert properties != null;
        return properties.get(key);
    }

    public boolean isEmpty() {
        assert properties != null;
        return properties.isEmpty();
    }

    public Set<String> keySet() {
        assert properties != null;
        return properties.keySet();
    }

    public String put(String key, String value) {
        assert properties != null;
        return properties.put(key, value);
    }

    public void putAll(Map<? extends String, ? extends String> m) {
        assert properties != null;
        properties.putAll(m);
    }

    public String remove(Object key) {
        assert properties != null;
        return properties.remove(key);
    }

    public int size() {
        assert properties != null;
        return properties.size();
    }

    public Collection<String> values() {
        assert properties != null;
        return properties.values();
    }

    /**
     * {@inheritDoc}
     * 
     * @precondition writer != null
     */
    public void writeXml(XmlWriter writer) throws XmlException {
        Check.isNotNull(writer, "writer");

        // Example: a single entry orientation=landscape is written as a MEDIA element containing
        // one PROPERTY with NAME "orientation" and the text landscape. An empty map writes an
        // empty MEDIA element.
        writer.startElement(MEDIA_ELEMENT);

        // Elements come out in HashMap iteration order, which is not guaranteed to match insertion
        // order.
        for (Map.Entry<String, String> entry : this.properties.entrySet()) {
            writePropertyElement(writer, entry.getKey(), entry.getValue());
        }

        writer.endElement(MEDIA_ELEMENT);
    }

    /**
     * @precondition writer != null
     * @precondition !Strings.isEmpty(name)
     */
    private void writePropertyElement(XmlWriter writer, String name, String value) throws XmlException {
        assert writer != null;
        // Keys must be non-empty because they become the NAME attribute; the value is passed to
        // writer.text unchecked.
        assert !Strings.isEmpty(name);

        writer.startElement(PROPERTY_ELEMENT);
        writer.attribute(NAME_ATTRIBUTE, name);
        writer.text(value);
        writer.endElement(PROPERTY_ELEMENT);
    }
}
