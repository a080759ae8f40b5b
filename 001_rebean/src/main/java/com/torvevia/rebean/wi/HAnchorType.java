package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Horizontal anchoring type.
 */
public final class HAnchorType implements Serializable, EnumItem {
    // STATIC MEMBERS /////////////////////////////////////////////////////////

    public static final int _NONE = 0;
    /**
     * The <code>NONE</code> constant.
     */
    public static final HAnchorType NONE = new HAnchorType(_NONE);

    /**
     * Here LEFT is 1 and NONE is 0, while in HAlignmentType LEFT is 0. Codes are not
     * interchangeable between the two classes.
     */
    public static final int _LEFT = 1;
    /**
     * The <code>LEFT</code> constant.
     */
    public static final HAnchorType LEFT = new HAnchorType(_LEFT);
    public static final int _RIGHT = 2;
    /**
     * The <code>RIGHT</code> constant.
     */
    public static final HAnchorType RIGHT = new HAnchorType(_RIGHT);

    // MEMBERS ///////////////////////////////////////////////////////////////
    /** The value of this enumeration member. */
    private final int _value;

    // CONSTRUCTORS ////////////////////////////////////////////////////////////
    /**
     * Constructor.
     *
     * @param  _value  the value of the enumeration
     */
    private HAnchorType(int _value) {
        // Private, so NONE, LEFT and RIGHT are the only instances built directly; deserialized
        // copies go through readResolve.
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
        String result = "";

        switch (_value) {
            case _NONE:
                result = "NONE";
                break;
            case _LEFT:
                result = "LEFT";
                break;
            case _RIGHT:
                result = "RIGHT";
                break;
        }

        return result;
    }

    /**
     * @param val the value as an integer
     * @return the value of the enumeration
     */
    public static HAnchorType fromInt(final int val) {
        // Null, not an exception, for a code outside 0..2.
        HAnchorType result = null;

        switch (val) {
            case _NONE:
                result = NONE;
                break;
            case _LEFT:
                result = LEFT;
                break;
            case _RIGHT:
                result = RIGHT;
                break;
        }

        return result;
    }

    /**
     * Deserialize an object.
     */
    private Object readResolve()
    throws ObjectStreamException {
        // Replaces the deserialized copy with the shared constant so == keeps working. An unknown
        // stored code resolves to null.
        Object result = null;

        switch (_value) {
            case _NONE:
                result = NONE;
                break;
            case _LEFT:
                result = LEFT;
                break;
            case _RIGHT:
                result = RIGHT;
                break;
        }

        return result;
    }
}
