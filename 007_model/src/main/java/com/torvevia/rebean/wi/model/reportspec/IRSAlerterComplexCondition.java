package com.torvevia.rebean.wi.model.reportspec;

import com.sap.sl.dictionary.DictionaryExpression;

/**
 * A condition built from a dictionary expression, an operator and operands. The operands can be
 * alerter values or a second dictionary expression with a String ID.
 */
public interface IRSAlerterComplexCondition extends IRSAlerterCondition, IReportSpecInstanciable {

  /** Get the main expression */
  public DictionaryExpression getExpression();

  /** Get the ID of the main expression */
  public String getExpressionID();

  /** Set the main expression */
  public void setExpression(DictionaryExpression parExp);

  /** Get the operator */
  public AlerterConditionOperator getOperator();

  /** Set the operator */
  public void setOperator(AlerterConditionOperator operator);

  /** Get the operands of the operator */
  public MovableList<AlerterOperand> getAlerterOperands();

  /** Get the expression operand */
  public DictionaryExpression getExpressionOperand();

  /** Get the ID of the expression operand */
  public String getExpressionOperandID();

  /** Set the expression operand */
  public void setExpressionOperand(DictionaryExpression parExpOperand);
}
