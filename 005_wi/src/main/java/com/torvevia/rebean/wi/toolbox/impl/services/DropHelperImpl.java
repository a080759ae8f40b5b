/*
 * Copies, moves and swaps report cells and drops formula expressions onto cells or onto free
 * positions in a bag. Each public entry point returns an empty list when the target is null or the
 * input list is empty. Cell-targeted calls then ask canDropIn and try the SimpleTableSimpleCDS
 * shortcut before dispatching on the container of the target: a report block, a section, or
 * anything else, which is treated as a free cell. Moves and swaps build a SwapResult pairing the
 * changed elements with a map from each old element id to its replacement. When a context and a
 * document are both supplied, that map is pushed into the document session cache. Table insertions
 * all end in insertTableCellsInto, which dispatches on block type, strips moved body expressions
 * from the axis and normalises the table.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpec;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.DocumentSessionCache;
import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IRSAbstractBag;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSSimpleTable;
import com.torvevia.rebean.wi.model.reportspec.IRSTable;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.toolbox.cell.ExtraHeaderUtils;
import com.torvevia.rebean.wi.toolbox.cell.FormCellInsert;
import com.torvevia.rebean.wi.toolbox.cell.SimpleTableSimpleCDS;
import com.torvevia.rebean.wi.toolbox.cell.SwapResult;
import com.torvevia.rebean.wi.toolbox.cell.TableCellInsert;
import com.torvevia.rebean.wi.toolbox.cell.TableCellUtils;
import com.torvevia.rebean.wi.toolbox.cell.XTableCellInsert;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockExpressionUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.TableTool;
import com.torvevia.rebean.wi.toolbox.impl.utils.WobUtils;
import com.torvevia.rebean.wi.toolbox.model.CellZone;
import com.torvevia.rebean.wi.toolbox.services.IDropHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.ISectionHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.google.inject.Inject;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stateless apart from the three injected helpers, so every call works only on the report elements
 * passed in.
 */
public class DropHelperImpl extends AbstractRebeanService implements IDropHelper {
   /**
    * Guice field injection replaces the null initialisers after construction; methods that use
    * these helpers need an injected instance.
    */
   @Inject
   private IReportBlockHelper reportblockhelper         = null;
   @Inject
   private ISectionHelper sectionhelper                 = null;
   @Inject
   private IReportElementHelper rehelper               = null;

   /**
    * Copy never removes the source cells and never updates the reference-cell cache; only the
    * dropCells overloads do either.
    */
   @Override
   public List<IRSReportElement> copyCells(List<IRSCell> cells, IRSCell target, CellZone cellzone)
   {
      if (target != null && (!cells.isEmpty())){

         if (!canDropIn(target, cellzone))
         {
            return Collections.emptyList();
         }

         // non-swapping related operation seperated as dedicated methods
         SimpleTableSimpleCDS.SimpleTableSimpleCopyOrDropOperation op = SimpleTableSimpleCDS.canDoSSCopyOrDrop(cells, target, cellzone, true);
         
         if (op != null)
         {
            return SimpleTableSimpleCDS.doOperation(op);
         }
         
         // A target whose table is neither a report block nor a section, including a null table,
         // takes the free-cell path.
         IRSTable table = ReportBlockUtils.getTable(target);
         if (table instanceof IRSReportBlock )
         {
            return copyCellsInTableCell(cells, target, cellzone);
         }
         else if (table instanceof IRSSection)
         {
            return copyCellsInSectionCell(cells, target);
         }
         else
         {
            return copyCellsInFreeCell(cells, target);
         }
      }
      else
      {
         return Collections.emptyList();
      }
   }

   
   /**
    * Inside one table, the cells are chained: each copy's first new cell becomes the next target.
    * After the first cell, a CENTER zone is replaced by the default next zone so later cells go
    * beside rather than into the previous one. Example: cells a, b, c dropped on CENTER of t give
    * a' at t; b then goes into getDefaultNextCellZone(a') beside a', and c beside b'. If a copy
    * yields nothing, the target stays unchanged for the next cell.
    */
   private List<IRSReportElement> copyCellsInTableCell(List<IRSCell> cells, IRSCell target, CellZone cellzone)
   {
      IRSReportBlock table=TableCellUtils.areCellsInSameTable(cells, target);
      if (table != null) // in a same table
      {
         IRSCell currenttarget=target;
         CellZone targetzone=cellzone;

         List<IRSReportElement> newaddcells=new ArrayList<>();
         for (IRSCell cell:cells)
         {
            List<IRSReportElement> newcells=TableCellUtils.copyInSameTable(cell, currenttarget, targetzone, false).getChanged();
            if (newcells.size()>0)
            {
               currenttarget = (IRSCell) newcells.get(0);
            }
            if (targetzone== CellZone.CENTER)
            {
               targetzone=TableCellUtils.getDefaultNextCellZone(currenttarget);
            }
            newaddcells.addAll(newcells);
         }
         return newaddcells;
      }
      else
      {
         // not in a same table
         return insertTableCells(cells, target, cellzone).getChanged();
      }
   }

   
   /**
    * Only the first source cell is used; its expression and format overwrite the target and any
    * further cells are ignored.
    */
   private List<IRSReportElement> copyCellsInFreeCell(List<IRSCell> cells, IRSCell target)
   {
      return TableCellUtils.replaceFreeCellExpressionAndFormat(cells.get(0), target);
   }

   
   /**
    * Same handling as a free cell: the first cell's expression and format replace the target's.
    */
   private List<IRSReportElement> copyCellsInSectionCell(List<IRSCell> cells, IRSCell target)
   {
      return TableCellUtils.replaceFreeCellExpressionAndFormat(cells.get(0), target);
   }

