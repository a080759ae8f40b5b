package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.wi.model.reportspec.ExpandCollapseActionType;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSPageZone;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.services.IExpandCollapseService;
import com.torvevia.rebean.wi.services.IFilterService;
import com.torvevia.sdk.core.Core;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Resets all dynamic blocks in elements defined on an axis to drilled or
 * expanded state.
 * 
 * If the block or its report contains a filter, it is reset to expanded state.
 * Otherwise reset to drilled state.
 * 
 * 
 */
public class AxisSetResetVisitor
   {
      /**
       * The service is looked up once, when the visitor is created, and reused for every block.
       */
      private IExpandCollapseService expandCollapsecService = Core.getService(IExpandCollapseService.class);
      
      private final IFilterService filterService;
      
      /**
       * An internal list of expressions that report is reset after
       * applied axis set visit.
       */
      private final List<DictionaryExpression> expressionsToReset;
      
      /**
       * Starts false and is only ever OR-ed with results, so once true it stays true for the rest
       * of the visit.
       */
      private boolean modified;
      
     

      /**
       * 
       * @param exprstoreset list of expressions that should be reseted.
       */
      public AxisSetResetVisitor(List<DictionaryExpression> exprstoreset)
         {
         this.filterService = Core.getService(IFilterService.class);
         // The list is stored as given, not copied, so changes the caller makes to it later affect
         // later visits.
         this.expressionsToReset = exprstoreset;
         }


      public void visit(IRSReportStructure structure)
         {
         if (structure != null)
            {
            for (IRSReport report : structure.getChildren())
               {
               visit(report);
               }
            }
         }


      public void visit(IRSReport report)
         {
         if (report != null)
            {
            // Every page zone type is tried, and types the report has no zone for are skipped.
            for (PageZoneType type : PageZoneType.values())
               {
               IRSPageZone zone = report.getPageZone(type);
               if (zone != null)
                  {
                  visit(zone);
                  }
               }
            }
         }


      public void visit(IRSReportElement element)
         {
         if (element != null)
            {
            if (element instanceof IRSDynamicBlock)
               {
               IRSDynamicBlock block = (IRSDynamicBlock)element;
               
               // Sets drop duplicate expressions from the input before they reach the service, but
               // they do not keep list order.
               Set<DictionaryExpression> expressionsToCollapse = new HashSet<DictionaryExpression>();
               Set<DictionaryExpression> expressionsToExpand = new HashSet<DictionaryExpression>();
               
               // Iterative check for changing expansion according input data
               for (DictionaryExpression expr : expressionsToReset)
                  {
                  // The filter check does not depend on expr, so for one block every expression
                  // lands in the same set: all are expanded or all are collapsed.
                  boolean bReportContainsFilters = 
                     (null != filterService.getFilter(element)) || 
                     (null != filterService.getFilter(element.getReport()));
                  
                  if (bReportContainsFilters)
                     {
                     expressionsToExpand.add(expr);
                     }
                  else
                     {
                     expressionsToCollapse.add(expr);
                     }
                  }
               
               
               // Checking if report contains "filter". In this case dimension should be expanded
               // Otherwise (report does not contain filter) dimension is set on drilled state.  
               boolean m = false; //For setting isModified 
               if (!expressionsToExpand.isEmpty())
                  {
                  List<DictionaryExpression> expressionsToExpandList = new ArrayList<DictionaryExpression>(expressionsToExpand);
                  // OR-ing keeps a change made on an earlier block from being cleared when a later
                  // block is not changed.
                  m = expandCollapsecService.reset(ExpandCollapseActionType.EXPAND_ALL, block, expressionsToExpandList);
                  // Setting the information for further decision: modify on axis set or not.
                  modified |= m;
                  }
               
               // Collapsing all expressions that are not expanded
               expressionsToCollapse.addAll(expressionsToReset);
               // Guarantees that no expression is both expanded and collapsed on the same block.
               expressionsToCollapse.removeAll(expressionsToExpand);
               if (!expressionsToCollapse.isEmpty())
                  {
                  List<DictionaryExpression> expressionsToCollapseList = new ArrayList<DictionaryExpression>(expressionsToCollapse);
                  m = expandCollapsecService.reset(ExpandCollapseActionType.COLLAPSE_ALL, block, expressionsToCollapseList);
                  // Setting the information for further decision: modify on axis set or not.
                  modified |= m;
                  }
               }

            // Children are visited after the block's own reset, and for non-block elements too, so
            // nested dynamic blocks are reached at any depth.
            for (IRSReportElement e : element.getChildren())
               {
               visit(e);
               }
            }
         }


      /**
       * 
       * @return true if any reset of the expressions defined in the
       *              constructor modified a block.
       */
      public boolean isModified()
         {
         return modified;
         }

   }
