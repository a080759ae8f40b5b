package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.datablock.filter.AbstractFilterNode;
import com.torvevia.rebean.wi.impl.reportspec.datablock.ranking.Ranking;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.model.reportspec.DataHide;
import com.torvevia.rebean.wi.model.reportspec.IFilterNode;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalOrder;
import com.torvevia.sdk.core.contract.Check;

/**
 * Delegation class for an IDataBlockContainer generic ROM object.
 *
 */
public class DataBlockContainerDelegation 
{
   /**
    * Getters pass create=false to getDB/getDF, so reading never adds a data block or data filter
    * to the container.
    */
   private IDataBlockContainer container;
   
   /**
    * Create a new delegate for the given container.
    * @param container
    */
   public DataBlockContainerDelegation(IDataBlockContainer container)
   {
      this.container = container;
   }

   /**
    * Returns false only if the data block is hidden when empty.
    */
   public boolean isShowWhenEmpty()
   {
      IDataBlock db = getDB(false);
      
      if (db == null)
      {
         // With no data block the default applies: the block is shown when empty.
         return true;
      }
      else
      {   
         return db.getHide() != DataHide.IFEMPTY;
      }   
   }
   
   
   /**
    * Sets whether the data block is shown when empty.
    */
   public void setShowWhenEmpty(boolean showWhenEmpty)
   {
      // Skipping an unchanged value avoids creating a data block just to hold the default.
      if (showWhenEmpty != isShowWhenEmpty())
      {
         if (showWhenEmpty)
         {
            /*
             * Just need to remove the hide element.
             */
            IDataBlock db = getDB(false);
            if (db == null)
            {
               // already the default value
               return;
            }
            // The hide value is cleared rather than set to a "show" value, which returns the block
            // to the default.
            db.setHide(null);
         }
         else
         {
            /*
             * Need to create the data part and add its hide element!
             */
            IDataBlock db = getDB(true);
            // Only the non-default value forces the data block to exist.
            db.setHide(DataHide.IFEMPTY);
         }
      }
   }
   
   
   /**
    * Returns the empty join flag of the data block, false if there is none.
    */
   public boolean isEmptyJoin()
   {
      IDataBlock db = getDB(false);
      if (db == null)
      {
         return false;
      }
      else
         {   
         return db.isEmptyJoin();
         }   
   }
   
   
   /**
    * Sets the empty join flag of the data block.
    */
   public void setEmptyJoin(boolean emptyJoin)
   {
      // The early return keeps a missing data block missing when false, the default, is requested.
      if (emptyJoin == isEmptyJoin()) 
      {
         // no change
         return;
      }
      
      if (emptyJoin)
      {
         IDataBlock db = getDB(true);
         db.setEmptyJoin(true);
      }
      else
      {
         IDataBlock db = getDB(false);
         if (db == null)
         {
            // already at the default value
            return;
         }   
         db.setEmptyJoin(false);
      }
   }
   
   
   /**
    * Returns the data-limit-to-data-provider flag of the data block, false if there is none.
    */
   public boolean isDataLimitToDP()
   {
      IDataBlock db = getDB(false);
      if (db == null)
      {
         return false;
      }
      else
      {   
         return db.isDataLimitToDP();
      }   
   }
   
   
   /**
    * Sets the data-limit-to-data-provider flag of the data block.
    */
   public void setDataLimitToDP(boolean dataLimitToDP)
   {
      // True always goes through getDB(true). False never creates a block.
      if (dataLimitToDP)
      {
         /*
          * Need to create the data part to set the flag.
          */
         IDataBlock db = getDB(true);
         db.setDataLimitToDP(true);
      }
      else
      {
         IDataBlock db = getDB(false);
         if (db == null)
         {
            // already the default value
            return;
         }
         db.setDataLimitToDP(false);
      }
   }
   
   
   public SortHierarchicalOrder getHierarchicalOrder() 
   {
      IDataBlock db = getDB(false);
      if (db == null)
      {
         // PREFIX is the default without a data block. setHierarchicalOrder compares against it,
         // so setting PREFIX there creates nothing.
         return SortHierarchicalOrder.PREFIX;
      }
      else
      {
         return db.getHierarchicalOrder();
      }
   }
   
   
   /** 
    * setHierarchicalOrder.
    * 
    * @param order
    */
   public void setHierarchicalOrder(SortHierarchicalOrder order)  
   {
      if (order != getHierarchicalOrder())
      {
         // Any other order creates the data block if it is absent.
         IDataBlock db = getDB(true);
         db.setHierarchicalOrder(order);
      }
   }


   
   /**
    * Returns the filter of the data block, or null if there is none.
    */
   public AbstractFilterNode getFilter()
   {
      IDataFilter dfilter = getDF(false);
      if (dfilter == null)
      {
         return null;
      }
      else
      {
         return RSManager.getFilter(dfilter.getWhere());
      }
   }

