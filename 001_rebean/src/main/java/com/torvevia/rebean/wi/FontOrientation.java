/*
 * Defines seven font orientations as shared instances, each wrapping an int code from 0 to 6.
 * Callers convert between code and instance with value() and fromInt, and toString gives the
 * constant's name. The constructor is private, so these seven static instances are the only ones,
 * and callers can compare orientations with ==.
 */
package com.torvevia.rebean.wi;

/**
 * Orientation of the font.
 * 
 */
public final class FontOrientation implements EnumItem {

    // STATIC MEMBERS /////////////////////////////////////////////////////////
    public final static int _NONE = 0;
    /**
     * The codes run from 0 to 6 with no gaps. A new orientation needs a new code, a new instance
     * and a case in both toString and fromInt, or those methods will not know it.
     */
    public final static int _D45 = 1;
    public final static int _D90 = 2;
    public final static int _D180 = 3;
    public final static int _D270 = 4;
    public final static int _D315 = 5;
    public final static int _HOTEL = 6;

    /** <code>NONE</code> constant */
    public final static FontOrientation NONE = new FontOrientation(_NONE);
    /** <code>D45</code> constant */
    public final static FontOrientation D45 = new FontOrientation(_D45);
    /** <code>D90</code> constant */
    public final static FontOrientation D90 = new FontOrientation(_D90);
    /** <code>D180</code> constant */
    public final static FontOrientation D180 = new FontOrientation(_D180);
    /** <code>D270</code> constant */
    public final static FontOrientation D270 = new FontOrientation(_D270);
    /** <code>D315</code> constant */
    public final static FontOrientation D315 = new FontOrientation(_D315);
    /** <code>HOTEL</code> constant */
    public final static FontOrientation HOTEL = new FontOrientation(_HOTEL);

    // MEMBERS ///////////////////////////////////////////////////////////////
    /** The value of this enumeration member. */
    private final int _value;

    // CONSTRUCTORS ////////////////////////////////////////////////////////////
    /**
         * Constructor.
         * 
         * @param orientation
         *            the value of the enumeration
         */
    private FontOrientation(final int orientation)
    {
        // Only stores the code. No lookup table is filled here, so fromInt finds instances through
        // its switch alone.
        _value = orientation;
    }

    // METHODS /////////////////////////////////////////////////////////////////
    /**
         * @return the value of the enumeration
         */
    public int value()
    {
        return _value;
    }

    /**
         * @return the name of the enumeration
         */
    public String toString()
    {
        // Starts empty, so a code outside the seven cases gives an empty string rather than null.
        String result = "";

        switch (_value)
        {
            case _NONE:
                result = "NONE";
                break;
            case _D45:
                result = "D45";
                break;
            case _D90:
                result = "D90";
                break;
            case _D180:
                result = "D180";
                break;
            case _D270:
                result = "D270";
                break;
            case _D315:
                result = "D315";
                break;
            case _HOTEL:
                result = "HOTEL";
                break;
        }

        return result;
    }

    /**
     * Maps a code back to its shared instance; for example, 3 gives D180. A code outside 0 to 6
     * matches no case and returns null, so callers must check the result before using it.
     */
    public static FontOrientation fromInt(final int val)
    {
        FontOrientation result = null;

        switch (val)
        {
            case _NONE:
                result = NONE;
                break;
            case _D45:
                result = D45;
                break;
            case _D90:
                result = D90;
                break;
            case _D180:
                result = D180;
                break;
            case _D270:
                result = D270;
                break;
            case _D315:
                result = D315;
                break;
            case _HOTEL:
                result = HOTEL;
                break;
        }

        return result;
    }

}
