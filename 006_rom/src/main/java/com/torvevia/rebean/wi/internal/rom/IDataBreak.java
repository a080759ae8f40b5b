package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;

/**
 * A break's data part holds a sort flag and the expressions the break falls on. setExpression can
 * throw ROMException.
 */
public interface IDataBreak extends IDataGenericBreak {

	public void setSort(final boolean sort);

	/**
	 * Replaces all the expressions by the given one; null leaves the break without expression.
	 */
	public void setExpression(final IFormula expression) throws ROMException;

	public boolean getSort();

	/**
	 * @return the first expression, or null when there is none.
	 */
	public IFormula getExpression();

	/**
	 * @return the live list of the expressions the break falls on.
	 */
	public IList<IFormula> getExpressionsList();

	public IDataBreak copy();

	public IDataBreak copy(final IDocumentSession session);
}