   /**
    * Places the cells at a free position in the bag; the SwapResult map is dropped because copying
    * does not update the cache.
    */
   @Override
   public List<IRSReportElement> copyCells(List<IRSCell> cells, IRSAbstractBag target, int row, int offsetY, int offsetX)
   {
      if (target != null && (!cells.isEmpty())){
         return copyCellsInBag(cells, target, row, offsetY, offsetX).getChanged();
      }
      else
      {
         return Collections.emptyList();
      }
   }

   /**
    * Passing null context and document means the reference-cell cache is never updated on this
    * path.
    */
   @Override
   @Deprecated
   public List<IRSReportElement> dropCells(List<IRSCell> cells, IRSCell target, CellZone cellzone)
   {
      return dropCells(null, null, cells, target, cellzone);
   }

   /**
    * Same dispatch as copyCells, but the sources are detached afterwards and the old-to-new map
    * can be pushed to the cache.
    */
   @Override
   public List<IRSReportElement> dropCells(IContext context, IDocumentInstance document, List<IRSCell> cells, IRSCell target, CellZone cellzone)
   {
      if (target != null && (!cells.isEmpty())){
         if (! canDropIn(target, cellzone))
         {
            return Collections.emptyList();
         }

         // non-swapping related operation seperated as dedicated methods
         SimpleTableSimpleCDS.SimpleTableSimpleCopyOrDropOperation op = SimpleTableSimpleCDS.canDoSSCopyOrDrop(cells, target, cellzone, false);
         
         if (op != null)
         {
            return SimpleTableSimpleCDS.doOperation(op);
         }
         
         SwapResult result=null;
         IRSTable table = ReportBlockUtils.getTable(target);
         if (table instanceof IRSReportBlock )
         {
            result= dropCellsInTableCell(cells, target, cellzone);
         }
         else if (table instanceof IRSSection)
         {
            result= dropCellsInSectionCell(cells, target);
         }
         else
         {
            result= dropCellsInFreeCell(cells, target);
         }
         
         // Every branch above assigns result, so only its map can be null here; the cache is
         // touched only when both context and document are given.
         if (context!=null && document!=null && result.getMap()!=null)
         {
            updateRefCellIfNecessary(document, result.getMap());
         }
         return result.getChanged();
      }
      else
      {
         return Collections.emptyList();
      }
   }

   
   /**
    * The sources are detached only after every copy has been made, so each copyInSameTable call
    * still sees them in their original places. The per-cell maps are merged so that each moved
    * cell id points to its new element.
    */
   private SwapResult dropCellsInTableCell(List<IRSCell> cells, IRSCell target, CellZone cellzone)
   {
      IRSReportBlock table = TableCellUtils.areCellsInSameTable(cells, target);
      if (table != null) // in a same table
      {
         IRSCell currenttarget=target;
         CellZone targetzone=cellzone;

         List<IRSReportElement> newaddcells=new ArrayList<>();
         Map<ElementId, IRSReportElement> map=new HashMap<>();
         for (IRSCell cell:cells)
         {
            SwapResult r = TableCellUtils.copyInSameTable(cell, currenttarget, targetzone, true);
            if (r.getChanged().size()>0)
            {
               currenttarget = (IRSCell) r.getChanged().get(0);
            }
            if (targetzone== CellZone.CENTER)
            {
               targetzone=TableCellUtils.getDefaultNextCellZone(currenttarget);
            }
            newaddcells.addAll(r.getChanged());
            map.putAll(r.getMap());
         }
         TableCellUtils.removeFromParent(cells);
         return new SwapResult(newaddcells, map);
      }
      else
      {
         // not in a same table
         SwapResult result=insertTableCells(cells, target, cellzone);
         // The sources are detached after insertion, which has already read their content.
         TableCellUtils.removeFromParent(cells);
         return result;
      }
   }

   
   /**
    * The first cell's content replaces the target, all source cells are detached, and the first
    * cell's id is mapped to the target, which now holds its content.
    */
   private SwapResult dropCellsInFreeCell(List<IRSCell> cells, IRSCell target)
   {
      List<IRSReportElement> newcells = TableCellUtils.replaceFreeCellExpressionAndFormat(cells.get(0), target);
      TableCellUtils.removeFromParent(cells);
      Map<ElementId, IRSReportElement> map =new HashMap<>(1);
      map.put(new ElementId(cells.get(0)), target);
      
      return new SwapResult(newcells, map);
   }

   
   /**
    * Same as the free-cell move: the target section cell takes the first cell's content and the id
    * map points to it.
    */
   private SwapResult dropCellsInSectionCell(List<IRSCell> cells, IRSCell target)
   {
      List<IRSReportElement> newcells = TableCellUtils.replaceFreeCellExpressionAndFormat(cells.get(0), target);
      TableCellUtils.removeFromParent(cells);
      
      Map<ElementId, IRSReportElement> map =new HashMap<>(1);
      map.put(new ElementId(cells.get(0)), target);
      
      return new SwapResult(newcells, map);
   }

