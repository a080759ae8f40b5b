package com.torvevia.rebean.wi.internal.rom;

import java.io.Serializable;

/**
 * Location of a formula inside the report object model.
 */
public class FormulaLocation implements Serializable
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Formula location type. It serves to identify expressions' locations.
     */
    public enum FormulaLocationType
    {
        PROPERTY_VALUE,
        PROPERTY_EXPRESSION,
        DATA_ALERTER_EXPRESSION,
        DATA_AXIS_INDEX_EXPRESSION,
        DATA_AXIS_EXPRESSION,
        DATA_SORT_EXPRESSION,
        DATA_EMPTINESS_CONDITION_EXPRESSION,
        DATA_BREAK_EXPRESSION,
        DATA_RANKING_EXPRESSION,
        DATA_RANKING_EXPLICIT_EXPRESSION;
    }
    
    /**
     * These fields are assigned only in the constructor, and the class has no setters.
     */
    private FormulaLocationType whereType_;
    private int index_;
    private String propertyName_;
    
    /**
     * @return the type of the formula location
     */
    public FormulaLocationType getType()
    {
        return whereType_;
    }

    /**
     * @return the name of the PropertyDesc if the FormulaLocation type is PROPERTY_VALUE or
     *         PROPERTY_EXPRESSION
     */
    public String getPropertyName()
    {
        return propertyName_;
    }

    /**
     * @return the index of the element inside a list
     */
    public int getIndex()
    {
        return index_;
    }

    /**
     * Constructor for FormulaLocation.
     * 
     * @param type
     *            The type of the location
     * @param index
     *            The index of the element in a list
     * @param propertyName
     *            The name of the PropertyDesc
     */
    public FormulaLocation(final FormulaLocationType type, final int index, final String propertyName)
    {
        // The values are stored without checks. Any index is accepted, and propertyName is not
        // matched against the type.
        whereType_ = type;
        index_ = index;
        propertyName_ = propertyName;
    }
    
}
