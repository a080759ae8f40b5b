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

	public List<? extends IFormulaToken> getTokens();

	public List<? extends IFormulaToken> getTokens(final int fullFormula);

	public String getQualificationValue();

	public boolean isValid();
}
