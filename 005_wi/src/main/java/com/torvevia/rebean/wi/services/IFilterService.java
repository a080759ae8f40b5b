package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.reportspec.IFilterNode;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.sap.sl.dictionary.DictionaryExpression;

/**
 * Operations for IFilter management on Report or Data provider elements.
 * 
 */
public interface IFilterService extends IRebeanService {

	/**
	 * Get the filter on an element.
	 * 
	 * @param filterContainer
	 * @return Filter node or null
	 */
	IFilterNode getFilter(IRSReportElementContainer filterContainer);

	/**
	 * Apply a filter to the filter container
	 * 
	 * @param filterContainer
	 * @param filterNode
	 */
	void applyFilter(IRSReportElementContainer filterContainer, IFilterNode filterNode);

	/**
	 * Remove a filter from a filter container
	 * 
	 * @param filterContainer
	 */
	void removeFilter(IRSReportElementContainer filterContainer);

	/**
	 * Is the expression filtered by the filter container
	 * 
	 * @param filterContainer
	 * @param dictionaryExpression
	 * 
	 * @return True if the dictionary expression is filtered
	 */
	boolean isFiltered(IRSReportElementContainer filterContainer, DictionaryExpression dictionaryExpression);

}
