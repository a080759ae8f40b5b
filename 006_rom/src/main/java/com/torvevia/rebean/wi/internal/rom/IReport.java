/*
 * Declares a property-bearing report that belongs to a document and holds an optional data report.
 * Page zones are set, read and removed by PageZoneType, and contained report elements can be
 * looked up by integer ID.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.wi.model.reportspec.PageZoneType;

public interface IReport extends IProperties {
	int getID();

	IDocument getDocument();

	IReport copy();

	IReport copy(IDocumentSession documentSession);

	void setDataReport(IDataReport dataReport);

	IDataReport getDataReport();

	IPageZone getPageZone(PageZoneType pageZoneType);

	/**
	 * Despite its parameter name, this takes a page zone and returns the type it is registered
	 * under, the reverse of getPageZone.
	 */
	PageZoneType getPageZoneType(IPageZone pageZoneType);
	
	void setPageZone(IPageZone pageZone, PageZoneType pageType);

	void removePageZone(PageZoneType pageType);

	IReportElement getElementByID(int id);

}