   @Override
   @Deprecated
   public List<IRSReportElement> dropCells(List<IRSCell> cells, IRSAbstractBag target, int row, int offsetY, int offsetX)
   {
      // Delegates with null context and document, so no cache update takes place.
      return dropCells(null, null, cells, target, row, offsetY, offsetX);
   }

   @Override
   public List<IRSReportElement> dropCells(IContext context, IDocumentInstance document, List<IRSCell> cells, IRSAbstractBag target, int row, int offsetY, int offsetX)
   {
      if (target != null && (!cells.isEmpty())){
         
         // Insertion happens before removal because copyCellsInBag reads each source cell's
         // content and format.
         SwapResult result=copyCellsInBag(cells, target, row, offsetY, offsetX);
         TableCellUtils.removeFromParent(cells);
         if (context!=null && document!=null && result.getMap()!=null)
         {
            updateRefCellIfNecessary(document, result.getMap());
         }
         
         return result.getChanged();
      }
      else
      {
         return Collections.emptyList();
      }
   }
   
   /**
    * Expressions are not cells, so no SimpleTableSimpleCDS shortcut or id map applies; only the
    * target's container decides the path.
    */
   @Override
   public List<IRSReportElement> dropExpressions(List<IFormulaExpression> expressions, IRSCell target, CellZone cellzone)
   {
      if (target != null && (!expressions.isEmpty())){

         if (!canDropIn(target, cellzone))
         {
            return Collections.emptyList();
         }

         IRSTable table = ReportBlockUtils.getTable(target);
         if (table instanceof IRSReportBlock )
         {
            return dropExpressionsInTableCell(expressions, target, cellzone);
         }
         else if (table instanceof IRSSection)
         {
            return dropExpressionsInSectionCell(expressions, target);
         }
         else
         {
            return dropExpressionsInFreeCell(expressions, target);
         }
      }
      else
      {
         return Collections.emptyList();
      }
   }

   @Override
   public List<IRSReportElement> dropExpressions(List<IFormulaExpression> expressions, IRSAbstractBag target, int row, int offsetY, int offsetX)
   {
      if (target != null && (!expressions.isEmpty())){
         // One expression becomes a single free or section cell; several build a new vertical
         // table (see dropExpressionsInBag).
         return dropExpressionsInBag(expressions, target, row, offsetY, offsetX);
      }
      else
      {
         return Collections.emptyList();
      }
   }


   @Override
   @Deprecated
   public List<IRSReportElement> swapCells(IRSCell cell1, IRSCell cell2)
   {
      return swapCells(null, null, cell1, cell2);
   }
   
