package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.common.util.objectconverter.ConversionList;
import com.torvevia.rebean.wi.impl.model.viewing.ReportState;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.model.reportspec.ResolutionCategory;
import com.torvevia.rebean.wi.model.reportspec.ResolutionStrategy;
import com.torvevia.rebean.wi.model.viewing.IReportState;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportSpec implements Serializable
{
   private static final long serialVersionUID = 1L;

   private IDocumentSession docsession;

   private int synchroTick;
   private int resolveTick;

   private Map<ResolutionCategory, ResolutionStrategy> resolutionoptions;

   public ReportSpec(IDocumentSession docsession)
   {
      Check.isNotNull(docsession, "docsession");
      this.docsession = docsession;

      this.prepareDefaultStrategies();
   }

   private void prepareDefaultStrategies()
   {
      // This map checks each put, so any later put through getStrategies() that pairs a strategy
      // with the wrong category throws too.
      this.resolutionoptions = new ResolutionStrategies();
      //the default resolution strategies is to add the missed axis automatically.
      this.resolutionoptions.put(ResolutionCategory.MISSINGAXIS, ResolutionStrategy.MISSINGAXIS_ADD);
   }

   public IDocumentSession getDocumentSession()
   {
      return this.docsession;
   }

   // if the document is lean (read-only), 
   // we cannot process incremental-writting in current revision.
   public boolean isLean()
   {
      return docsession.getDocument().isReadOnly();
   }

   //a facade hide all the elements inside
   public RSReportStructure getReportStructure()
   {
      // A lean spec has no parsed structure, so callers must handle a null result here.
      if (this.isLean())
      {
         return null;
      }
      return RSManager.getSimpleWrapper(RSReportStructure.class, this.docsession.getDocument());
   }

   /**
    * NOT thread-safe.
    */
   public List<IReportState> getOutlineState()
   {
      // The converting list gets only an unmodifiable view of the report list, so writes that
      // reach that view throw UnsupportedOperationException.
      List<IReport> checkedlist = Collections.unmodifiableList(this.docsession.getDocument().getReports());
      return new ConversionList<IReportState, IReport, ReportState>(RSManager.<IReport, ReportState>getSimpleConverter(ReportState.class), checkedlist);
   }

   /**
    * return the strategies map.
    */
   public Map<ResolutionCategory, ResolutionStrategy> getStrategies()
   {
      return this.resolutionoptions;
   }

   /**
    * Incremental-mode, only prolong the writing session. Calling session.save won't end the session.
    * or non-incremental. Writing Session will be ended by calling session.save. 
    * @return is incremental writting mode. 
    */
   public boolean isIncrementalMode()
   {
      return this.docsession.getWritingMode() == IDocumentSession.WritingMode.INCREMENTAL_MODE;
   }

   /**
    * Update the incremental mode in reportspec, and set to rom. NoOP for lean reportspec. 
    * @param mode : two values allowed. 0 => incremental. 1 => non-incremental.
    */
   public void setIncrementalMode(int mode)
   {
      // A lean spec returns before any change, so the session keeps its current writing mode. Mode
      // values other than 0 and 1, such as 2, also leave the mode unchanged.
      if (this.isLean())
      {
         //the reportspec is lean, no parse structure at all. Only hold the session.
         //so Incremental might be different for this reportspec.
         return;
      }else if (mode == 0)
      {
         this.docsession.setWritingMode(IDocumentSession.WritingMode.INCREMENTAL_MODE);
      }
      else if (mode == 1)
      {
         this.docsession.setWritingMode(IDocumentSession.WritingMode.FULL_MODE);
      }
   }

   //not-thread-safe. Only allow explicitly put resolution with same category.
   private static class ResolutionStrategies extends HashMap<ResolutionCategory, ResolutionStrategy>
   {
      private static final long serialVersionUID = 1L;
      @Override
      //throw IllegalArgumentException
      public ResolutionStrategy put(ResolutionCategory category, ResolutionStrategy strategy)
      {
         //null strategy is accepted for any category
         if (strategy != null && strategy.getCategory() != category)
         {
            // The check runs before super.put, so a rejected put leaves the earlier mapping for
            // that category in place.
            throw new IllegalArgumentException("Resolution strategy \"" + strategy.name() + "\" is of category \""
               + strategy.getCategory() + "\", not of category \"" + category + "\".");
         }
         return super.put(category, strategy);
      }
   }

   public int getSynchroTick()
   {
      return synchroTick;
   }

   public void setSynchroTick(int synchroTick)
   {
      this.synchroTick = synchroTick;
   }

   public int getResolveTick()
   {
      return resolveTick;
   }

   public void setResolveTick(int resolveTick)
   {
      this.resolveTick = resolveTick;
   }
}
