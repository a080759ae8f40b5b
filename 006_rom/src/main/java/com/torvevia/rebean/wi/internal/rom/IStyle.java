/*
 * Declares a copyable style with an integer ID, a used flag, and the set of back references to its
 * clients.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.Set;

public interface IStyle extends IProperties, ISimilarable {
	boolean isUsed();

	int getID();

	IStyle copy();

	IStyle copy(IDocumentSession documentSession);

	Set<IBackRef> getClientList();
}
