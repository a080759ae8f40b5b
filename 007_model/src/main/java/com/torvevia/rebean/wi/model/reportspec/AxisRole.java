package com.torvevia.rebean.wi.model.reportspec;

/**
 * The role of the axis in the table or crosstab
 */
public enum AxisRole {

	/**
	 * Axis used as row
	 */
	ROW, 
	
	/**
	 * Axis used as column
	 */
	COLUMN;
}
