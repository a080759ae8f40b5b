package com.torvevia.rebean.wi.model.reportspec;

import com.sap.sl.dictionary.DictionaryExpression;

/**
 * This interface defines a break based on a dictionary expression
 * 
 * 
 */
public interface IBreakCondition extends IGenericBreak {

  /**
   * The break groups on this dictionary expression. getExpressionID returns its identifier as a
   * String.
   */
  public DictionaryExpression getExpression();
  
  public String getExpressionID();
  
  public void setExpression(DictionaryExpression parExpression);
  
  public MovableList<FilterValue> getBreakValues();

  public IAxisBreak turnToAxisBreak();
}
