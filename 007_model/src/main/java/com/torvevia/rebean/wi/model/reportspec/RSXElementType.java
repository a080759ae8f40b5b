/*
 * The two kinds an IRSXElement reports from getType: a visualization or a custom element.
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum RSXElementType {
	Visualization,
	CustomElement 
}
