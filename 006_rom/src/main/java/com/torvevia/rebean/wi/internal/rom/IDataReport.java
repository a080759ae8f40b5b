/*
 * Report-level data: the filter inherited from IFilteredElement plus a list of drill filters.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;

public interface IDataReport extends IFilteredElement {
	public IList<IDataDrillFilter> getDrillFilterList();

	public IDataReport copy();

	public IDataReport copy(final IDocumentSession session);
}
