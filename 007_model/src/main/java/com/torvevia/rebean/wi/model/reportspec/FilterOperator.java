package com.torvevia.rebean.wi.model.reportspec;

/** Boolean operator used between an object and one or several values.*/
public enum FilterOperator {
	EQUAL("Equal"),
	NOTEQUAL("NotEqual"),
	GREATER("Greater"),
	GREATEROREQUAL("GreaterOrEqual"),
	LESS("Less"),
	LESSOREQUAL("LessOrEqual"),
	BETWEEN("Between"), 
	NOTBETWEEN("NotBetween"),
	INLIST("InList"),
	NOTINLIST("NotInList"),
	ISNULL("IsNull"),
	ISNOTNULL("IsNotNull"),
	ISANY("IsAny"), 
	LIKE("Like"),
	NOTLIKE("NotLike"),
	BOTH("Both"), 
	EXCEPT("Except");

	private String caseSensitiveName;

	/** 
	 * @param type String that represents a filter operator
	 * @return The matching filter operator enum or null if not found
	 */
	public static FilterOperator fromString(String type) {
		// Case-sensitive match on the mixed-case name, so "NotLike" gives NOTLIKE. "NOTLIKE",
		// "notlike" and null all return null.
		if(type != null) for(FilterOperator v : FilterOperator.values()) if(type.equals(v.caseSensitiveName)) return v;
		return null;
	}

	private FilterOperator(String name) {
		caseSensitiveName = name;
	}

	/**
     * @return Operator name as used in RPT
     */
	public String getName() {
		return caseSensitiveName;
	}
}
