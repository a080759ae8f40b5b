/*
 * Foreign object with an integer ID, a settable type string and a usage flag; supports similarity
 * checks.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IForeignObject extends IProperties , ISimilarable {
	public int getID();

	public String getType();

	public void setType(final String type);

	public IForeignObject copy();

	public IForeignObject copy(final IDocumentSession session);
	
	public boolean isUsed();
}
