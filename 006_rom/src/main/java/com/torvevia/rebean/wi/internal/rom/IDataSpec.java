/*
 * Holds the data contexts of a dynamic block, listed or found and removed by name.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;

public interface IDataSpec extends IDesignElement {
	public IList<IDataContext> getDataContextList();

	public IDataContext getDataContext(final String name);

	public IDataContext removeDataContext(final String name);
}