   /**
    * A null cell fails canDropIn and returns an empty list, so the null checks below are reached
    * only with two cells.
    */
   @Override
   public List<IRSReportElement> swapCells(IContext context, IDocumentInstance document, IRSCell cell1, IRSCell cell2)
   {
      if (cell1==cell2)// do nothing because same object are swapped
      {
         return Collections.emptyList();
      }
      if (canDropIn(cell1, CellZone.CENTER) && canDropIn(cell2, CellZone.CENTER))
      {
         Check.isNotNull(cell1, "cell1");
         Check.isNotNull(cell2, "cell2");
         
         // When the simple-table shortcut applies, the swap is done but an empty list is returned
         // and no cache update happens.
         SimpleTableSimpleCDS.SimpleTableSimpleSwapOperation op = SimpleTableSimpleCDS.canDoSSSwap(cell1, cell2);
         if (op != null)
         {
            SimpleTableSimpleCDS.doOperation(op);
            return Collections.emptyList();
         }
         
         // Dispatch: both cells in blocks means a table swap. Otherwise a section cell paired with
         // a block cell, or a free cell paired with a block cell, is swapped with the non-table
         // cell passed first. Anything else, such as two free cells or a section cell and a free
         // cell, just exchanges content.
         IRSReportBlock table1=ReportBlockUtils.getBlock(cell1);
         IRSReportBlock table2 = ReportBlockUtils.getBlock(cell2);
         SwapResult result = null;
         if (table1 != null && table2 != null)
         {
            result = swapTableCells(context,document,cell1, cell2);
         }
         else
         {
            IRSSection section1=sectionhelper.getSectionBySectionCell(cell1);
            IRSSection section2=sectionhelper.getSectionBySectionCell(cell2);
            if (section1 != null && table2 != null)
            {
               result=swapTableCellAndSectionCell(context, cell1,cell2);
            }
            else if (section2!=null && table1 != null)
            {
               result=swapTableCellAndSectionCell(context, cell2,cell1);
            }
            else if (table2!=null)
            {
               result=swapTableCellAndFreeCell(cell1,cell2);
            }
            else if (table1!=null)
            {
               result=swapTableCellAndFreeCell(cell2,cell1);
            }
            else
            {
               result=TableCellUtils.swapCellsContent(cell1, cell2);
            }
         }

         if (context!=null && document!=null && result.getMap()!=null)
         {
            updateRefCellIfNecessary(document, result.getMap());
         }
         return result.getChanged();
      }
      return Collections.emptyList();
   }

   /**
    * Offsets and row must be non-negative; unlike dropExpressionsInBag, row is not checked against
    * the bag's row settings. A single cell becomes one element at the given position. Several
    * cells become a new vertical table whose first cell receives them all.
    */
   private SwapResult copyCellsInBag(List<IRSCell> cells, IRSAbstractBag bag, int row, int offsetY, int offsetX)
   {
      Check.isTrue(cells.size() > 0, "cells");
      Check.isTrue(offsetY >= 0, "offsetY");
      Check.isTrue(offsetX >= 0, "offsetX");
      Check.isTrue(row >= 0, "row");

      if (cells.size() == 1)
      {
         IRSCell from=cells.get(0);
         IRSCell to;
         // Only a formula with a non-measure qualification starts a new section. A measure
         // formula, a formula cell with a null expression, or any non-formula content gives a free
         // cell; non-formula content passes a null expression, and insertFreeCell also gets the
         // source cell.
         if (from.getCellContent().getContentType()==ContentType.FORMULA)
         {
            IFormulaExpression formula = from.getCellContent().getExpression();
            if (formula != null)
            {
               if (formula.getQualification() == ExpressionQualification.MEASURE)
               {
                  to=TableCellUtils.insertFreeCell(bag, row, offsetY, offsetX, from, formula );
               }
               else
               {
                  to=TableCellInsert.insertSectionFromY(bag, row, offsetY, from.getCellContent().getExpression());
                  // insertSectionFromY takes only the expression, so the format is copied
                  // separately afterwards.
                  TableCellUtils.copyCellFormat(from, to);
               }
            }
            else
            {
               to=TableCellUtils.insertFreeCell(bag, row, offsetY, offsetX, from, from.getCellContent().getExpression() );
            }
         }
         else
         {
            to=TableCellUtils.insertFreeCell(bag, row, offsetY, offsetX, from, null );
         }
         Map<ElementId, IRSReportElement> map= new HashMap<>();
         map.put(new ElementId(from), to);
         SwapResult result=new SwapResult(Collections.singletonList(to),map);
         
         return result;
      }

      // The new table is added to the bag before it is positioned, then placed with the same row
      // and offsets as the drop.
      IRSVTable vtab = reportblockhelper.createEmptyTable(bag.getStructure(), IRSVTable.class);
      bag.getChildren().add(vtab);
      vtab.setHorizontalOffset(offsetX);
      vtab.setVerticalOffset(offsetY);
      vtab.setRow(row);

      // The element at a default-constructed Zone is a wob whose first child is a cell; it serves
      // as the CENTER target for inserting all the cells.
      IRSCell target = (IRSCell) ((IRSWob) vtab.getElementAtZone(new Zone())).getChildren().get(0);
      return insertTableCells(cells, target, CellZone.CENTER);
   }


