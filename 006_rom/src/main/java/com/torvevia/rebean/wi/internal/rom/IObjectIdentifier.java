/*
 * Declares an identifier that gives its object value as a string and a virtual flag.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IObjectIdentifier {
	String getObjectValue();

	boolean isVirtual();
}
