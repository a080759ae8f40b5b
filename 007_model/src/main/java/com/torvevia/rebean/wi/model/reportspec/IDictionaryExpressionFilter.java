package com.torvevia.rebean.wi.model.reportspec;

import com.sap.sl.dictionary.DictionaryExpression;

/**
 * This interface give access to the information defining a filter based on dictionary fields
 * 
 * 
 */
public interface IDictionaryExpressionFilter extends IFilterNode, IReportSpecInstanciable {
  
  /**
   * The filtered field is a dictionary expression. getExpressionID gives its identifier as a
   * String.
   */
  public DictionaryExpression getExpression();
  
  public String getExpressionID();
  
  public void setExpression(DictionaryExpression parDictionaryExpression);

  public FilterOperator getFilterOperator();

  public void setFilterOperator(FilterOperator parFilterOperator);

  /**
   * Whether the filter also applies to descendants of the matched values.
   */
  public boolean isWithDescendants();

  public void setWithDescendants(boolean parWithDescendants);

  /**
   * Operand values for the filter operator, kept in an ordered, movable list.
   */
  public MovableList<FilterValue> getFilterValues();

  /**
   * @brief Get the custom filter type of this node.
   */
  public String getCustomType();

  /**
   * @brief Set the custom filter type of this node.
   */
  public void setCustomType(String filterType);
  
  /**
   * @brief Get the custom filter ID of this node.
   */
  public String getCustomID();

  /**
   * @brief Set the custom filter ID of this node.
   */
  public void setCustomID(String filterID);

}
