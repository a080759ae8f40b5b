package com.torvevia.rebean.wi.internal.rom;

import java.util.List;

/**
 * An alias token.
 */
public interface IAliasToken extends IEffectiveToken
{
    /**
     * The immutable formula tokens that make up this alias's definition.
     */
    List<? extends IEffectiveImmutableToken> getAliasDefinition();

    // status mechanism
    boolean isValid();

}