   /**
    * The section cell is cloned before replaceFreeCellExpressionAndFormat overwrites it, so its
    * old expression can still be handed to the table side. When the table cell has a body cell,
    * that body cell is swapped instead. Example: section expression S and body expression T leave
    * the section cell with T and T's format, and the body cell with S. The section's name is then
    * resynchronised, and the map records both directions.
    */
   private SwapResult swapTableCellAndSectionCell(IContext context, IRSCell sectioncell, IRSCell tablecell)
   {
      IRSCell savedsectioncell = (IRSCell) sectioncell.clone();
      IRSCell bodycell = TableCellUtils.getBodyCell(tablecell);
      IRSCell tobeswapped = bodycell != null ? bodycell : tablecell;

      List<IRSReportElement> changedcells = TableCellUtils.replaceFreeCellExpressionAndFormat(tobeswapped,sectioncell);
      // give the swapped cell the former section cell expression
      rehelper.setExpression(tobeswapped, savedsectioncell.getCellContent().getExpression());

      IRSSection section = sectionhelper.getSectionBySectionCell(sectioncell);
      sectionhelper.synchronizeSectionName(context,section);
      
      Map<ElementId, IRSReportElement> map =new HashMap<>(2);
      map.put(new ElementId(sectioncell), tobeswapped);
      map.put(new ElementId(tobeswapped), sectioncell);
      
      return new SwapResult(changedcells, map);
   }

   private SwapResult swapTableCellAndFreeCell(IRSCell freecell, IRSCell tablecell)
   {
      IFormulaExpression axisexpr = null;
      IRSWob wob = null;
      // A body cell holding a non-measure formula is an axis entry. Its expression and parent wob
      // are read here because swapCellsContent replaces the table cell's content.
      if (ReportBlockUtils.isBodyCell(tablecell)
         && tablecell.getCellContent().getContentType() == ContentType.FORMULA)
      {
         IFormulaExpression expr = tablecell.getCellContent().getExpression();
         if (expr != null && expr.getQualification() != ExpressionQualification.MEASURE)
         {
            // need to remove the expression in the table cell from axis
            wob = (IRSWob) tablecell.getParent();
            axisexpr = expr;
         }
      }

      SwapResult tobereturned = TableCellUtils.swapCellsContent(freecell, tablecell);

      // The expression is removed from the axis only if the swap changed something, leaving the
      // table alone when nothing moved.
      if (!tobereturned.getChanged().isEmpty() && axisexpr != null)
      {
         List<IFormulaExpression> exprs = new ArrayList<>();
         exprs.add(axisexpr);
         ReportBlockExpressionUtils
               .removeExpressionsFromAxis(wob, exprs);
      }
      return tobereturned;
   }

   /**
    * Footer cells, and cells for which cell1 has no header or body counterpart, just exchange
    * content; only cell1's pair is checked. Within one block the swap is delegated by block type.
    * A crosstab swap needs the document locale from IDocumentInstanceService. Cells in different
    * blocks are moved across.
    */
   private SwapResult swapTableCells(IContext context, IDocumentInstance document, IRSCell cell1, IRSCell cell2)
   {
      IRSReportBlock table1=ReportBlockUtils.getBlock(cell1);
      IRSReportBlock table2 = ReportBlockUtils.getBlock(cell2);
      
      Zone zone1 = reportblockhelper.getCellBelongZone(cell1);
      Zone zone2 = reportblockhelper.getCellBelongZone(cell2);
      if (TableCellUtils.isFooterZone(zone1) || TableCellUtils.isFooterZone(zone2))
         return TableCellUtils.swapCellsContent(cell1,cell2);
      
      if (TableCellUtils.getHeaderCell(cell1)==null || TableCellUtils.getBodyCell(cell1)==null )
      {
         return TableCellUtils.swapCellsContent(cell1,cell2);
      }
      
      if (table1==table2)
      {
         if (table1 instanceof IRSXTable)
         {
            final Locale locale = Core.getService(IDocumentInstanceService.class).getDocumentLocale(context, document);
            return XTableCellInsert.swapInXTable(context, locale,cell1, cell2);
         }
         else if (table1 instanceof IRSSimpleTable)
         {
            return TableCellInsert.swapInsideSameZone(cell1, cell2, zone1);
         }
         else
         {
            // Any block that is neither a crosstab nor a simple table is cast to a form here.
            return FormCellInsert.swapPairCells((IRSForm) table1, cell1, cell2);
         }
      }
      else
      {
         return swapCellsBetweenTables(cell1, cell2);
      }
   }
   
