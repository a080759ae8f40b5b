/*
 * Dummy object held by IDataStore, with an integer ID, a name, a value and localized infos.
 * Similarity checks come from ISimilarable, and a copy can take a given session.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.List;

public interface IDummyObject extends IDesignElement , ISimilarable {
	public int getID();

	public void setID(final int id);

	public String getName();

	public void setName(final String name);

	public String getValue();

	public void setValue(final String value);

	public List<ILocalizedInfo> getLocalizedInfos();

	public IDummyObject copy();

	public IDummyObject copy(final IDocumentSession session);
}
