package com.torvevia.rebean.wi.model.reportspec;

/**
 * This interface represents a report-spec element.
 */
public interface IReportSpecElement {

	/**
	 * @return The owner report structure if this element is instantiated in a
	 *         report-spec
	 */
	public IRSReportStructure getStructure();

	/**
	 * This method checks reachability of this element from the report-spec
	 * structure.
	 * 
	 * @return true if at least one of the parent object contains a reference to
	 *         this element, false otherwise.
	 * 
	 */
	public boolean isUsed();
}
