/*
 * Base of the alerter conditions; copy can take a target document session.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IDataAlerterCondition extends IDesignElement, ISimilarable {
    IDataAlerterCondition copy();

    public IDataAlerterCondition copy(IDocumentSession session);
}
