package com.torvevia.rebean.wi.internal.rom;

/**
 * Style action of alerters.
 */
public interface IAlerterActionStyle extends IAlerterAction, ISimilarable
{

    /**
     * Return style wrapped for this action.
     * 
     * @return Style object to set
     */
    IStyle getStyle();

    /**
     * Set style for this action.
     * 
     * @param style
     *            Style object to set
     */
    void setStyle(IStyle style);
}
