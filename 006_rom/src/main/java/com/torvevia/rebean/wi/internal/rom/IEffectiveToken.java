package com.torvevia.rebean.wi.internal.rom;

/**
 * A token that takes part in the computation of its formula, that is any token but a comment.
 */
public interface IEffectiveToken extends IFormulaToken {

}
