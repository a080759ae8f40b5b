/*
 * One axis of a block's data. It holds the formulas the axis is built on, its sorts, a list of
 * integer emptiness entries per block and the emptiness conditions. It also has a hide setting, an
 * optional index expression and an axis-set name.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.model.reportspec.DataHide;

public interface IDataAxis extends IDesignElement {
	public IList<IFormula> getExpressionsList();

	public IList<IDataSort> getSortsList();

	public IList<Integer> getBlocksEmptinessList();
	
	public void setHideCondition(DataHide hide);

	public DataHide getHideCondition();

	public IList<IDataEmptinessCondition> getEmptinessCondition();

	public void setIndexExpression(final IFormula indexExpression) throws ROMException;

	public IFormula getIndexExpression();

	public void resetIndexExpression();

	public IDataAxis copy();

	public IDataAxis copy(final IDocumentSession session);

	String getAxisSet();
	
	void setAxisSet(String axisSet);
}
