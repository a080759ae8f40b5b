package com.torvevia.rebean.wi.model.reportspec;

/**
 * <BR>This <I>IFilterContainer</I> is the container of filter definition of the report.<BR>
 * 
 */
public interface IFilterContainer extends IFilterNode, IReportSpecInstanciable {

  /**
   * @brief Gets the operator on filter nodes
   */
  public FilterCombinationOperator getCombinationOperator();

  /**
   * @brief Set the operator on filter nodes
   * @param combinationOperator FilterCombinationOperator object
   */
  public void setCombinationOperator(FilterCombinationOperator combinationOperator);

  /**
   * @brief Gets the filter node
   */
  public MovableList<IFilterNode> getFilterNodes();
}
