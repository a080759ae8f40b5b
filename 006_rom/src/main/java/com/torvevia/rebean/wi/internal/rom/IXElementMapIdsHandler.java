/*
 * Declares a handler that accepts either a data axis, or an IXElement together with a delegate.
 * The delegate receives identifiers, formulas, token lists, immutable tokens and alias tokens, and
 * returns a value of the matching kind.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.List;

public interface IXElementMapIdsHandler {

	public interface IMapIdsDelegate {

		public IObjectIdentifier handleObjectId(IObjectIdentifier objectId);

		public IFormula handleFormula(IFormula formula, IDesignElement designElement);

		public List<? extends IFormulaToken> handleTokens(List<? extends IFormulaToken> tokens,
				IDesignElement designElement);

		public IImmutableFormulaToken handleImmutableToken(IImmutableFormulaToken token,
				IDesignElement designElement);

		/**
		 * The result is a token list, so one alias token may map to several tokens.
		 */
		public List<? extends IFormulaToken> handleAliasToken(IAliasToken aliasToken,
				IDesignElement designElement);
	}

	public void accept(IDataAxis dataAxis);

	public void accept(IXElement element, IMapIdsDelegate delegate);
}
