package com.torvevia.rebean.wi.model.reportspec;

/**
 * Enumeration for all types of Expand and Collapse actions and "expand to level" action
 */
public enum ExpandCollapseActionType {
	EXPAND, // Expand a specific section
	EXPAND_ALL, // Expand all section values of a specific section
	COLLAPSE_ALL, // Collapse all section values of a specific section (reset expand)
	EXPAND_SYMMETRIC, // Expand section corresponding to a specific section value
	EXPAND_ALL_SYMMETRIC, // Expand all section values corresponding to a specific section value
	COLLAPSE_ALL_SYMMETRIC, // Collapse all section values corresponding to a specific section value (reset collapse)
	RESET_EXPAND, // Expand all sections
	RESET_COLLAPSE, // Collapse all sections
	EXCEPT, // Expand all except a specific section
	/**
	 * FOCUSIN and FOCUSOUT each have a _SYMMETRIC counterpart, following the same pairing as the
	 * expand and collapse actions above. There is no string form, so lookups go through valueOf.
	 */
	FOCUSIN,
	FOCUSOUT,
	FOCUSIN_SYMMETRIC, 
	FOCUSOUT_SYMMETRIC,
	EXPAND_TO_LEVEL;
}
