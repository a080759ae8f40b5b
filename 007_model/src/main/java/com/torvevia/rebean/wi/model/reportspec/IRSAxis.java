package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

/**
 * <P>
 * This interface give access to the information defining an axis
 * </P>
 * 
 */
public interface IRSAxis extends IReportSpecElement, IExportable, IFoldableElement {
  
  /* Get the dynamic block containing this axis */
  public IRSDynamicBlock getBlock();

  /**
   * The breaks on this axis, in order. Each break's getAxis returns this axis.
   */
  public MovableList<IGenericBreak> getBreaks();

  public MovableList<IFormulaExpression> getExpressions();

  /**
   * @brief Get the formula expression for the index computation
   * @return a IFormulaExpression
   */
  public IFormulaExpression getIndexExpression();

  /**
   * @brief Set the formula expression to compute indexes
   */
  public void setIndexExpression(IFormulaExpression parIndexExpression);

  /**
   * @brief Get the conditions which make this axis empty
   */
  public MovableList<IEmptinessCondition> getEmptinessConditions();

  /**
   * The sorts applied on this axis, kept in an ordered, movable list.
   */
  public MovableList<IAxisSort> getSorts();

  /**
   * The alternate styles bound to this axis. Each is applied at its own frequency.
   */
  public MovableList<IRSAlternateStyle> getAlternateStyles();  
}
