/*
 * Formula token given by a one-character type and a string value.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IFormulaToken {

	public char getTokenType();

	public String getValue();
}
