package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

/**
 * Interface for manipulating sort within the report specification
 */
public interface IAxisSort extends IReportSpecElement, IExportable, IReportSpecInstanciable {

    /**
     * @return The real axis containning this axis sort
     */
    public IRSAxis getAxis();

    /**
     * @return The type of the sort
     */
	public SortOrder getType();
	
	/**
	 * @param type New type of the sort
	 */
	public void setType(SortOrder type);

    /**
     * @return The hierarchical kind of the sort (apply to Crosstab only)
     */
	public SortHierarchicalKind getHierarchicalKind();
	
    /**
     * @param hierarchicalKind New hierarchical kind for the sort
     */
	public void setHierarchicalKind(SortHierarchicalKind hierarchicalKind);

	/**
     * @return The hierarchical order of the sort (apply to Crosstab only)
     */
	public SortHierarchicalOrder getHierarchicalOrder();
	
	/**
	 * @param hierarchicalOrder New hierarchical order for the sort
	 */
	public void setHierarchicalOrder(SortHierarchicalOrder hierarchicalOrder);
	
	/**
	 * @return The <rSORT_EXPR>->key value of the hidden measure of the sort.
	 */
	public IFormulaExpression getExpression();
	
	/**
	 * Sets <rSORT_EXPR>->key value for the sort. 
	 * Note that a key value can point to a object only if the object is really used
	 * in the structure. If a value is selected in a table with a sort based on a 
	 * specific object defined in a block not displayed no sort will appears.
	 */
	void setExpression(IFormulaExpression expression);
}
