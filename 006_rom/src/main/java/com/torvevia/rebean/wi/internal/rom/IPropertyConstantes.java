/*
 * Enumerates property marker constants; its only member is NOINHERIT.
 */
package com.torvevia.rebean.wi.internal.rom;

public enum IPropertyConstantes {
	NOINHERIT;
}
