/*
 * Qualifications of a bound object, each held as an upper-case string, with converters from text
 * and from the dictionary's ExpressionQualification.
 */
package com.torvevia.rebean.wi.model.inputform;

import com.sap.sl.dictionary.ExpressionQualification;

public enum QualificationType {
	DIMENSION("DIMENSION"), 
	DETAIL("DETAIL"),
	MEASURE("MEASURE"), 
	LINKED_DIMENSION("LINKED_DIMENSION"), 
	HIERARCHY("HIERARCHY");
	
	private String value = "";
	
	private QualificationType(String type) {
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
	 * Exact, case-sensitive match; unknown text or null returns null.
	 */
	public static QualificationType getType(String type) {
		for (QualificationType e : QualificationType.values()) {
			if (e.value.equals(type)) return e;
		}
		return null;
	}
	
	/**
	 * MEASURE maps to MEASURE, ATTRIBUTE to DETAIL and HIERARCHY to HIERARCHY; everything else,
	 * null included, becomes DIMENSION, and this method never returns LINKED_DIMENSION.
	 */
	public static QualificationType getType(ExpressionQualification qualif) {
		if (ExpressionQualification.MEASURE.equals(qualif)) return MEASURE;
		else if (ExpressionQualification.ATTRIBUTE.equals(qualif)) return DETAIL;
		else if (ExpressionQualification.HIERARCHY.equals(qualif)) return HIERARCHY;
		else return DIMENSION;
	}
}
