/*
 * Formula services of a session. It parses and serializes formulas and builds formulas and
 * immutable tokens. It expands or renames the aliases in report elements, validates formulas, and
 * keeps the object identifiers by key.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IExpressionManager {
    IFormula parseFormula(final String s);

    String serializeFormula(final IFormula formula);

    List<IFormulaError> unalias(final IReportElement reportElement);

    /**
     * Works like unalias, with the aliases named in the set left out.
     */
    List<IFormulaError> unalias(final IReportElement reportElement, final Set<String> ignoredAliases);

    /**
     * Renames an alias in a block container and gives its new definition; returns formula errors
     * and can throw ROMException.
     */
    List<IFormulaError> replaceAlias(final IDataBlockContainer container, final String name, final String newName, final List<? extends IEffectiveImmutableToken> formula)
            throws ROMException;

    List<IFormulaError> formulaValidation();

    IFormula createFormula(final List<? extends IFormulaToken> tokens);

    <T extends IImmutableFormulaToken> T getImmutableToken(final char type, final String value);

    IAliasToken getAliasToken(final String name, final List<? extends IEffectiveImmutableToken> definition);

    Map<String, IObjectIdentifier> getObjectIdentifiers();

    IObjectIdentifier getObjectIdentifier(final String key, final boolean createIfUndefined);
}
