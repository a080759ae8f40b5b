package com.torvevia.rebean.wi;

/**
 * This class extends {@link GraphType GraphType} and represents a line chart.
 */
public final class LineType extends GraphType {
    // STATIC MEMBERS /////////////////////////////////////////////////////////

    /**
     * <code>VMIXED</code> constant
     */
    public static final int _VMIXED = 0;
    
    /**
     * <code>HMIXED</code> constant
     */
    public static final int _HMIXED = 1;
    
    /**
     * <code>VSTACKED</code> constant
     */
    public static final int _VSTACKED = 2;
    
    /**
     * <code>HSTACKED</code> constant
     */
    public static final int _HSTACKED = 3;
    
    /**
     * <code>VPERCENT</code> constant
     */
    public static final int _VPERCENT = 4;
    
    /**
     * <code>HPERCENT</code> constant
     */
    public static final int _HPERCENT = 5;
    
    /**
     * <code>_LINE_3D</code> constant
     */
    public static final int _LINE_3D = 6;
    
    /**
     * <code>_LINE_3D_VOLUME</code> constant
     */
    public static final int _LINE_3D_VOLUME = 7;
    
    /**
     * <code>LineType.VMIXED</code> constant
     */
    public final static LineType VMIXED = new LineType(_VMIXED);
    
    /**
     * <code>LineType.HMIXED</code> constant 
     */
    public final static LineType HMIXED = new LineType(_HMIXED);

    /**
     * <code>LineType.VSTACKED</code> constant
     */
    public final static LineType VSTACKED = new LineType(_VSTACKED);

    /**
     * <code>LineType.HSTACKED</code> constant
     */
    public final static LineType HSTACKED = new LineType(_HSTACKED);

    /**
     * <code>LineType.VPERCENT</code> constant
     */
    public final static LineType VPERCENT = new LineType(_VPERCENT);

    /**
     * <code>LineType.HPERCENT</code> constant
     */
    public final static LineType HPERCENT = new LineType(_HPERCENT);

    /**
     * <code>LineType.LINE_3D</code> constant
     */
    public final static LineType LINE_3D = new LineType(_LINE_3D);

    /**
     * LineType.<code>_LINE_3D_VOLUME</code> constant
     */
    public final static LineType LINE_3D_VOLUME = new LineType(_LINE_3D_VOLUME);

    // MEMBERS ///////////////////////////////////////////////////////////////
    /** The value of this enumeration member. */
    private final int _value;

    // CONSTRUCTORS ////////////////////////////////////////////////////////////

    /**
     * Constructor.
     *
     * @param  value the value of the enumeration
     */
    private LineType(final int value) {
        // Private, so these eight constants are the only LineType instances this class creates.
        this._value = value;
    }

    // METHODS /////////////////////////////////////////////////////////////////

    /**
     * @return the name of the enumeration
     */
    public String toString() {
        // Names carry the "LineType." prefix, so VMIXED prints as "LineType.VMIXED".
        String result = "";

        switch (_value) {
            case _VMIXED:
                result = "LineType.VMIXED";
                break;

            case _HMIXED:
                result = "LineType.HMIXED";
                break;

            case _VSTACKED:
                result = "LineType.VSTACKED";
                break;

            case _HSTACKED:
                result = "LineType.HSTACKED";
                break;

            case _VPERCENT:
                result = "LineType.VPERCENT";
                break;

            case _HPERCENT:
                result = "LineType.HPERCENT";
                break;

            case _LINE_3D:
                result = "LineType.LINE_3D";
                break;

            case _LINE_3D_VOLUME:
                result = "LineType.LINE_3D_VOLUME";
                break;
        }

        return result;
    }
    
    /**
     * Returns the int representation of the enumeration.
     *
     *
     * @return the int representation of the enumeration
     */
    public int value() {
        return _value;
    }

    /**
     * True if 3D type of Lines Report
     *
     * @return the value of the graph 3d state
     */
    public boolean is3D() {
        boolean result = false;

        // Only the two 3D codes, 6 and 7, give true. A constant with no case here throws
        // RuntimeException instead of defaulting to false, so any new line type must be added to
        // this switch as well as to toString.
        switch (_value) {
            case _VMIXED:
            case _HMIXED:
            case _VSTACKED:
            case _HSTACKED:
            case _VPERCENT:
            case _HPERCENT:
                result = false;
                break;

            case _LINE_3D:
            case _LINE_3D_VOLUME:
                result = true;
                break;

            default:
                throw new RuntimeException("Unrecognized type: " + _value);
        }

        return result;
    }
}
