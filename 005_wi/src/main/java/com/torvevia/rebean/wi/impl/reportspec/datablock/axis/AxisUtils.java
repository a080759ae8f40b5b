/*
 * Static helpers that remove breaks from a table axis and keep the table's elements consistent
 * with what remains. Both entry points climb from the axis or break to its owning ITable. They
 * delete the elements whose zone sits directly under a removed break and strip the dup-h-break,
 * dup-v-break and dup-type properties that refer to removed breaks from the remaining elements and
 * their children. The break list is changed only after that element pass, and only when the owner
 * is an ITable are elements touched at all.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IBreakContainer;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ITable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A helper class that assist with handling of an axis.
 * 
 */
public class AxisUtils
   {
   /**
    * Removes all breaks from the axis. Also searches for element that were
    * duplicated because of the breaks and arranges duplication info.
    * 
    * @param axis
    */
   public static void removeAllBreaks(IAxis axis)
      {
      // A null axis is ignored and nothing changes.
      if (axis == null)
         {
         return;
         }
      // there are two direct subcontainers of the table: two axes
      // the breaks and a dataElement are set as children on the appropriate
      // axis
      ITable table = null;

      // When the axis hangs under an ITable, otheraxis ends as the last axis of that table that is
      // not this one, so with two axes it is the opposite axis; it stays null if the parent is not
      // a table or the table has no other axis.
      IAxis otheraxis = null;
      IDesignElement parent = axis.getParentElement();
      if (parent instanceof ITable)
         {
         table = (ITable)parent;
         int n = table.countAxis();
         for (int i = 0; i < n; i++)
            {
            IAxis ax = table.getAxis(i);
            if (ax != axis)
               {
               otheraxis = ax;
               }
            }
         }
      if (table != null)
         {
         // Elements are deleted through the iterator rather than the list, so the walk over
         // getElements() stays valid while entries are removed.
         Iterator<? extends IReportElement> i = table.getElements().iterator();
         while (i.hasNext())
            {
            IReportElement e = i.next();
            ITable.Zone z = table.getZoneOfElement(e);
            // An element placed in a zone whose horizontal or vertical break belongs to this axis
            // is deleted from the table outright, not cleaned.
            if (z.getHorizontalBreak() != null && z.getHorizontalBreak().getAxis() == axis
               || z.getVerticalBreak() != null && z.getVerticalBreak().getAxis() == axis)
               {
               i.remove();
               }
            else
               {
               // Each kept element, with its nested elements, loses duplication links to breaks
               // that are not on the other axis, which here means breaks of this axis.
               removeBreakDuplicationInfo(e, otheraxis);
               }
            }
         }
      // Only the axis's top-level break list is emptied; nested sub-breaks leave together with
      // their parents.
      axis.getBreaks().clear();
      }


   /**
    * For each of the horizontal and vertical duplication references, removes it together with
    * dup-type when the referenced break is not on otheraxis; with a null otheraxis every such
    * reference is removed. The property value must be an IReferenceValue, or the cast fails.
    */
   private static void removeBreakDuplicationInfo(IReportElement e, IAxis otheraxis)
      {

      IPropertyValue pval = e.getPropertyByName("dup-h-break");
      if (pval != null)
         {
         IReferenceValue value = (IReferenceValue)pval.getValue();
         if (value != null)
            {
            IBreak hrk = (IBreak)value.getDesignElement();
            if (hrk != null && (otheraxis == null || hrk.getAxis() != otheraxis))
               {
               e.removePropertyByName("dup-h-break");
               e.removePropertyByName("dup-type");
               }
            }
         }
      pval = e.getPropertyByName("dup-v-break");
      if (pval != null)
         {
         IReferenceValue value = (IReferenceValue)pval.getValue();
         if (value != null)
            {
            IBreak hrk = (IBreak)value.getDesignElement();
            if (hrk != null && (otheraxis == null || hrk.getAxis() != otheraxis))
               {
               e.removePropertyByName("dup-v-break");
               e.removePropertyByName("dup-type");
               }
            }
         }
      // Recursion reaches nested elements, so links held deep inside containers are cleared too.
      for (IReportElement child : e.getElements())
         {
         removeBreakDuplicationInfo(child, otheraxis);
         }
      }


   /**
    * Removes the break, moving its sub-breaks to its parent container. Also
    * searches for element that were duplicated because of the break and
    * arranges duplication info.
    * 
    * @param b
    */
   public static void removeBreak(IBreak b)
      {
      // A null break is ignored and nothing changes.
      if (b == null)
         {
         return;
         }
      // The container and axis are read before anything is modified; the container must still hold
      // b so its index is known for the splice below.
      IBreakContainer container = b.getParent();
      IAxis axis = b.getParentAxis();
      // there are two direct subcontainers of the table: two axes
      // the breaks are set as children on the appropriate axis
      ITable table = null;
      if (axis != null)
         {
         IDesignElement parent = axis.getParentElement();
         if (parent instanceof ITable)
            {
            table = (ITable)parent;
            }
         }
      // Without an owning table only the break tree is rearranged; no element is deleted or
      // cleaned.
      if (table != null)
         {
         Iterator<? extends IReportElement> i = table.getElements().iterator();
         while (i.hasNext())
            {
            IReportElement e = i.next();
            ITable.Zone z = table.getZoneOfElement(e);
            // Only elements placed under exactly this break are removed; elements under its
            // sub-breaks stay and only lose references to b.
            if (b.equals(z.getHorizontalBreak()) || b.equals(z.getVerticalBreak()))
               {
               i.remove();
               }
            else
               {
               removeBreakDuplicationInfo(e, b);
               }
            }
         }
      if (container != null)
         {
         // Sub-breaks are copied to a new list before being detached from b, so removeAll does not
         // iterate the list it is changing.
         List<IBreak> subBreaks = new ArrayList<IBreak>(b.getBreaks().size());
         subBreaks.addAll(b.getBreaks());
         // remove after creating copy to avoid collection changed exception
         b.getBreaks().removeAll(subBreaks);
         // Splices the sub-breaks in at b's position, then drops b. Example: container [A, b, C]
         // with b holding [x, y]; indexOf(b) is 1, addAll gives [A, x, y, b, C], and remove gives
         // [A, x, y, C].
         container.getBreaks().addAll(container.getBreaks().indexOf(b), subBreaks);
         container.getBreaks().remove(b);
         }
      }


   /**
    * Same cleanup as the axis variant, but a reference is removed only when it equals b; b is not
    * null here because removeBreak returns early on null.
    */
   private static void removeBreakDuplicationInfo(IReportElement e, IBreak b)
      {

      IPropertyValue pval = e.getPropertyByName("dup-h-break");
      if (pval != null)
         {
         IReferenceValue value = (IReferenceValue)pval.getValue();
         if (value != null)
            {
            IBreak hrk = (IBreak)value.getDesignElement();
            if (b.equals(hrk))
               {
               e.removePropertyByName("dup-h-break");
               e.removePropertyByName("dup-type");
               }
            }
         }
      pval = e.getPropertyByName("dup-v-break");
      if (pval != null)
         {
         IReferenceValue value = (IReferenceValue)pval.getValue();
         if (value != null)
            {
            IBreak hrk = (IBreak)value.getDesignElement();
            if (b.equals(hrk))
               {
               e.removePropertyByName("dup-v-break");
               e.removePropertyByName("dup-type");
               }
            }
         }
      for (IReportElement child : e.getElements())
         {
         removeBreakDuplicationInfo(child, b);
         }
      }
   }
