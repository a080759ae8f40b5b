/*
 * Comparison operators for input forms, each stored as an identical upper-case string that
 * getValue and toString return.
 */
package com.torvevia.rebean.wi.model.inputform;

public enum OperatorType {
	BETWEEN("BETWEEN"), 
	BOTH("BOTH"),
	EQUAL("EQUAL"), 
	GREATER("GREATER"), 
	GREATER_OR_EQUAL("GREATER_OR_EQUAL"),
	IN_LIST("IN_LIST"),
	IS_NULL("IS_NULL"),
	LESS("LESS"), 
	LESS_OR_EQUAL("LESS_OR_EQUAL"),
	LIKE("LIKE"),
	NOT_BETWEEN("NOT_BETWEEN"),
	NOT_EQUAL("NOT_EQUAL"),
	NOT_IN_LIST("NOT_IN_LIST"),
	NOT_LIKE("NOT_LIKE");
	
	private String value = "";
	
	private OperatorType(String type) {
		this.value = type;
	}
	
	public String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return this.value;
	}
	
	/**
	 * Matches exactly over values(); unknown text, lower case or null returns null, so callers
	 * must check.
	 */
	public static OperatorType getType(String type) {
		for (OperatorType e : OperatorType.values()) {
			if (e.value.equals(type)) return e;
		}
		return null;
	}
}