   /**
    * Both default next zones are computed before any insertion, while each cell is still in its
    * original place. cell1 is inserted beside cell2 first; if that yields nothing, its result is
    * returned as is, with no second insertion and no removal. Otherwise cell2 is inserted beside
    * cell1, the results are merged, and both originals are detached last.
    */
   private SwapResult swapCellsBetweenTables(IRSCell cell1, IRSCell cell2)
   {
      List<IRSCell> toberemoved= new ArrayList<>();
      toberemoved.add(cell1);
      toberemoved.add(cell2);
      
      CellZone targetzone1=TableCellUtils.getDefaultNextCellZone(cell1);
      CellZone targetzone2=TableCellUtils.getDefaultNextCellZone(cell2);
      
      List<IRSCell> cells=new ArrayList<>();
      cells.add(cell1);
      SwapResult cells1 = insertTableCells(cells, cell2, targetzone2);
      if (cells1 != null && !cells1.getChanged().isEmpty())
      {
         // The single-element list is reused for the second insertion, so it is cleared before
         // cell2 is added.
         cells.clear();
         cells.add(cell2);
         SwapResult cells2 = insertTableCells(cells, cell1, targetzone1);
         
         List<IRSReportElement> changed = new ArrayList<>();
         changed.addAll(cells1.getChanged());
         changed.addAll(cells2.getChanged());
         
         Map<ElementId, IRSReportElement> map =new HashMap<>();
         map.putAll(cells1.getMap());
         map.putAll(cells2.getMap());
         
         TableCellUtils.removeFromParent(toberemoved);
         return new SwapResult(changed,map);
      }
      else
      {
         return cells1;
      }
   }

   /**
    * The target must be inside a report block. On a footer target, only the first cell's
    * expression and format replace the target, mapped from the first cell's id; other zones use
    * real insertion.
    */
   private SwapResult insertTableCells(List<IRSCell> cells, IRSCell target, CellZone cellzone)
   {
      Check.isTrue(cells.size() > 0, "cells");

      IRSReportBlock block = ReportBlockUtils.getBlock(target);
      Check.isNotNull(block, "target");
      Zone zone = reportblockhelper.getCellBelongZone(target);
      TableTool.ZoneType zonetype=TableCellUtils.getZoneType(zone, block);
      if (zonetype==TableTool.ZoneType.FOOTER)
      {
         Map<ElementId, IRSReportElement> map=new HashMap<>(1);
         map.put(new ElementId(cells.get(0)), target);
         
         List<IRSReportElement> changed=TableCellUtils.replaceFreeCellExpressionAndFormat(cells.get(0), target);
         return new SwapResult(changed, map);
      }
      else
      {
         return insertTableCellsInto(cells, target, cellzone);
      }
   }

   /**
    * The target's parent is captured before insertion, because its body expressions must be
    * removed from that axis after the new cells exist.
    */
   private SwapResult insertTableCellsInto(List<IRSCell> cells, IRSCell target, CellZone cellzone)
   {
      IRSReportBlock block =  ReportBlockUtils.getBlock(target);
      
     List<TableCellUtils.ChangedItem> changeditems=null;
     List<IFormulaExpression> bodyexprs=new ArrayList<>();
     List<IRSReportElement> changedrelems=null;
     
     IRSWob targetparent=(IRSWob)target.getParent();
      if (block instanceof IRSXTable)
      {
         changeditems=XTableCellInsert.insertTableCellsIntoXTable(cells, target, cellzone);
      }
      else if (block instanceof IRSForm)
      {
         changeditems=FormCellInsert.insertTableCellsIntoForm(cells, target, cellzone);
      }
      else
      {
         changeditems=TableCellInsert.insertTableCellsIntoSimpleTable(cells, target, cellzone);
      }
      // The first item with cells supplies the result list itself, and later items' cells are
      // appended to that same list. Example: items [c1,c2], [c3] give [c1,c2,c3]. Each item's
      // expression is collected for removal from the body axis.
      for (TableCellUtils.ChangedItem item:changeditems)
      {
         if (changedrelems==null && !item.cells.isEmpty())
            changedrelems=item.cells;
         else if (changedrelems!=null)
            changedrelems.addAll(item.cells);
         if (item.expr!=null)
         {
            bodyexprs.add(item.expr);
         }
      }
      if (targetparent!=null)// remove from body axis
      {
         ReportBlockExpressionUtils.removeExpressionsFromAxis(targetparent, bodyexprs);
      }
      // Normalisation runs after the axis cleanup, on every non-footer insertion.
      reportblockhelper.normalizeTable(block);
      
      // With no changed cells, both lists are replaced by immutable empty lists, so the map below
      // stays empty.
      if (changedrelems == null)
      {
         changeditems=Collections.emptyList();
         changedrelems=Collections.emptyList();
      }
      
      Map<ElementId, IRSReportElement> map =new HashMap<>(1);
      // Only the first item's first cell is mapped, from the first source cell. If the first item
      // has no cells, the map is empty even when later items produced cells.
      if (!changeditems.isEmpty() && !changeditems.get(0).cells.isEmpty())
      {
         map.put(new ElementId(cells.get(0)), changeditems.get(0).cells.get(0));
      }
      
      return new SwapResult(changedrelems, map);
   }

