package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Horizontal zone type.
 */
public final class HZoneType implements Serializable, EnumItem {
    // STATIC MEMBERS /////////////////////////////////////////////////////////

    public static final int _LEFT = 0;
    /**
     * The <code>LEFT</code> constant.
     */
    public static final HZoneType LEFT = new HZoneType(_LEFT);

    /**
     * Codes are LEFT 0, BODY 1, RIGHT 2. Code 1 means BODY here but LEFT in HAnchorType, so codes
     * must not cross between these classes.
     */
    public static final int _BODY = 1;
    /**
     * The <code>BODY</code> constant.
     */
    public static final HZoneType BODY = new HZoneType(_BODY);

    public static final int _RIGHT = 2;
    /**
     * The <code>RIGHT</code> constant.
     */
    public static final HZoneType RIGHT = new HZoneType(_RIGHT);

    // MEMBERS ///////////////////////////////////////////////////////////////
    /** The value of this enumeration member. */
    private final int _value;

    // CONSTRUCTORS ////////////////////////////////////////////////////////////
    /**
     * Constructor.
     *
     * @param  _value  the value of the enumeration
     */
    private HZoneType(int _value) {
        // Private, so only the three constants are built directly.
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
            case _LEFT:
                result = "LEFT";
                break;
            case _BODY:
                result = "BODY";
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
    public static HZoneType fromInt(final int val) {
        // Null, not an exception, for a code outside 0..2.
        HZoneType result = null;

        switch (val) {
            case _LEFT:
                result = LEFT;
                break;
            case _BODY:
                result = BODY;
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
        // Maps the deserialized copy back to the shared constant so == comparisons hold. An
        // unknown code from a stream resolves to null.
        Object result = null;

        switch (_value) {
            case _LEFT:
                result = LEFT;
                break;
            case _BODY:
                result = BODY;
                break;
            case _RIGHT:
                result = RIGHT;
                break;
        }

        return result;
    }
}
