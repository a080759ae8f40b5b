package com.torvevia.rebean.wi.internal.rom;

/**
 * Adds no members to IEffectiveImmutableToken.
 */
public interface IGeneralToken extends IEffectiveImmutableToken {

}
