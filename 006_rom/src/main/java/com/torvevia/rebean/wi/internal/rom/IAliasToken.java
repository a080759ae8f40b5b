package com.torvevia.rebean.wi.internal.rom;

import java.util.List;

/**
 * An alias token.
 */
public interface IAliasToken extends IFormulaToken
{
    /**
     * The immutable formula tokens that make up this alias's definition.
     */
    List<? extends IImmutableFormulaToken> getAliasDefinition();

    // status mechanism
    boolean isValid();

}
