package com.torvevia.rebean.wi.internal.rom;

/**
 * A break's data part holds a sort flag and an expression. setExpression can throw ROMException.
 */
public interface IDataBreak extends IDesignElement {

	public void setSort(final boolean sort);

	public void setExpression(final IFormula expression) throws ROMException;

	public boolean getSort();

	public IFormula getExpression();

	public IDataBreak copy();

	public IDataBreak copy(final IDocumentSession session);
}
