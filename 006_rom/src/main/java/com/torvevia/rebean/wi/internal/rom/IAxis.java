package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;

/**
 * An Axis object.
 */
public interface IAxis extends IBreakContainer
{

    /**
     * @return Axis ID
     */
    int getId();

    /**
     * Copy current axis and all of its properties and children.
     * 
     * @return Copied instance
     */
    public IAxis copy();

    /**
     * Same as copy(): it copies the axis with all its properties and children, using the given
     * document session for the copy.
     */
    public IAxis copy(IDocumentSession documentSession);

    /**
     * Get the data axis child for this instance.
     * 
     * @return DataAxis object / null
     */
    IDataAxis getDataAxis();

    /**
     * Set a data axis to this instance.
     * 
     * @param dataAxis
     *            DataAxis to set
     */
    void setDataAxis(IDataAxis dataAxis);

    /**
     * Clear this axis.
     */
    void clear();

    /**
     * Get all AlternateStyles for this axis.
     * 
     * @return List of AlternateStyles
     */
    IList<IAlternateStyle> getAlternateStyles();

}
