/*
 * Error report naming a design element and the formulas concerned.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.List;

public interface IFormulaError {

	public IDesignElement getElement();

	public List<IFormula> getFormulas();
}
