package com.torvevia.rebean.wi.impl.reportspec.cache;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IReportElement;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The cache of a report element. It gives the alerters of the element: the element keeps their
 * ids, the alerters themselves live in the alerter dictionary of the document.
 */
public class ReportElementCache<T extends IReportElement> extends DesignElementCache<T>
{
   ReportElementCache()
   {
   }

   /**
    * @return a live list of the element's alerters; changes to it change the element's alerter ids
    */
   public IList<IAlerter> getAlerters()
   {
      return new AlerterList(getROMElement());
   }

   /**
    * The alerters of an element, read from and written to its alerter ids.
    */
   private static final class AlerterList extends AbstractList<IAlerter> implements IList<IAlerter>
   {
      private final IReportElement element;

      AlerterList(IReportElement element)
      {
         this.element = element;
      }

      private List<Integer> ids()
      {
         List<Integer> ids = element.getAlertersID();
         return (ids == null) ? new ArrayList<Integer>() : new ArrayList<Integer>(ids);
      }

      private IAlerterDict dictionary()
      {
         return element.getSession().getDocument().getAlerterDict();
      }

      @Override
      public IAlerter get(int index)
      {
         return dictionary().getAlerterByID(ids().get(index).intValue());
      }

      @Override
      public int size()
      {
         return ids().size();
      }

      @Override
      public void add(int index, IAlerter alerter)
      {
         List<Integer> ids = ids();
         ids.add(index, Integer.valueOf(alerter.getID()));
         element.setAlertersID(ids);
      }

      @Override
      public IAlerter set(int index, IAlerter alerter)
      {
         IAlerter old = get(index);
         List<Integer> ids = ids();
         ids.set(index, Integer.valueOf(alerter.getID()));
         element.setAlertersID(ids);
         return old;
      }

      @Override
      public IAlerter remove(int index)
      {
         IAlerter old = get(index);
         List<Integer> ids = ids();
         ids.remove(index);
         element.setAlertersID(ids);
         return old;
      }

      public void move(int fromIndex, int toIndex)
      {
         List<Integer> ids = ids();
         ids.add(toIndex, ids.remove(fromIndex));
         element.setAlertersID(ids);
      }
   }
}
