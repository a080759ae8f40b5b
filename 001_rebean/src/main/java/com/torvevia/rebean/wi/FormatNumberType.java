/*
 * Defines five number format kinds (custom, number, currency, date-time and boolean) as shared
 * instances wrapping int codes 0 to 4. value() and fromInt convert between code and instance, and
 * toString gives the name. readResolve makes deserialization return those same instances. Because
 * the constructor is private and deserialized copies are swapped for the constants, comparing with
 * == still works for values that were serialized and read back.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Number format type.
 */
public final class FormatNumberType implements Serializable, EnumItem {
    // STATIC MEMBERS /////////////////////////////////////////////////////////

    public static final int _CUSTOM = 0;
    /**
     * <code>CUSTOM</code> constant
     */
    public static final FormatNumberType CUSTOM = new FormatNumberType(_CUSTOM);

    /**
     * The codes run from 0 with no gaps. Adding a kind means adding a case to toString, fromInt
     * and readResolve alike, or that kind turns into an empty name or null.
     */
    public static final int _NUMBER = 1;
    /**
     * <code>NUMBER</code> constant
     */
    public static final FormatNumberType NUMBER = new FormatNumberType(_NUMBER);

    public static final int _CURRENCY = 2;
    /**
     * <code>CURRENCY</code> constant
     */
    public static final FormatNumberType CURRENCY = new FormatNumberType(_CURRENCY);

    public static final int _DATE_TIME = 3;
    /**
     * <code>DATE_TIME</code> constant
     */
    public static final FormatNumberType DATE_TIME = new FormatNumberType(_DATE_TIME);
    public static final int _BOOLEAN = 4;
    /**
     * <code>BOOLEAN</code> constant
     */
    public static final FormatNumberType BOOLEAN = new FormatNumberType(_BOOLEAN);

    // MEMBERS ///////////////////////////////////////////////////////////////
    /** The value of this enumeration member. */
    private final int _value;

    // CONSTRUCTORS ////////////////////////////////////////////////////////////
    /**
     * Constructor.
     *
     * @param  _value  the value of the enumeration
     */
    private FormatNumberType(int _value) {
        // This code is the only instance state, so it is the only thing readResolve has to pick
        // the matching constant with.
        this._value = _value;
    }

    // METHODS /////////////////////////////////////////////////////////////////

    /**
     * the value of the enumeration
     */
    public int value() {
        return _value;
    }

    /**
     * the name of the enumeration
     */
    public String toString() {
        // An unknown code leaves the empty string, so toString never returns null.
        String result = "";

        switch (_value) {
            case _CUSTOM:
                result = "CUSTOM";
                break;
            case _NUMBER:
                result = "NUMBER";
                break;
            case _CURRENCY:
                result = "CURRENCY";
                break;
            case _DATE_TIME:
                result = "DATE_TIME";
                break;
            case _BOOLEAN:
                result = "BOOLEAN";
                break;
        }

        return result;
    }

    /**
     * @param val the value as an integer
     * @return the value of the enumeration
     */
    public static FormatNumberType fromInt(final int val) {
        // Null is what remains when val matches no case. For example, fromInt(2) returns CURRENCY,
        // while fromInt(5) returns null.
        FormatNumberType result = null;

        switch (val) {
            case _CUSTOM:
                result = CUSTOM;
                break;
            case _NUMBER:
                result = NUMBER;
                break;
            case _CURRENCY:
                result = CURRENCY;
                break;
            case _DATE_TIME:
                result = DATE_TIME;
                break;
            case _BOOLEAN:
                result = BOOLEAN;
                break;
        }

        return result;
    }

    /**
     * Deserialize an object.
     */
    private Object readResolve()
    throws ObjectStreamException {
        // Replaces the newly deserialized object with the static constant that has the same code,
        // so a stream holding NUMBER yields the NUMBER instance itself. A code outside 0 to 4 in
        // the stream resolves to null.
        Object result = null;

        switch (_value) {
            case _CUSTOM:
                result = CUSTOM;
                break;
            case _NUMBER:
                result = NUMBER;
                break;
            case _CURRENCY:
                result = CURRENCY;
                break;
            case _DATE_TIME:
                result = DATE_TIME;
                break;
            case _BOOLEAN:
                result = BOOLEAN;
                break;
        }

        return result;
    }
}
