package com.torvevia.rebean.wi.toolbox.calculation;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.toolbox.model.ITableCalculation;

/**
 * A calculation of a table: the footer cell holding it and the body cell it is based on.
 */
public class TableCalculation implements ITableCalculation {
	private final IRSCell calculationCell;
	private final IRSCell basedOnCell;
	private final boolean horizontal;
	private final CalculationType type;

	public TableCalculation(IRSCell calculationCell, IRSCell basedOnCell, boolean horizontal, CalculationType type) {
		this.calculationCell = calculationCell;
		this.basedOnCell = basedOnCell;
		this.horizontal = horizontal;
		this.type = type;
	}

	@Override
	public IRSCell getCalculationCell() {
		return calculationCell;
	}

	@Override
	public IRSCell getBasedOnCell() {
		return basedOnCell;
	}

	/**
	 * @return the expression of the based-on cell
	 */
	@Override
	public IFormulaExpression getBasedOnExpression() {
		return basedOnCell.getCellContent().getExpression();
	}

	@Override
	public CalculationType getType() {
		return type;
	}

	@Override
	public boolean isHorizontal() {
		return horizontal;
	}
}
