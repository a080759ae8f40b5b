package com.torvevia.rebean.wi.model.reportspec;

/**
 * Defines the semantic of an expand/collapse reset operation on an axis.
 */
public enum ExpandCollapseResetMode {
	/**
	 * Reset the axis mode
	 */
	RESET,
	
	/**
	 * Set the initial mode on the axis
	 */
	SETINITIALMODE,
	
	/**
	 * Set the expand mode on the axis
	 */
	SETEXPANDMODE,
}
