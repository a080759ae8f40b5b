/*
 * Sort entry, as listed by IDataAxis. It holds a formula and its SortOrder, and for hierarchical
 * data a SortHierarchicalKind and a SortHierarchicalOrder. Setting the expression can throw
 * ROMException.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalKind;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalOrder;
import com.torvevia.rebean.wi.model.reportspec.SortOrder;

public interface IDataSort extends IDesignElement {
	public SortOrder getSortOrder();

	public void setSortorder(final SortOrder sortOrder);

	public IFormula getExpression();

	public void setExpression(final IFormula expression) throws ROMException;

	public SortHierarchicalKind getHierarchicalKind();

	public void setHierarchicalKind(final SortHierarchicalKind hierarchicalKind);

	public SortHierarchicalOrder getHierarchicalOrder();

	public void setHierarchicalOrder(final SortHierarchicalOrder hierarchicalOrder);
}
