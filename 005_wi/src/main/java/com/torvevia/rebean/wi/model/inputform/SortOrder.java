/*
 * Input-form sort orders, held as upper-case strings, with a converter to the data-layer
 * SortOrder.
 */
package com.torvevia.rebean.wi.model.inputform;

public enum SortOrder {
	NONE("NONE"), 
	ASCENDING("ASCENDING"), 
	DESCENDING("DESCENDING");
	
	private String value = "";
	
	private SortOrder(String order) {
		this.value = order;
	}
	
	public String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return this.value;
	}
	
	public static SortOrder getOrder(String order) {
		for (SortOrder e : SortOrder.values()) {
			if (e.value.equals(order)) return e;
		}
		return null;
	}
	
	/**
	 * Null or an unmatched value falls back to the data-layer NONE.
	 */
	public static com.sap.sl.common.SortOrder getDSLOrder(SortOrder sort) {
		if (NONE.equals(sort)) return com.sap.sl.common.SortOrder.NONE;
		else if (ASCENDING.equals(sort)) return com.sap.sl.common.SortOrder.ASCENDING;
		else if (DESCENDING.equals(sort)) return com.sap.sl.common.SortOrder.DESCENDING;
		else return com.sap.sl.common.SortOrder.NONE;
	}
	
	/**
	 * Chains through getOrder, so unknown text gives null and then NONE; for example, "ascending"
	 * in lower case yields NONE.
	 */
	public static com.sap.sl.common.SortOrder getDSLOrder(String sort) {
		return getDSLOrder(SortOrder.getOrder(sort));
	}
}
