package com.torvevia.rebean.wi;

/**
 * Possible legend positions.
 */
public final class LegendPosition implements EnumItem {

    // STATIC MEMBERS /////////////////////////////////////////////////////////

    public final static int _LEFT = 0;

    /**
     * Codes are LEFT 0, RIGHT 1, BOTTOM 2. toString and fromInt must both gain a case for any new
     * position.
     */
    public final static int _RIGHT = 1;

    public final static int _BOTTOM = 2;

    /** <code>LEFT</code> constant */
    public final static LegendPosition LEFT = new LegendPosition(_LEFT);
    /** <code>RIGHT</code> constant */
    public final static LegendPosition RIGHT = new LegendPosition(_RIGHT);
    /** <code>BOTTOM</code> constant */
    public final static LegendPosition BOTTOM = new LegendPosition(_BOTTOM);

    // MEMBERS /////////////////////////////////////////////////////////////////
    /** The value of this enumeration member. */
    private final int _value;

    // CONSTRUCTORS ////////////////////////////////////////////////////////////
    /**
     * Constructor.
     * 
     * @param _value
     *            the value of the enumeration
     */
    private LegendPosition(final int _value) {
        // Private, and the class is not Serializable, so these three constants are the only
        // instances and == comparison matches value().
        this._value = _value;
    }

    // METHODS /////////////////////////////////////////////////////////////////

    /**
     * @return the value of the enumeration
     */
    public int value() {
        return _value;
    }

    /**
     * @return the name of the enumeration
     */
    public String toString() {
        String result = "";

        switch (_value) {
            case _LEFT:
                result = "LEFT";
                break;
            case _RIGHT:
                result = "RIGHT";
                break;
            case _BOTTOM:
                result = "BOTTOM";
                break;
        }

        return result;
    }

    /**
     * Returns null for a code outside 0..2 instead of throwing.
     */
    public static LegendPosition fromInt(final int val) {
        LegendPosition result = null;

        switch (val) {
            case _LEFT:
                result = LEFT;
                break;
            case _RIGHT:
                result = RIGHT;
                break;
            case _BOTTOM:
                result = BOTTOM;
                break;
        }

        return result;
    }

}
