/*
 * Declares a filter-tree node built from three indexed lists of DataSourceObject, a condition
 * operator, a comparison operator and an optional nested ConditionContainer, which is checked with
 * hasCondition, created from a LogicalOperator, copied from another container or removed.
 */
package com.torvevia.rebean.wi;

public abstract interface AdvancedCondition
  extends FilterConditionNode
{
  /**
   * Dimensions can only be read through this interface, while filter and result objects also have
   * add and index-based remove methods.
   */
  public abstract int getDimensionCount();
  
  public abstract DataSourceObject getDimension(int index);
  
  public abstract int getFilterObjectCount();
  
  public abstract DataSourceObject getFilterObject(int index);
  
  public abstract void addFilterObject(DataSourceObject dataSourceObject);
  
  public abstract void removeFilterObject(int index);
  
  public abstract int getResultObjectCount();
  
  public abstract DataSourceObject getResultObject(int index);
  
  public abstract void addResultObject(DataSourceObject dataSourceObject);
  
  public abstract void removeResultObject(int index);
  
  public abstract void setConditionOperator(ConditionOperator conditionOperator);
  
  public abstract ConditionOperator getConditionOperator();
  
  public abstract void setComparisonOperator(ComparisonOperator comparisonOperator);
  
  public abstract ComparisonOperator getComparisonOperator();
  
  public abstract boolean hasCondition();
  
  public abstract ConditionContainer getCondition();
  
  public abstract ConditionContainer createCondition(LogicalOperator logicalOperator);
  
  public abstract ConditionContainer copyCondition(ConditionContainer condition);
  
  public abstract void removeCondition();
}
