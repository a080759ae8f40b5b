package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

/**
 * A break defined by an ordered, movable list of expressions. turnToBreakCondition returns the new
 * condition break.
 */
public interface IAxisBreak extends IGenericBreak {
	
	/**
	 * @return The expressions (object ID for instance) used to define the break
	 */
	public MovableList<IFormulaExpression> getExpressions();
	
	/**
	 * Change the current GenericBreak to a condition breack
	 * @return The newly created condition break
	 */
	public IBreakCondition turnToBreakCondition();
}
