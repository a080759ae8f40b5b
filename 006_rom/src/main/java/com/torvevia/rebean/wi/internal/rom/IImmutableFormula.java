/*
 * Formula whose token lists all narrow to immutable tokens, so every token, comments included, is
 * immutable.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.List;

public interface IImmutableFormula extends IFormula {

    public List<? extends IEffectiveImmutableToken> getTokens();

    public List<? extends IEffectiveImmutableToken> getTokens(final int flag);

    public List<? extends IImmutableFormulaToken> getAllTokens();
}
