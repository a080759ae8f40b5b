/*
 * Data expression with an integer ID, listed by data contexts.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IDataExpression extends IProperties {
	public int getID();
}
