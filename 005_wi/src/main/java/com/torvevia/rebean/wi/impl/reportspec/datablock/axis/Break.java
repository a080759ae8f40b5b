/*
 * Wraps an IBreak whose data break is an IDataBreak and exposes it as an axis break with formula
 * expressions. Reads reach the data break through ROMObjectCombinationHelper. turnToBreakCondition
 * replaces the data break on the same IBreak so that BreakWrapperHandler, which chooses the
 * wrapper class from the data break type, yields a BreakCondition wrapper.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaConverter;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataGenericBreak;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IBreakCondition;
import com.torvevia.rebean.wi.model.reportspec.MovableList;

/**
 * {@link IAxisBreak} wrapper implementation
 * 
 */
@WrapperOf(IBreak.class)
public final class Break extends AbstractBreak implements IAxisBreak
   {
   private static final long serialVersionUID = 1L;


   @Override
   public MovableList<IFormulaExpression> getExpressions()
      {
      IDataBreak dbreak = ROMObjectCombinationHelper.getDataBreak(getWrapped());
      // The returned list converts the data break's expressions to IFormulaExpression with a
      // FormulaConverter bound to the wrapped break's session.
      return ReportSpecCollectionUtils.conversionMovableList(IFormulaExpression.class, new FormulaConverter(getWrapped().getSession()), dbreak
         .getExpressionsList());
      }


   @Override
   protected IDataGenericBreak getDataGenericBreak()
      {
      return ROMObjectCombinationHelper.getDataBreak(getWrapped());
      }


   @Override
   public IBreakCondition turnToBreakCondition()
      {
      // Sort is read before the data break is cleared and then set on the new wrapper, so it
      // carries over the conversion.
      final boolean sort = this.getSort();
      getWrapped().setDataBreak(null);
      // Called only for its effect on the wrapped break; the result is unused, and the wrapper
      // handler then picks the wrapper class from the data break it finds on the IBreak.
      ROMObjectCombinationHelper.getDataBreakCondition(getWrapped());
      IBreakCondition newbrk = RSManager.getNewWrapper(BreakWrapperHandler.class, (IDesignElement)getWrapped());
      newbrk.setSort(sort);
      return newbrk;
      }
   }
