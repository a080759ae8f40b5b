/*
 * Turns one formula into another; a session's mapIds can take one.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IFormulaRewriter {

	public IFormula rewrite(final IFormula formula);
}
