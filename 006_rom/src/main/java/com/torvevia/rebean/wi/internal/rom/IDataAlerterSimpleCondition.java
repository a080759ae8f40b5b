/*
 * Alerter condition given by one formula; setting it can throw ROMException.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IDataAlerterSimpleCondition extends IDataAlerterCondition {
    public IFormula getExpression();

    void setExpression(IFormula expression) throws ROMException;
}
