package com.torvevia.rebean.wi.impl.model.viewing.drill;

import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillHierarchy;
import com.torvevia.rebean.wi.model.viewing.drill.IReportDrillState;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * A new instance has drill mode and drill output off and requires a drill info refresh.
 */
public class ReportDrillState implements IReportDrillState, Serializable
{
   /** the serial version UID */
   private static final long serialVersionUID = 1L;
   private boolean isDrillModeOn = false;
   private boolean isDrillOutputEnabled = false;
   /**
    * Starts true so the first consumer computes the drill infos before using them.
    */
   private boolean mustRefreshDrillInfos = true;
   private List<IDrillHierarchy> drillHierarchies;
   private List<IDrillElement> freeDrillElements;

   /**
    * Sets whether the report is in drill mode.
    */
   public void setDrillMode(boolean isDrillMode)
   {
      this.isDrillModeOn = isDrillMode;
   }

   /**
    * Sets whether the output is in drill mode.
    */
   public void setDrillOutput(boolean isDrillOutputEnabled)
   {
      this.isDrillOutputEnabled = isDrillOutputEnabled;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isInDrillMode()
   {
      return isDrillModeOn;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isOutputInDrillMode()
   {
      return isDrillOutputEnabled;
   }

   /**
    * Returns the drill hierarchies, or an empty list if none were set.
    */
   public final List<IDrillHierarchy> getDrillHierarchies()
   {
      if (drillHierarchies == null)
      {
         // Never returns null. Before a setter is called, callers get an immutable empty list.
         return Collections.emptyList();
      }

      return drillHierarchies;
   }

   /**
    * Sets the drill hierarchies as an unmodifiable view.
    */
   public void setDrillHierarchies(List<IDrillHierarchy> drillHierarchies)
   {
      // Null is rejected, so once a list is set it cannot be unset; pass an empty list instead.
      Check.isNotNull(drillHierarchies, "drillHierarchies");
      // This is a view, not a copy: later changes to the caller's list show through the getter,
      // while writes through the getter are rejected.
      this.drillHierarchies = Collections.unmodifiableList(drillHierarchies);
   }

   /**
    * Returns the free drill elements, or an empty list if none were set.
    */
   public final List<IDrillElement> getFreeDrillElements()
   {
      if (freeDrillElements == null)
      {
         return Collections.emptyList();
      }

      return freeDrillElements;
   }

   /**
    * Sets the free drill elements as an unmodifiable view.
    */
   public void setFreeDrillElements(List<IDrillElement> freeDrillElements)
   {
      Check.isNotNull(freeDrillElements, "freeDrillElements");
      this.freeDrillElements = Collections.unmodifiableList(freeDrillElements);
   }

   /**
    * Returns whether the drill infos must be refreshed.
    */
   public boolean mustRefreshDrillInfos()
   {
      return mustRefreshDrillInfos;
   }

   /**
    * Sets whether the drill infos must be refreshed.
    */
   public void refreshDrillInfos(boolean refreshDrillInfo)
   {
      this.mustRefreshDrillInfos = refreshDrillInfo;
   }

}
