/*
 * Report element laying out child elements over lists of columns and rows.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;

public interface ILayoutContainer extends IReportElement{
	public IList<IReportElement> getElements();

	public IList<IColumn> getColumns();

	public IList<IRow> getRows();
}
