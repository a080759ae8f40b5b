package com.torvevia.rebean.wi.internal.rom;

/**
 * Adds no members to IImmutableFormulaToken.
 */
public interface IGeneralToken extends IImmutableFormulaToken {

}
