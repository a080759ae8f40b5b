/*
 * Pairs an ID with the design element it refers to; the boxed Integer allows a null ID.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IReferenceValue {
	Integer getId();

	IDesignElement getDesignElement();
}
