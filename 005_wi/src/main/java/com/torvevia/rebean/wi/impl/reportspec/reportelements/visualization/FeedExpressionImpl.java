/*
 * Holds a feed's data formula and its title formula. Setting the data formula alone also derives a
 * name-of title, but only when no title is set yet, so an explicit title is kept. setExpressions
 * sets both formulas together and allows a null title.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeedExpression;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;

public class FeedExpressionImpl implements IFeedExpression
{
	private IFormulaExpression formulaExpression;
	private IFormulaExpression titleExpression;

	@Override
	public IFormulaExpression getExpression()
	{
		return this.formulaExpression;
	}

	public void setExpression(IFormulaExpression expression)
	{
		Check.isNotNull(expression, "expression");
		this.formulaExpression = expression;
		// When no title is set yet, one is derived from the formula. A later call to
		// setTitleExpression can still replace it.
		if (this.titleExpression == null)
		{
			IComplexFormulaService faService = Core.getService(IComplexFormulaService.class);
			this.titleExpression = faService.createNameOfFormula(expression);
		}
	}

	@Override
	public IFormulaExpression getTitleExpression()
	{
		return this.titleExpression;
	}

	public void setTitleExpression(IFormulaExpression titleExpression)
	{
		this.titleExpression = titleExpression;
	}

	public void setExpressions(IFormulaExpression formula, IFormulaExpression title)
	{
		Check.isNotNull(formula, "expression");
		this.formulaExpression = formula;
		this.titleExpression = title;
	}

}
