package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

/**
 * A condition held as a single formula expression, unlike the complex form with an operator and
 * operands.
 */
public interface IRSAlerterSimpleCondition extends IRSAlerterCondition, IReportSpecInstanciable {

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
