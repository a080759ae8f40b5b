package com.torvevia.rebean.wi.internal.rom;

/**
 * An immutable token that takes part in the computation (constants, functions, operators, objects,
 * white space, qualifications). Alias definitions are lists of such tokens.
 */
public interface IEffectiveImmutableToken extends IEffectiveToken, IImmutableFormulaToken {

}
