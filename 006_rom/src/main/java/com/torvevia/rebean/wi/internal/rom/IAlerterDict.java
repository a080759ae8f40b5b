package com.torvevia.rebean.wi.internal.rom;

import java.util.Collection;

/**
 * Alerter dictionary.
 */
public interface IAlerterDict extends IDesignElement
{

    /**
     * Remove an Alerter from this dictionary.
     * 
     * @param alerter
     *            Instance to remove
     * @return Instance that was effectively removed
     */
    IAlerter removeAlerter(IAlerter alerter);

    /**
     * Return the Alerter having the given ID.
     * 
     * @param id
     *            ID of the Alerter
     * @return Alerter / null
     */
    IAlerter getAlerterByID(int id);

    /**
     * Add an Alerter to this dictionary.
     * 
     * @param alerter
     *            Instance to add
     */
    void addAlerter(IAlerter alerter);

    /**
     * Return all alerters for this Alerter dictionary.
     * 
     * @return Collection of alerters
     */
    Collection<IAlerter> getAlerters();
}
