/*
 * Declares a design element with a fixed string ID, an editable name and value, and copy
 * operations.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface ILocalizedInfo extends IDesignElement, ISimilarable {
	String getID();

	String getName();

	void setName(String name);

	String getValue();

	void setValue(String value);

	ILocalizedInfo copy();

	ILocalizedInfo copy(IDocumentSession documentSession);

}
