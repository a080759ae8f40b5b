/*
 * Applies and removes rankings on dynamic blocks by pairing the injected ranking service with
 * edits to the block's axis sorts. Applying a ranking first clears any current ranking and its
 * sorts, then registers the new ranking and puts a sort built from its composed expression at the
 * front of the first axis. Removal deletes every axis sort that the service links to the block's
 * current ranking, then asks the service to drop the ranking itself. The overloads that take a
 * document ignore it and forward to the shorter forms.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.model.reportspec.SortOrder;
import com.torvevia.rebean.wi.services.IRankingService;
import com.torvevia.rebean.wi.toolbox.services.IRankingHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.google.inject.Inject;

import java.util.Iterator;

public class RankingHelperImpl extends AbstractRebeanService implements
        IRankingHelper
   {
      @Inject
      private final IRankingService rankingservice = null;
      
      @Override
      public void applyRanking(IContext context, IDocumentInstance document, IRSDynamicBlock block,
            IRanking ranking)
      {
         applyRanking(context, block, ranking);
      }
      
      @Override
      public void applyRanking(IContext context, IRSDynamicBlock block, IRanking ranking)
      {
         // A null ranking makes the call do nothing, and any existing ranking is left in place.
         if (ranking != null)
         {
            removeRanking(context, block);
            
            // Sorts that the service ties to the incoming ranking are also cleared before a fresh
            // one is added.
            removeRankingSort(block, ranking);
            
            IRSAxis axis = getSortAxis(block);
            // When the block has no axes, the old ranking has already been removed but nothing new
            // is applied.
            if (axis != null)
            {
               rankingservice.applyRanking(block, ranking);
               
               IFormulaExpression rankingsort = rankingservice.composeSortExpression(context,
                     block,
                     ranking);
               
               IAxisSort sort = Core.create(IAxisSort.class, block.getStructure());
               // A positive getTop() value gives a descending sort; zero or a negative value gives
               // an ascending one.
               sort.setType(ranking.getTop() > 0 ? SortOrder.DESC : SortOrder.ASC);
               sort.setExpression(rankingsort);
               
               // Inserting at index 0 places the ranking sort ahead of any sorts the axis already
               // holds.
               axis.getSorts().add(0, sort);
            }
         }
      }
      
      @Override
      public IRanking getRanking(IRSDynamicBlock block)
      {
         return rankingservice.getRanking(block);
      }
      
      @Override
      public void removeRanking(IContext context, IDocumentInstance document, IRSDynamicBlock block)
      {
         removeRanking(context, block);
      }
      
      @Override
      public void removeRanking(IContext context, IRSDynamicBlock block)
      {
         // The ranking is read before the service removes it, because removeRankingSort needs it
         // to tell which sorts to delete.
         IRanking ranking = rankingservice.getRanking(block);
         
         removeRankingSort(block, ranking);
         
         rankingservice.removeRanking(block);
      }
      
      private void removeRankingSort(IRSDynamicBlock block, IRanking ranking)
      {
         // remove the sorts belonging to the ranking from every axis
         int n = block.countAxis();
         for (int k = 0; k < n; k++)
         {
            IRSAxis axis = block.getAxis(k);
            if (axis != null)
            {
               // Removing through the iterator lets entries be deleted while the sort list is
               // being walked, without skipping elements or raising
               // ConcurrentModificationException.
               Iterator<IAxisSort> i = axis.getSorts().iterator();
               while (i.hasNext())
               {
                  IAxisSort sort = i.next();
                  if (rankingservice.isRankingSort(ranking, sort))
                  {
                     i.remove();
                  }
               }
            }
         }
      }
      
      /**
       * Only axis 0 ever receives the ranking sort; the method returns null when the block has no
       * axes.
       */
      private IRSAxis getSortAxis(IRSDynamicBlock block)
      {
         if (block.countAxis() > 0)
         {
            return block.getAxis(0);
         }
         
         return null;
      }
   }
