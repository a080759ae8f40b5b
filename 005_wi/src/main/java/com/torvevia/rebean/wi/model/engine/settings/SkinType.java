/*
 * Enumerates skin types with integer ids starting at 1; getID boxes value(), so REPORT yields 4.
 */
package com.torvevia.rebean.wi.model.engine.settings;

import com.torvevia.sdk.core.model.Identifiable;

public enum SkinType implements Identifiable<Integer> {
	CELL(1), 
	BLOCK(2), 
	SECTION(3), 
	REPORT(4);

	private final int value;

	private SkinType(int id) {
		this.value = id;
	}

	public int value() {
		return this.value;
	}

	public Integer getID() {
		return Integer.valueOf(value());
	}
}
