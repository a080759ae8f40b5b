/*
 * Declares a ranking on a report element. It holds a formula expression, an explicit context kept
 * as a reorderable MovableList, top and bottom int limits, and a RankingType choosing item,
 * running, percentage or running percentage.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

public interface IRanking extends IReportSpecElement, IExportable, IReportSpecInstanciable {

	public IRSReportElement getElement();

	public MovableList<IFormulaExpression> getExplicitContext();

	public IFormulaExpression getExpression();

	public void setExpression(IFormulaExpression expr);

	public int getTop();

	public void setTop(int top);

	public int getBottom();

	public void setBottom(int bottom);

	public RankingType getType();

	public void setType(RankingType type);
}
