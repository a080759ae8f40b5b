/*
 * Exposes a ROM alerter condition whose test is a single formula, converting between the ROM
 * formula and the REBean formula model through FormulaUtils.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterSimpleCondition;
import com.torvevia.sdk.core.contract.Check;

/**
 * An alerter condition given by a formula.
 */
@WrapperOf(IDataAlerterSimpleCondition.class)
public final class RSAlerterSimpleCondition extends AbstractAlerterCondition.T<IDataAlerterSimpleCondition> implements IRSAlerterSimpleCondition {
  private static final long serialVersionUID = 1L;

  public IFormulaExpression getExpression() {
    return FormulaUtils.getREBeanFormula(getWrapped().getSession(), getWrapped().getExpression());
  }

  public void setExpression(IFormulaExpression expression) {
    // Only a FormulaExpression can hand over a ROM formula, so the argument is checked against
    // that class before its ROM formula is stored.
    FormulaExpression f = Check.isInstanceOf(expression, FormulaExpression.class, "expression");
    getWrapped().setExpression(f.getROMFormula());
  }
}