   /**
    * A single expression goes into the target cell, with the insertion rule chosen by block type.
    */
   private List<IRSReportElement> dropExpressionInTableCell(IFormulaExpression expr, IRSCell target)
   {
      IRSReportBlock block =  ReportBlockUtils.getBlock(target);
      if (block instanceof IRSXTable)
      {
         return XTableCellInsert.dropExpressionIn(expr, target);
      }
      else if (block instanceof IRSForm)
      {
         return FormCellInsert.dropExpressionIn(expr, target);
      }
      else
      {
         return TableCellInsert.dropExpressionIn(expr, target);
      }
   }

   /**
    * The zone must not be CENTER and the target must not be a footer cell; a CENTER drop puts its
    * first expression in through dropExpressionInTableCell. Null items from the inserters are
    * skipped, and non-null item expressions are then removed from the target parent's axis.
    */
   private List<IRSReportElement> dropExpressionsBesideTableCell(List<IFormulaExpression> exprs, IRSCell target, CellZone cellzone) 
   {
      Check.isTrue(cellzone != CellZone.CENTER, "cellzone");
      Check.isTrue(!ReportBlockUtils.isFooterCell(target), "target");
      IRSReportBlock block = ReportBlockUtils.getBlock(target);
      Check.isNotNull(block, "target");

      List<IRSReportElement> changedrelems=new ArrayList<>();
      
      List<IFormulaExpression> bodyexprs=new ArrayList<>();
      IRSWob targetparent=(IRSWob)target.getParent();
      
      List<TableCellUtils.ChangedItem> changeditems=null;
      if (block instanceof IRSXTable)
      {
         changeditems = XTableCellInsert.dropExpressionsBeside(exprs, target, cellzone);
      }
      else if (block instanceof IRSForm)
      {
         changeditems = FormCellInsert.dropExpressionsBeside(exprs, target, cellzone);
      }
      else
      {
         changeditems = TableCellInsert.dropExpressionsBeside(exprs, target, cellzone);
      }
      
      for (TableCellUtils.ChangedItem item:changeditems)
      {
         if (item!=null)
         {
            changedrelems.addAll(item.cells);
            if (item.expr!=null)
            {
               bodyexprs.add(item.expr);
            }
         }
      }
      
      if (targetparent!=null)// remove from body axis
      {
         ReportBlockExpressionUtils.removeExpressionsFromAxis(targetparent, bodyexprs);
      }

      return changedrelems;
   }

   /**
    * Unlike copyCellsInBag, row must also be within the bag's row settings.
    */
   private List<IRSReportElement> dropExpressionsInBag(List<IFormulaExpression> exprs, IRSAbstractBag bag, int row, int offsetY, int offsetX)
   {
      Check.isTrue(exprs.size() > 0, "exprs");
      Check.isTrue(offsetY >= 0, "offsetY");
      Check.isTrue(offsetX >= 0, "offsetX");

      Check.isTrue(row >= 0, "row");
      Check.isInRange(row, "row", bag.getRowSettings());

      // A single expression behaves as in copyCellsInBag: a measure gives a free cell, a
      // non-measure gives a new section, and a null expression gives a free cell holding null.
      if (exprs.size() == 1)
      {
         List<IRSReportElement> inserted = new ArrayList<>();
         IFormulaExpression formula = exprs.get(0);
         if (formula != null)
         {
            if (formula.getQualification() == ExpressionQualification.MEASURE)
            {
               inserted.add(TableCellUtils.insertFreeCell(bag, row, offsetY, offsetX, formula));
            }
            else
            {
               inserted.add(TableCellInsert.insertSectionFromY(bag, row, offsetY, formula));
            }
         }
         else{
            inserted.add(TableCellUtils.insertFreeCell(bag, row, offsetY, offsetX, formula));
         }
         return inserted;
      }

      // Several expressions build a new vertical table at the drop position, whose first cell
      // takes them all from CENTER.
      IRSVTable vtab = reportblockhelper.createEmptyTable(bag.getStructure(), IRSVTable.class);
      bag.getChildren().add(vtab);
      vtab.setHorizontalOffset(offsetX);
      vtab.setVerticalOffset(offsetY);
      vtab.setRow(row);

      IRSCell target = (IRSCell) ((IRSWob) vtab.getElementAtZone(new Zone())).getChildren().get(0);
      return dropExpressionsInTableCell(exprs, target, CellZone.CENTER);
   }
   
