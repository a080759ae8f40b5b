/*
 * Input-form data types, each tied to an upper-case string that getValue and toString return and
 * getType(String) parses back.
 */
package com.torvevia.rebean.wi.model.inputform;

public enum DataType {
	TEXT("TEXT"), 
	NUMBER("NUMBER"), 
	DATE("DATE");
	
	private String value = "";
	
	private DataType(String type) {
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
	 * Exact, case-sensitive match over values(); unknown text or null returns null.
	 */
	public static DataType getType(String type) {
		for (DataType e : DataType.values()) {
			if (e.value.equals(type)) return e;
		}
		return null;
	}
	
	/**
	 * NUMERIC maps to NUMBER, both DATE and DATE_TIME to DATE, and every other type, null
	 * included, to TEXT.
	 */
	public static DataType getType(com.sap.sl.datasource.DataType dslType) {
		if (com.sap.sl.datasource.DataType.NUMERIC.equals(dslType)) return NUMBER;
		else if (com.sap.sl.datasource.DataType.DATE.equals(dslType)) return DATE;
		else if (com.sap.sl.datasource.DataType.DATE_TIME.equals(dslType)) return DATE;
		else return TEXT;
	}
}
