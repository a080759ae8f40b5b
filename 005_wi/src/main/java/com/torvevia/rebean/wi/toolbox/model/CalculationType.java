package com.torvevia.rebean.wi.toolbox.model;

/**
 * The calculations that can be added to a table: the aggregate functions, and DEFAULT for the
 * default aggregation of a measure.
 */
public enum CalculationType {
	SUM,
	COUNT,
	AVERAGE,
	MIN,
	MAX,
	PERCENT,
	DEFAULT
}
