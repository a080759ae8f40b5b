/*
 * Declares a property-bearing page with an integer ID, a similarity test and copy operations.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IPage extends IProperties, ISimilarable {
	int getID();

	IPage copy();

	IPage copy(IDocumentSession documentSession);
}
