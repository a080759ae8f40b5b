/*
 * Defines five image display modes (normal, stretch, tile, horizontal tile and vertical tile) as
 * shared instances wrapping int codes 0 to 4. value() and fromInt convert between code and
 * instance, toString gives the constant's name, and readResolve swaps deserialized copies for the
 * matching constant. With a private constructor, no other instances can be created, so ==
 * comparisons between modes hold even for values that were serialized and read back.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Image Display mode.
 */
public final class ImageDisplayMode implements Serializable, EnumItem {
    // STATIC MEMBERS /////////////////////////////////////////////////////////

    public static final int _NORMAL = 0;
    /**
     * The <code>NORMAL</code> constant.
     */
    public static final ImageDisplayMode NORMAL = new ImageDisplayMode(_NORMAL);

    /**
     * The codes are contiguous from 0. A new mode needs its own code and a case in toString,
     * fromInt and readResolve, or those three methods will not recognise it.
     */
    public static final int _STRETCH = 1;
    /**
     * The <code>STRETCH</code> constant.
     */
    public static final ImageDisplayMode STRETCH = new ImageDisplayMode(_STRETCH);

    public static final int _TILE = 2;
    /**
     * The <code>TILE</code> constant.
     */
    public static final ImageDisplayMode TILE = new ImageDisplayMode(_TILE);

    public static final int _HORIZONTAL_TILE = 3;
    /**
     * The <code>HORIZONTAL_TILE</code> constant.
     */
    public static final ImageDisplayMode HORIZONTAL_TILE = new ImageDisplayMode(_HORIZONTAL_TILE);

    public static final int _VERTICAL_TILE = 4;
    /**
     * The <code>VERTICAL_TILE</code> constant.
     */
    public static final ImageDisplayMode VERTICAL_TILE = new ImageDisplayMode(_VERTICAL_TILE);

    // MEMBERS ///////////////////////////////////////////////////////////////
    /** The value of this enumeration member. */
    private final int _value;

    // CONSTRUCTORS ////////////////////////////////////////////////////////////
    /**
     * Constructor.
     *
     * @param  _value  the value of the enumeration
     */
    private ImageDisplayMode(int _value) {
        // The code is the only instance state, so it is all that serialization stores and all that
        // readResolve uses to find the shared constant.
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
        // An unmatched code leaves this empty string, so toString gives "" rather than null.
        String result = "";

        switch (_value) {
            case _NORMAL:
                result = "NORMAL";
                break;
            case _STRETCH:
                result = "STRETCH";
                break;
            case _TILE:
                result = "TILE";
                break;
            case _HORIZONTAL_TILE:
                result = "HORIZONTAL_TILE";
                break;
            case _VERTICAL_TILE:
                result = "VERTICAL_TILE";
                break;
        }

        return result;
    }

    /**
     * @param val the value as an integer
     * @return the value of the enumeration
     */
    public static ImageDisplayMode fromInt(final int val) {
        // Stays null unless a case matches. For example, fromInt(3) returns HORIZONTAL_TILE, while
        // fromInt(7) falls through every case and returns null.
        ImageDisplayMode result = null;

        switch (val) {
            case _NORMAL:
                result = NORMAL;
                break;
            case _STRETCH:
                result = STRETCH;
                break;
            case _TILE:
                result = TILE;
                break;
            case _HORIZONTAL_TILE:
                result = HORIZONTAL_TILE;
                break;
            case _VERTICAL_TILE:
                result = VERTICAL_TILE;
                break;
        }

        return result;
    }

    /**
     * Deserialize an object.
     */
    private Object readResolve()
    throws ObjectStreamException {
        // Maps the deserialized code to its static constant; for example, a stream with code 1
        // yields STRETCH itself rather than a second STRETCH object. A code outside 0 to 4
        // resolves to null.
        Object result = null;

        switch (_value) {
            case _NORMAL:
                result = NORMAL;
                break;
            case _STRETCH:
                result = STRETCH;
                break;
            case _TILE:
                result = TILE;
                break;
            case _HORIZONTAL_TILE:
                result = HORIZONTAL_TILE;
                break;
            case _VERTICAL_TILE:
                result = VERTICAL_TILE;
                break;
        }

        return result;
    }
}
