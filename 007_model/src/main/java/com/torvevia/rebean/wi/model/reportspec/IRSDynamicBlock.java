package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;

/**
 * This interface give access to the information defining a block of the report
 * 
 * 
 */
public interface IRSDynamicBlock extends IRSReportElement { 
  
  /**
   * This key backs get/setDuplicateRowAggregation. Only this setting has a property key here; the
   * axes and the hierarchical order are reached through methods alone. Axis positions run up to
   * countAxis.
   */
  public static final PropertyDef PROPERTY_DUPLICATE_ROW_AGGREGATION = new PropertyDef("IRSDynamicBlock/DuplicateRowAggregation");
  
  /**
   * @brief Get the number of nested axis defined in this block
   * @return the number of axis.
   */
  public int countAxis();
  
  /**
   * @brief Get the nested axis specified by position
   * @return an axis
   */
  public IRSAxis getAxis(int parPosition);
  
  /**
   * @brief Get the row axis of the block
   */
  public IRSAxis getRowAxis();
  
  /**
   * @brief Get the column axis of the block
   */
  public IRSAxis getColumnAxis();
  
  /**
   * @brief get an axis by its role (column, row, section ...)
   */
  public IRSAxis getAxisByRole(AxisRole parRole);
  
  /**
   * @brief Whether duplicate rows must be aggregated
   */
  public boolean getDuplicateRowAggregation();
  
  /**
   * @brief Set whether duplication rows must be aggregated
   *
   */
  public void setDuplicateRowAggregation(boolean duplicate);
  
  /**
   * @brief Define if cell must be sorted hierarchically
   * 
   * @param hierarchicalOrder
   */
  public void setHierarchicalOrder(SortHierarchicalOrder hierarchicalOrder);
  
  /**
   * @brief Whether cell is sorted hierarchically or not
   * 
   * @return SortHierarchicalOrder object
   */
  public SortHierarchicalOrder getHierarchicalOrder();
}
