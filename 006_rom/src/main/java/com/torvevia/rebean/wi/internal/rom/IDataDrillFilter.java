/*
 * Drill filter pairing an object identifier key with a string value; IDataReport keeps a list of
 * these.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IDataDrillFilter extends IDesignElement {
	public IObjectIdentifier getKey();

	public void setKey(final IObjectIdentifier key);

	public String getValue();

	public void setValue(final String value);

	public IDataDrillFilter copy();

	public IDataDrillFilter copy(final IDocumentSession session);
}
