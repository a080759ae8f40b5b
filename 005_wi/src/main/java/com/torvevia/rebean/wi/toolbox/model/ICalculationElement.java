package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

/**
 * 
 * A calculation element is used into the {@link MovableList} of the
 * {@link ISliceNDiceZone} to describe a calculation
 * 
 */
public interface ICalculationElement {
	public IFormulaExpression getBasedOnExpression();

	public CalculationType getType();

	/**
	 * True for a horizontal calculation, matching the isHorizontal argument given to
	 * createCalculationElement.
	 */
	public boolean isHorizontal();
}