   /**
    * On a footer target, only the first expression is set, replacing the cell's expression in
    * place. Otherwise, with CENTER, the first expression goes into the target and the rest go
    * beside it in its default next zone. Example: [E1,E2,E3] on CENTER puts E1 in the target and
    * E2 and E3 beside it; any other zone puts all three beside it.
    */
   private List<IRSReportElement> dropExpressionsInTableCell(List<IFormulaExpression> expressions, IRSCell target, CellZone cellzone)
   {
      Check.isTrue(expressions.size() > 0, "expressions");

      IRSReportBlock block = ReportBlockUtils.getBlock(target);
      Check.isNotNull(block, "target");
      
      Zone zone = reportblockhelper.getCellBelongZone(target);
      TableTool.ZoneType zonetype=TableCellUtils.getZoneType(zone, block);
      if (zonetype==TableTool.ZoneType.FOOTER)
      {
         IFormulaExpression expression = expressions.get(0);
         
         target.getCellContent().setExpression(expression);
         List<IRSReportElement> changed = new ArrayList<>();
         changed.add(target);
         
         return changed;
      }
      // The list is copied so that remove(0) below does not change the caller's list.
      List<IFormulaExpression> exprs = new ArrayList<>(expressions);
      List<IRSReportElement> newcells = new ArrayList<>();

      CellZone cellzonehere=cellzone;
      if (cellzonehere == CellZone.CENTER)
      {
         newcells=dropExpressionInTableCell(exprs.get(0), target);
         exprs.remove(0);
         cellzonehere = TableCellUtils.getDefaultNextCellZone(target);
      }
      newcells.addAll(dropExpressionsBesideTableCell(exprs, target, cellzonehere));
      return newcells;
   }
   
   /**
    * Only the first expression is used; it replaces the free cell's expression.
    */
   private List<IRSReportElement> dropExpressionsInFreeCell(List<IFormulaExpression> expression, IRSCell target)
   {
      return TableCellUtils.replaceFreeCellExpression(expression.get(0), target);
   }

   /**
    * Only the first expression is used; it becomes the section cell's expression.
    */
   private List<IRSReportElement> dropExpressionsInSectionCell(List<IFormulaExpression> expression, IRSCell target)
   {
      return TableCellUtils.replaceSectionCellExpression(expression.get(0), target);
   }

   /**
    * A null cell is refused, and a cell outside any report block is always accepted. Block cells
    * are judged by canDropInTableCell; the zone argument does not affect the answer.
    */
   @Override
   public boolean canDropIn(IRSCell cell, CellZone cellzone)
   {
      if (cell == null)
         return false;

      IRSReportBlock block = ReportBlockUtils.getBlock(cell);
      if (block == null)
         return true;
      
      return canDropInTableCell(cell);
   }

   /**
    * Only crosstab cells can be refused. A cell with no zone, a cell in the corner where both axes
    * are headers, or an object-name element in an extra header is rejected; every other block cell
    * is accepted.
    */
   private boolean canDropInTableCell(IRSCell target)
   {
      // do not allow drop in Xtab header cells or name element
      IRSReportBlock block = ReportBlockUtils.getBlock(target);
      if (block instanceof IRSXTable)
      {
         Zone zone = WobUtils.getElementWobBelongZone(target);
         
         if (zone == null)
            return false;
         
         if (zone.getHType() == CapType.HEADER && zone.getVType() == CapType.HEADER)
            return false;
         
         return !ExtraHeaderUtils.isObjectNameElement(target);
      }
      
      return true;
   }
   
   
   /**
    * The document must be a DocumentInstance. A missing or lean report spec skips the update;
    * otherwise the old-to-new element map is applied to the reference-cell mapping in the
    * session's cache.
    */
   private void updateRefCellIfNecessary(IDocumentInstance doc, Map<ElementId, IRSReportElement> map)
   {
      DocumentInstance d = Check.isInstanceOf(doc, DocumentInstance.class, "doc");
      ReportSpec rs=d.getReportSpec();
      if (rs==null || rs.isLean())
         return;
      final IDocumentSession session = rs.getDocumentSession();
      DocumentSessionCache cache = CacheHelper.getCache(session);
      cache.updateRefCellMapping(map);
   }
}
