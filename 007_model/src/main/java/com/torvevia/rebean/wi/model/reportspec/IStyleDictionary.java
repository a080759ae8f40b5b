/*
 * Exportable holder of dictionary styles that also gives access to its owning report structure.
 */
package com.torvevia.rebean.wi.model.reportspec;

import java.util.Collection;

public interface IStyleDictionary extends IReportSpecElement, IExportable {
	
	public IRSReportStructure getReportStructure();

	public Collection<IDictStyle> getStyles();
}
