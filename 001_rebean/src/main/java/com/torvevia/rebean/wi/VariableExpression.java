package com.torvevia.rebean.wi;

/**
 * <code>VariableExpression</code> represents a variable in the report.
 */
public interface VariableExpression extends ReportExpression {
  /**
   * Returns the expression defining this variable if there is one (for bracket variables, ...)
   * @return the associated expression defining this variable if exists (bracket variables, for instance) or null if not.
   */
  public abstract FormulaExpression getFormula();
  /**
   * Sets the <code>VariableExpression</code> caption.
   * @param caption the name of the variable to write.
   * @exception REException the name provided is not valid.
   */
  public abstract void setName(String caption) throws REException;
  /**
   * No contract is given here for whether this can be null or how it relates to the caption passed
   * to setName.
   */
  public abstract String getSourceName();
  /**
   * Sets variable's qualification to provided value.
   * @param qualification the qualification.
   */
  public abstract void setQualification(ObjectQualification qualification);
  /**
   * Sets a value for this <code>VariableExpression</code>.
   * @param value the value to set.
   * @exception REException the value could not be set.
   */
  public abstract void setValue(String value) throws REException;
  /**
   * Sets the dimension associated with this variable.
   * @param reportExpression defines the new dimension associated with the variable.
   */
  public abstract void setAssociatedDimension(ReportExpression reportExpression);
  /**
   * Obtains the dimension associated with this variable.
   * @return the report object or null if the dimension is not defined.
   */
  public abstract ReportExpression getAssociatedDimension();
  /**
   * Gets the sort information associated with this variable.
   *
   * @return sort info, or null if no sort associated.
   */
  public abstract SortInfo getSortInfo();
  /**
   * Provides whether this variable is stripped.
   *
   * @return <code>true</code> if stripped, <code>false</code> otherwise.
   */
  public abstract boolean isStripped();

}
