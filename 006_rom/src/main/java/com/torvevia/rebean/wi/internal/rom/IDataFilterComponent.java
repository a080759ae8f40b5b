/*
 * Node of a filter tree with a list of child components. IDataFilterLeaf and IDataFilterNode are
 * its subtypes.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;

public interface IDataFilterComponent extends IDesignElement {
	public IList<IDataFilterComponent> getChildren();

	public IDataFilterComponent copy();

	public IDataFilterComponent copy(final IDocumentSession session);
}
