/*
 * Root of a document: its properties, its list of reports, a unit string and a read-only flag.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;

public interface IDocument extends IProperties, IRootContainer {
	public IList<IReport> getReports();

	public IDocument copy();

	public IDocument copy(final IDocumentSession session);

	public String getUnit();

	public boolean isReadOnly();
}
