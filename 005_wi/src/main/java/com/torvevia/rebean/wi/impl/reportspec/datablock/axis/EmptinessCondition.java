/*
 * Wraps an IDataEmptinessCondition and exposes its expression as a REBean formula. The wrapper
 * marks its data condition as EMPTY on initialization. It converts between REBean and ROM formulas
 * when the expression is read or written. A clone wraps a copy of the underlying design element.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IEmptinessCondition;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;

@WrapperOf(IDataEmptinessCondition.class)
public class EmptinessCondition extends AbstractROMElementWrapper<IDataEmptinessCondition, EmptinessCondition> implements
   IEmptinessCondition, Serializable
   {
   private static final long serialVersionUID = 1L;


   @Override
   public void postInitializer()
      {
      super.postInitializer();
      // Runs after the base initialization and sets the condition's if-true outcome to EMPTY.
      getWrapped().setIfTrue(IDataEmptinessCondition.IfTrue.EMPTY);
      }


   public IFormulaExpression getExpression()
      {
      return FormulaUtils.getREBeanFormula(getWrapped().getSession(), getWrapped().getExpression());
      }


   public void setExpression(IFormulaExpression expr)
      {
      // Only FormulaExpression instances are accepted because the ROM formula is taken from them;
      // Check rejects any other type, reporting it under the name expr.
      FormulaExpression f = Check.isInstanceOf(expr, FormulaExpression.class, "expr");
      IFormula romf = f.getROMFormula();
      getWrapped().setExpression(romf);
      }


   @Override
   public EmptinessCondition clone()
      {
      // RSManager clones the wrapped design element, and the copy gets its own simple wrapper.
      final IDataEmptinessCondition copy = (IDataEmptinessCondition)RSManager.clone((IDesignElement)getWrapped());
      return RSManager.getSimpleWrapper(EmptinessCondition.class, copy);
      }
   }
