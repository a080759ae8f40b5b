package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Horizontal text alignment.
 */
public final class HAlignmentType implements Serializable, EnumItem {
    // STATIC MEMBERS /////////////////////////////////////////////////////////

    public static final int _LEFT = 0;
    /**
     * The <code>LEFT</code> constant.
     */
    public static final HAlignmentType LEFT = new HAlignmentType(_LEFT);

    /**
     * Codes run 0 to 2 (LEFT, CENTER, RIGHT). toString, fromInt and readResolve each switch on
     * them and must be extended together.
     */
    public static final int _CENTER = 1;
    /**
     * The <code>CENTER</code> constant.
     */
    public static final HAlignmentType CENTER = new HAlignmentType(_CENTER);

    public static final int _RIGHT = 2;
    /**
     * The <code>RIGHT</code> constant.
     */
    public static final HAlignmentType RIGHT = new HAlignmentType(_RIGHT);

    // MEMBERS ///////////////////////////////////////////////////////////////
    /** The value of this enumeration member. */
    private final int _value;

    // CONSTRUCTORS ////////////////////////////////////////////////////////////
    /**
     * Constructor.
     *
     * @param  _value  the value of the enumeration
     */
    private HAlignmentType(int _value) {
        // Private, so only the three constants are built directly; copies from deserialization are
        // replaced by readResolve.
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
            case _CENTER:
                result = "CENTER";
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
    public static HAlignmentType fromInt(final int val) {
        // Null, not an exception, for a code outside 0..2.
        HAlignmentType result = null;

        switch (val) {
            case _LEFT:
                result = LEFT;
                break;
            case _CENTER:
                result = CENTER;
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
        // Swaps the deserialized copy for the shared constant so == comparisons keep working. An
        // unknown code read from a stream resolves to null.
        Object result = null;

        switch (_value) {
            case _LEFT:
                result = LEFT;
                break;
            case _CENTER:
                result = CENTER;
                break;
            case _RIGHT:
                result = RIGHT;
                break;
        }

        return result;
    }
}
