package com.torvevia.rebean.wi.model.reportspec;

/**
 * Boolean operator used to combine filters
 */
public enum FilterCombinationOperator {
	/**
	 * Logical operator 'AND' between several filters 
	 */
	AND, 
	/**
	 *  Logical operator 'OR' between several filters
	 */
	OR;

   	/**
	 * @param type String that represents a filter combination operator
	 * @return The matching filter combination operator, or null if type is null
	 */
	public static FilterCombinationOperator fromString(String type) {
		// Unlike the other fromString methods, this needs the exact constant name "AND" or "OR".
		// Any other text throws IllegalArgumentException from valueOf.
		if(type == null) return null;
		return valueOf(type);
	}

}
