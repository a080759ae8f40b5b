/*
 * Pairs a name and a Kind with an arbitrary value, all set once in the constructor and then only
 * read through the IDocumentIndicator getters.
 */
package com.torvevia.rebean.wi.impl.engine;

import com.torvevia.rebean.wi.model.engine.IDocumentIndicator;

public class DocumentIndicator implements IDocumentIndicator {

    private String _name;
    private Kind _kind;
    private Object _value;

    public DocumentIndicator(String name, Kind kind, Object value) {
        _name = name;
        _kind = kind;
        _value = value;
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public Kind getKind() {
        return _kind;
    }

    @Override
    public Object getValue() {
        return _value;
    }

    @Override
    public String toString() {
        // Formats as name : kind : value; any null part prints as the text null through string
        // concatenation.
        return getName() + " : " + getKind() + " : " + getValue();
    }

}
