package com.torvevia.rebean.wi;

/**
 * Utility Class
 */
public final class DefaultUnit
{

    /**
     * Shared by every caller in the JVM: setUnit changes the unit for all later size and position
     * values, not for one document.
     */
    private static UnitType _defUnitType = UnitType.MILLIMETER;

    private DefaultUnit()
    {
    }

    /**
     * Get the default unit to get or set size or position values in.
     * 
     * @return The default unit to get or set size or position values in.
     * 
     * @see #setUnit(UnitType)
     */
    public static UnitType getUnit()
    {
        return _defUnitType;
    }

    /**
     * Set the default unit to be used for all size and position values in REBean.
     * 
     * <BR>
     * <BR>
     * 
     * The default unit is
     * {@link com.torvevia.rebean.wi.UnitType#MILLIMETER}.
     * 
     * @param defUnitType
     *            the unit to set as default
     * 
     * @see #getUnit()
     */
    public static void setUnit(UnitType defUnitType)
    {
        // Null is rejected here so getUnit never returns null.
        if (defUnitType == null)
        {
            throw new NullPointerException();
        }
        _defUnitType = defUnitType;
    }

}
