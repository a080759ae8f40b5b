package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;

/**
 * Alerter entry.
 */
public interface IAlerter extends IProperties, ISimilarable
{

    /**
     * Return the ID of this instance.
     * 
     * @return ID of this alerter
     */
    int getID();

    /**
     * Return all AlerterItems for this Alerter.
     * 
     * @return List of AlerterItems
     */
    IList<IAlerterItem> getAlerterItems();

    /**
     * Copy current alerter and all its properties and children.
     * 
     * @return Copied instance
     */
    public IAlerter copy();

    /**
     * Same as copy(), but the copy is made with the given document session.
     */
    public IAlerter copy(IDocumentSession documentSession);
}
