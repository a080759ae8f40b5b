/*
 * Resets the expand/collapse state of dynamic blocks when a filter, drill filter or ranking
 * changes. Each entry point maps the change to a container (the filtered element, the drill
 * filter's report or the ranked element) and walks that container's subtree. A block gets
 * RESET_COLLAPSE only when no ancestor has a filter, ranking or drill filter and no node on the
 * path down to it has one either; otherwise it gets EXPAND_ALL.
 */
package com.torvevia.rebean.wi.impl.reportspec.cache;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReport;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.ExpandCollapseActionType;
import com.torvevia.rebean.wi.model.reportspec.IDocumentTreeNode;
import com.torvevia.rebean.wi.model.reportspec.IFilterNode;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.model.reportspec.drill.IDrillFilter;
import com.torvevia.rebean.wi.services.IExpandCollapseService;
import com.torvevia.rebean.wi.services.IFilterService;
import com.torvevia.rebean.wi.services.IRankingService;
import com.torvevia.sdk.core.Core;

public class FilterRankingModifiedListener {
   private RSReportStructure             structure;
   /**
    * The three services are looked up once, when the listener is constructed.
    */
   private IExpandCollapseService ecService = Core.getService(IExpandCollapseService.class);
   private IFilterService         fService  = Core.getService(IFilterService.class);
   private IRankingService        rService  = Core.getService(IRankingService.class);

   public FilterRankingModifiedListener( RSReportStructure structure ) {
      this.structure = structure;
   }

   public RSReportStructure getStructure() { return structure; }

   public void modified( IFilterNode node ) {
      IRSReportElementContainer container = node.getFilteredElement();
      modified(container);
   }

   public void modified( IDrillFilter filter ) {
      IRSReport report = filter.getReport();
      modified(report);
   }

   public void modified( IRanking ranking ) {
      IRSReportElement element = ranking.getElement();
      modified(element);
   }

   public void modified( IRSReportElementContainer container ) {
      if ( container != null ) {
         // Ancestors are checked only once, here; the recursive walk then carries the result down.
         resetAxisSets( container, ! parentHasFilterOrRanking(container) );
      }
   }

   /**
    * Starts at the parent, so the node's own filter or ranking is not considered here.
    */
   private boolean parentHasFilterOrRanking(IDocumentTreeNode node) {
      IDocumentTreeNode parent = node.getParent();
      IDocumentTreeNode current = parent;
      while (current != null) {
         if (hasFilterOrRanking(current)) return true ;
         current = current.getParent();
      }
      return false;
   }

   /**
    * Report elements count a filter or a ranking, other containers count only a filter, and
    * reports also count any drill filter.
    */
   private boolean hasFilterOrRanking(IDocumentTreeNode node) {
      boolean hasfilterranking = false;

      if ((node instanceof IRSReportElement))
      {
        hasfilterranking = (fService.getFilter((IRSReportElement)node) != null) ||
                            (rService.getRanking((IRSReportElement)node) != null);
      } else if (node instanceof IRSReportElementContainer) {
        hasfilterranking = fService.getFilter((IRSReportElementContainer)node) != null;
      }
      if (!hasfilterranking && (node instanceof IRSReport)) {
        // Assumes every IRSReport reaching here is an RSReport.
        RSReport report = (RSReport)node;
        hasfilterranking = report.getDrillFilters().size() > 0;
      }
      return hasfilterranking;
   }

   private void resetAxisSets( IRSReportElementContainer container, boolean collapseifpossible ) {
      // Once collapse turns false it stays false for every descendant. Example: a filtered block
      // under an unfiltered section gets EXPAND_ALL, and so do all its children.
      boolean collapse = (collapseifpossible && (!hasFilterOrRanking(container)));

      ExpandCollapseActionType actiontype = collapse?ExpandCollapseActionType.RESET_COLLAPSE:ExpandCollapseActionType.EXPAND_ALL;

      // Only dynamic blocks receive the action; other containers are just walked through.
      if ( container instanceof IRSDynamicBlock ) {
         ecService.action(
            actiontype,
            (IRSDynamicBlock)container,
            null,null
         );
      }
      for ( IRSReportElement child : container.getChildren() ) {
         resetAxisSets(child,collapse);
      }
   }
}
