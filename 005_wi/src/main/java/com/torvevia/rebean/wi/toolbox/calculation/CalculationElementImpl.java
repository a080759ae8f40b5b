/*
 * Holds a calculation's type, a horizontal flag and the formula expression it is based on; the
 * constructor sets all three and the getters return them, as no method here changes them
 * afterwards.
 */
package com.torvevia.rebean.wi.toolbox.calculation;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.toolbox.model.ICalculationElement;

public class CalculationElementImpl implements ICalculationElement {
	private CalculationType				calctype;
	private boolean						horizontal;
	private IFormulaExpression			basedonexpr;

	/**
	 * Arguments are stored as passed, without checks, so a null argument comes back as null from
	 * its getter.
	 */
	public CalculationElementImpl(IFormulaExpression basedoneExpression, CalculationType type, boolean horizontal) {
		this.calctype = type;
		this.horizontal = horizontal;
		this.basedonexpr = basedoneExpression;
	}

	@Override
	public CalculationType getType() {
		return this.calctype;
	}

	@Override
	public boolean isHorizontal() {
		return this.horizontal;
	}

	@Override
	public IFormulaExpression getBasedOnExpression() {
		return this.basedonexpr;
	}

}
