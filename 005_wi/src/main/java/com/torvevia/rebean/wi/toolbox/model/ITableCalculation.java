package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.rebean.wi.model.reportspec.IRSCell;

/**
 * 
 * A table calculation is a {@link ICalculationElement} operating on cells (you
 * can consider if it as a cell level calculation)
 * 
 */
public interface ITableCalculation extends ICalculationElement {
	/**
	 * The cell whose value this calculation is based on.
	 */
	public IRSCell getBasedOnCell();

	/**
	 * The cell that holds the calculation result.
	 */
	public IRSCell getCalculationCell();
}
