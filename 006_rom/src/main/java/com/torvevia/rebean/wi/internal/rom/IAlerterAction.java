package com.torvevia.rebean.wi.internal.rom;

/**
 * An abstract alerter action.
 */
public interface IAlerterAction extends IDesignElement, ISimilarable
{

    /**
     * Copy the alerter action (and all its properties and children) and return the copied instance. This method must be
     * reimplemented by subclasses.
     * 
     * @return Copied instance
     */
    public IAlerterAction copy();

    /**
     * Copy the alerter action (and all its properties and children) and return the copied instance. This method must be
     * reimplemented by subclasses.
     * 
     * @param documentSession
     *            Document session used for the copy
     * @return Copied instance
     */
    public IAlerterAction copy(IDocumentSession documentSession);
}
