package com.torvevia.rebean.wi.model.reportspec;

/**
 * Operator usable in conditions of alerters.
 */
public enum AlerterConditionOperator {
	
	/**
	 * These internal names are the same strings FilterOperator uses for the operators the two
	 * enums share.
	 */
	EQUAL("Equal"),
	NOTEQUAL("NotEqual"),
	GREATER("Greater"),
	GREATEROREQUAL("GreaterOrEqual"),
	LESS("Less"),
	LESSOREQUAL("LessOrEqual"),
	INLIST("InList"),
	NOTINLIST("NotInList"),
	BETWEEN("Between"),
	NOTBETWEEN("NotBetween"),
	ISNULL("IsNull"),
	ISNOTNULL("IsNotNull");
	
	private String internalName;
	
	private AlerterConditionOperator(String name) {
		internalName = name;
	}
	
	/**
	 * Returns the internal name of the enum.
	 * 
	 * @return Is associated to an operator name contrary to current implementation based on toString() returns the name of enum. 
	 */
	public String getName() {
		return internalName;
	}
	
	/**
     * @param text String that represents an alerter condition operator, as returned by getName().
     * @return Same element or null if not found.
     */
	public static AlerterConditionOperator fromString(String text) {
		// Case-sensitive match on the mixed-case internal name. "NotEqual" gives NOTEQUAL, but the
		// constant name "NOTEQUAL" gives null, and so does a null input.
		if(text != null) for(AlerterConditionOperator v : AlerterConditionOperator.values()) if(text.equals(v.internalName)) return v;
		return null;
	}
}
