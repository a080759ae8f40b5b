/*
 * Marker for immutable tokens; IExpressionManager hands them out by type and value.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IImmutableFormulaToken extends IFormulaToken {

}
