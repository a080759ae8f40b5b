/*
 * Kinds of input-form target, each held as an upper-case string that getType(String) parses back,
 * with null for text that does not match.
 */
package com.torvevia.rebean.wi.model.inputform;

public enum TargetType {
	BODY("BODY"), 
	BLOCK("BLOCK"), 
	SECTION("SECTION"),
	DOCUMENT("DOCUMENT");
	
	private String value = "";
	
	private TargetType(String type) {
		this.value = type;
	}
	
	public String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return this.value;
	}
	
	public static TargetType getType(String type) {
		for (TargetType e : TargetType.values()) {
			if (e.value.equals(type)) return e;
		}
		return null;
	}
}
