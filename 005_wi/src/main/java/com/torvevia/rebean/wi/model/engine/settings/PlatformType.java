/*
 * Enumerates platform types, each with a fixed integer id; getID boxes value(), so JAVA yields 1.
 */
package com.torvevia.rebean.wi.model.engine.settings;

import com.torvevia.sdk.core.model.Identifiable;

public enum PlatformType implements Identifiable<Integer> {
	HTML(0), 
	JAVA(1), 
	WINDOWS(2);

	private final int value;

	private PlatformType(int id) {
		this.value = id;
	}

	public int value() {
		return this.value;
	}

	public Integer getID() {
		return Integer.valueOf(value());
	}
}
