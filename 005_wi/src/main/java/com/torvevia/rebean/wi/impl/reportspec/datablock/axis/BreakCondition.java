/*
 * Wraps an IBreak whose data break is an IDataBreakCondition, exposing a break defined by one
 * dictionary expression and a list of break values. The expression is held as a key on the data
 * break condition and resolved through the session's cache, so getExpression, getExpressionID and
 * setExpression all go through that key. turnToAxisBreak reverses Break.turnToBreakCondition on
 * the same IBreak.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDataGenericBreak;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IBreakCondition;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.sap.sl.dictionary.DictionaryExpression;
import com.torvevia.rebean.internal.util.Cmp;

/**
 * {@link IBreakCondition} wrapper implementation
 * 
 */
@WrapperOf(IBreak.class)
public final class BreakCondition extends AbstractBreak implements IBreakCondition
   {
   private static final long serialVersionUID = 1L;


   /**
    * @see com.torvevia.rebean.wi.model.reportspec.IBreakCondition#getExpression()
    */
   @SuppressWarnings("deprecation")
   @Override
   public DictionaryExpression getExpression()
      {
      // The key stored on the data break condition is mapped back to its dictionary object by the
      // cache of the wrapped break's session.
      return CacheHelper.getCache(getWrapped().getSession()).getDictionaryObject(
         ROMObjectCombinationHelper.getDataBreakCondition(getWrapped()).getKey());
      }


   @Override
   public String getExpressionID()
      {
      // Returns the raw key value without a cache lookup.
      return ROMObjectCombinationHelper.getDataBreakCondition(getWrapped()).getKey().getObjectValue();
      }


   @SuppressWarnings("deprecation")
   @Override
   public void setExpression(DictionaryExpression expression)
      {
      // Setting an expression equal to the current one leaves the key unchanged.
      if (Cmp.equals(getExpression(), expression))
         {
         return;
         }
      // The expression is turned into an identifier by the same session cache that getExpression
      // reads from, so a later get resolves it back.
      ROMObjectCombinationHelper.getDataBreakCondition(getWrapped()).setKey(
         CacheHelper.getCache(getWrapped().getSession()).getIdentifier(expression));
      }


   @Override
   public MovableList<FilterValue> getBreakValues()
      {
      // The movable list is built over the data break condition's own break values.
      return ReportSpecCollectionUtils.movableList(ROMObjectCombinationHelper.getDataBreakCondition(getWrapped())
         .getBreakValues());
      }


   @Override
   protected IDataGenericBreak getDataGenericBreak()
      {
      return ROMObjectCombinationHelper.getDataBreakCondition(getWrapped());
      }


   @Override
   public IAxisBreak turnToAxisBreak()
      {
      final boolean sort = this.getSort();
      // The data break condition is dropped and getDataBreak is called only for its effect, so the
      // wrapper handler finds a data break on the IBreak when it picks the wrapper class; the sort
      // saved first is set on the new wrapper.
      getWrapped().setDataBreak(null);
      ROMObjectCombinationHelper.getDataBreak(getWrapped());
      IAxisBreak newbrk = RSManager.getNewWrapper(BreakWrapperHandler.class, (IDesignElement)getWrapped());
      newbrk.setSort(sort);
      return newbrk;
      }
   }
