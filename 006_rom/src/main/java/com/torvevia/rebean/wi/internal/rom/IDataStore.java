/*
 * Store of dummy objects, reachable as a collection or one at a time by integer ID or mapped
 * value, with add and remove.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.Collection;

public interface IDataStore extends IDesignElement {
	public Collection<IDummyObject> getDummyObjects();

	public IDummyObject getDummyObjectByID(final int id);

	public IDummyObject getDummyObjectByMappedValue(final String mappedValue);

	public void addDummyObject(final IDummyObject dummyObject);

	public IDummyObject removeDummyObject(final IDummyObject dummyObject);
}
