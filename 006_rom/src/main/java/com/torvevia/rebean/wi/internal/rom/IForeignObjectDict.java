/*
 * Dictionary of foreign objects, listed as a collection, found by integer ID, added and removed;
 * removal returns an IForeignObject.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.Collection;

public interface IForeignObjectDict extends IDesignElement{
	public Collection<IForeignObject> getForeignObjects();

	public IForeignObject getForeignObjectByID(final int id);

	public void addForeignObject(final IForeignObject foreignObject);

	public IForeignObject removeForeignObject(final IForeignObject importObject);
}