   /**
    * applyFilter
    * 
    * @param filter
    */
   public void applyFilter(IFilterNode filter)
   {
      AbstractFilterNode abstractFilter = Check.isInstanceOfOrNull(filter, AbstractFilterNode.class, "filter");
      
      // A null filter clears the where clause of an existing data filter. A missing data filter
      // stays missing.
      if (abstractFilter == null)
      {
         IDataFilter dfilter = getDF(false);
         if (dfilter == null)
         {   
            return;
         }
         dfilter.setWhere(null);
         AbstractRSReportElement element = RSManager.getElement(container);
         element.getStructure().getFilterRankingModifiedListener().modified(element);
      }
      else
      {
         IDataFilter dfilter = getDF(true);
         dfilter.setWhere(abstractFilter.getWrapped());
         AbstractRSReportElement element = RSManager.getElement(container);
         // Structure listeners are told about the change after the new where clause is set.
         element.getStructure().getFilterRankingModifiedListener().modified(element);
      }
   }

   
   /**
    * Removes the filter of the data block.
    */
   public void removeFilter()
   {
      applyFilter(null);
   }
   
   /**
    * Returns the ranking of the data block, or null if there is no data block.
    */
   public com.torvevia.rebean.wi.impl.reportspec.datablock.ranking.Ranking getRanking()
   {
      IDataBlock db = getDB(false);
      if (db == null)
      {
         return null;
      }
      else
      {
         return RSManager.getSimpleWrapper(Ranking.class, db.getRanking());
      }
   }

   /**
    * applyRanking
    * 
    * @param ranking
    */
   public void applyRanking(IRanking ranking)
   {
      IDataRanking dataRanking = null;
      if (ranking != null)
      {
         // Only Ranking instances are accepted; the IDataRanking is taken from their wrapped
         // object.
         Ranking rankingImpl = Check.isInstanceOf(ranking, Ranking.class, "ranking");
         dataRanking = rankingImpl.getWrapped();
      }

      if (dataRanking == null)
      {
         IDataBlock db = getDB(false);
         if (db == null)
         {   
            return;
         }
         // Clearing only touches an existing data block.
         db.setRanking(dataRanking);
      }
      else
      {
         getDB(true).setRanking(dataRanking);
      }
      
      // The listener runs for both set and cleared rankings. The early return above skips it when
      // there was no block to clear.
      AbstractRSReportElement element = RSManager.getElement(container);
      element.getStructure().getFilterRankingModifiedListener().modified(element);
   }

   /**
    * Removes the ranking of the data block.
    */
   public void removeRanking()
   {
      applyRanking(null);
   }
      
   /*
    * Common private code
    */
   
   
   private IDataBlock getDB(boolean create)
   {
      // With create=true the result is used without a null check by every caller. With false, null
      // means no data block.
      return ROMObjectCombinationHelper.getDataBlock(container, create);
   }   
   
   
   private IDataFilter getDF(boolean create)
   {
      return ROMObjectCombinationHelper.getDataFilter(container, create);
   }
   
}
