package com.torvevia.rebean.wi;

/**
 * One of the X, Y or Z axis (for 3D graphs only).
 */
public final class GraphAxis extends AxisType {

    /**
     * <code>X</code> constant
     */
    public final static int _X  = 3;
    /**
     * Codes are 3, 4 and 5 rather than starting at 0. Compare value() against these constants
     * instead of using it directly as an array index.
     */
    public final static int _Y  = 4;
    public final static int _Z  = 5;
    
    /** <code>X</code> constant */
    public final static GraphAxis           X = new GraphAxis(_X);
    /** <code>Y</code> constant */
    public final static GraphAxis           Y = new GraphAxis(_Y);
    /** <code>Z</code> constant */
    public final static GraphAxis           Z = new GraphAxis(_Z);

    // MEMBERS
    // ///////////////////////////////////////////////////////////////
    /** The value of this enumeration member. */
    private final int _value;

    // CONSTRUCTORS
    // ////////////////////////////////////////////////////////////
    /**
     * Constructor.
     * 
     * @param _value the value of the enumeration
     */
    private GraphAxis(int _value) {
        // Private, so X, Y and Z are the only GraphAxis instances this class creates.
        this._value = _value;
    }

    // METHODS
    // /////////////////////////////////////////////////////////////////

    /**
     * @return the name of the enumeration
     */
    public String toString() {
        String result = "";
        
        switch (_value) {
            // Names carry the class prefix, so X prints as "GraphAxis.X", not "X".
            case _X: result = "GraphAxis.X"; break;
            case _Y: result = "GraphAxis.Y"; break;
            case _Z: result = "GraphAxis.Z"; break;
        }
        
        return result;
    }

    public int value() {
	    return _value;
	}
}
