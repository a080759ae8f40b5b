package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;

/**
 * An item of an Alerter, holding DataAlerter conditions and alerter actions.
 */
public interface IAlerterItem extends IDesignElement, ISimilarable
{

    /**
     * Return all alerter actions for this instance.
     * 
     * @return List of alerter actions
     */
    IList<IAlerterAction> getActionsList();

    /**
     * Return all conditions for this instance.
     * 
     * @return List of DataAlerter condition of this instance
     */
    IList<IDataAlerterCondition> getConditionsList();

    /**
     * Copy current item and all its properties and children.
     * 
     * @return Copied instance
     */
    IAlerterItem copy();

    /**
     * Same as copy(): it copies the item with all its properties and children, using the given
     * document session.
     */
    public IAlerterItem copy(IDocumentSession documentSession);
}
