package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

/**
 * <P>
 * This interface give access to the information defining a condition that, if false, means that the container is empty
 * </P>
 * 
 */

public interface IEmptinessCondition extends IReportSpecElement, IExportable, IReportSpecInstanciable {
   
  /**
   * @brief Get the expression of this condition
   * @return an IFormulaExpression object
   */
  public IFormulaExpression getExpression();

  /**
   * @brief Set the expression of this condition
   * @param parExpression
   */
  public void setExpression(IFormulaExpression parExpression);

}
