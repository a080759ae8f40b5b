package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;

import java.io.Serializable;

/**
 * Identifier of a dictionary object. The expression manager keeps one instance per value, so
 * identifiers are compared by reference. Values starting with 'v' name virtual objects (dummy
 * objects of the data store).
 */
public class ObjectIdentifier implements IObjectIdentifier, Serializable
{
    private static final long serialVersionUID = 1L;

    /** The object value. */
    private final String value_;

    public ObjectIdentifier(String value)
    {
        value_ = value;
    }

    public String getObjectValue()
    {
        return value_;
    }

    public boolean isVirtual()
    {
        return value_ != null && value_.length() > 0 && (value_.charAt(0) == 'v' || value_.charAt(0) == 'V');
    }

    @Override
    public String toString()
    {
        return value_;
    }
}
