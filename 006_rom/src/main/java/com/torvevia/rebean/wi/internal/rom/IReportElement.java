package com.torvevia.rebean.wi.internal.rom;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface IReportElement extends IProperties {
	int getID();

	IReportElement copy();

	IReportElement copy(IDocumentSession documentSession);

	/**
	 * IDs are boxed Integers in a List, so order is kept and the same ID may appear more than
	 * once.
	 */
	List<Integer> getAlertersID();

	void setAlertersID(List<Integer> ids);

	IReportElement getContainer();
	
	IReportElement getElementByID(int id);

	/**
	 * Returns the elements contained in this element.
	 */
	Collection <? extends IReportElement> getElements();
	
	/**
	 * Replaces the receiver element by another one.
	 * @param element Element to replace this one.
	 * @param propertyFilter For partial replacement we specify what properties should be updated.
	 */
	public void replaceBy(IReportElement element, Set<String> propertyFilter) throws ROMException;
}
