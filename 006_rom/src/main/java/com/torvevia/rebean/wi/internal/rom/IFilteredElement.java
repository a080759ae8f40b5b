/*
 * Design element that carries one data filter; copy narrows its return type to IFilteredElement.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IFilteredElement extends IDesignElement{

	public void setDataFilter(final IDataFilter dataFilter);

	public IDataFilter getDataFilter();

	public IFilteredElement copy();

	public IFilteredElement copy(final IDocumentSession session);
}
