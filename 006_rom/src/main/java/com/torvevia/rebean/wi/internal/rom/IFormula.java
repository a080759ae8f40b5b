package com.torvevia.rebean.wi.internal.rom;

import java.util.List;

/**
 * The three int constants are distinct bits and can be OR-ed together: WITHOUT_QUALIFICATION |
 * WITH_RESOLVED_ALIAS = 2 | 4 = 6.
 */
public interface IFormula {

	public static final int WITHOUT_FIRST_F301 = 1;

	public static final int WITHOUT_QUALIFICATION = 1 << 1;

	public static final int WITH_RESOLVED_ALIAS = 1 << 2;

	public static final char SEPARATOR_CHAR = '$';

	/**
	 * @return the tokens that take part in the computation: all tokens but the comments.
	 */
	public List<? extends IEffectiveToken> getTokens();

	/**
	 * Comments are left out. With WITH_RESOLVED_ALIAS every alias is replaced by its definition, so
	 * that all tokens are immutable; without it, alias tokens stay in the list as they are.
	 */
	public List<? extends IEffectiveImmutableToken> getTokens(final int flag);

	/**
	 * @return all the tokens, comments included, in their order.
	 */
	public List<? extends IFormulaToken> getAllTokens();

	public String getQualificationValue();

	public boolean isValid();
}
