/*
 * A string-to-string parameter map that hands each Map method it declares to a private HashMap,
 * adding only an assertion that the backing map exists. It is Serializable, and its entries are
 * serialized along with it through the HashMap field.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.wi.model.viewing.IHtmlGeneratorParameters;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The HtmlGeneratorParameters class is declared with two generics types:
 * 
 * - a key of type String
 * 
 * - a value of type String
 */
public class HtmlGeneratorParameters implements IHtmlGeneratorParameters, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Final and created in the constructor, so it is never null; the asserts in each method
     * restate this.
     */
    private final HashMap<String, String> parameters;

    // CONSTRUCTORS
    /**
     * Constructor.
     * 
     * Default is an empty HtmlGeneratorParameters.
     * 
     * @postcondition size() == 0
     */
    public HtmlGeneratorParameters() {
        // Starts with an initial capacity of 2 and grows as entries are added.
        parameters = new HashMap<String, String>(2);
    }

    // All below methods implement the Map<String, String> interface.

    public void clear() {
        assert parameters != null;
        parameters.clear();
    }

    public boolean containsKey(Object key) {
        assert parameters != null;
        return parameters.containsKey(key);
    }

    public boolean containsValue(Object value) {
        assert parameters != null;
        return parameters.containsValue(value);
    }

    /**
     * entrySet, keySet and values return the HashMap's live views, so edits made through them
     * change this object's parameters.
     */
    public Set<Map.Entry<String, String>> entrySet() {
        assert parameters != null;
        return parameters.entrySet();
    }

    public String get(Object key) {
        assert parameters != null;
        return parameters.get(key);
    }

    public boolean isEmpty() {
        assert parameters != null;
        return parameters.isEmpty();
    }

    public Set<String> keySet() {
        assert parameters != null;
        return parameters.keySet();
    }

    /**
     * Returns the previous value for the key, or null if there was none. No null checks are made
     * here, unlike ReportEngineOutputProperties, whose get and containsKey reject a null key.
     */
    public String put(String key, String value) {
        assert parameters != null;
        return parameters.put(key, value);
    }

    public void putAll(Map<? extends String, ? extends String> m) {
        assert parameters != null;
        parameters.putAll(m);
    }

    public String remove(Object key) {
        assert parameters != null;
        return parameters.remove(key);
    }

    public int size() {
        assert parameters != null;
        return parameters.size();
    }

    public Collection<String> values() {
        assert parameters != null;
        return parameters.values();
    }
}
