package com.torvevia.rebean.wi.internal.rom;

/**
 * Cell action of alerters.
 */
public interface IAlerterActionCell extends IAlerterAction, ISimilarable
{

    /**
     * Return cell for this action.
     * 
     * @return Cell object to modify
     */
    ICell getCell();

    /**
     * Set cell for this action.
     * 
     * @param cell
     *            Cell object to modify
     */
    void setCell(ICell cell);
}
