/*
 * Edits and queries table report blocks, mostly by passing calls on to static utility classes and
 * to the injected services, while keeping its own logic for the harder edits. Those edits are
 * removing a row or column together with the calculations and axis expressions that its cells
 * carry, inserting an expression next to a cell, removing expressions by formula match, and
 * merging cells into one rectangle. Cells are expected to sit in an IRSWob whose parent is the
 * report block, and table.getZone maps that IRSWob back to its Zone. fService.compareFormula is
 * the equality test used wherever expressions are matched.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.calculation.CalculationRemover;
import com.torvevia.rebean.wi.toolbox.cell.ExtraHeaderUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.CalculationUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockExpressionUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockRowColumnUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.WobUtils;
import com.torvevia.rebean.wi.toolbox.model.ITableCalculation;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.ICalculationHelper;
import com.torvevia.rebean.wi.toolbox.services.IClassicalTableService;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.google.inject.Inject;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fields start as null and Guice field injection fills them after construction, so the methods
 * that use reHelper, ctService or fService need an injected instance.
 */
public class ReportBlockHelperImpl extends AbstractRebeanService implements IReportBlockHelper
{	
	@Inject
	private IReportElementHelper reHelper = null;
	@Inject
	private IClassicalTableService ctService = null;
	@Inject
	private IFormulaService fService = null;
	
	public List<IRSReportElement> getElementsOnStrip(IRSReportBlock element, TableElementStrip strip, int intersectflag)
	{
		return ReportBlockUtils.getElementsOnStrip(element, strip, intersectflag);
	}
	/**
	 * A null block fails the Check, while a null strip just returns 0 without calling the utility.
	 */
	public int getSizeTableRowColumn(IRSReportBlock block, TableElementStrip strip)
	{
        Check.isNotNull(block, "block");
		if(strip == null)
			return 0;		
    	return ReportBlockRowColumnUtils.getSizeTableRowColumn(block, strip);
    }	
	public int getSizeTableRowColumns(IRSReportBlock block, ZoneStrip strip, int firstindex, int lastindex)
	{
        Check.isNotNull(block, "block");
		if(strip == null)
			return 0;		
    	return ReportBlockRowColumnUtils.getSizeTableRowColumns(block, strip, firstindex, lastindex);
	}
	public TableElementStrip getStrip(IRSReportElement element, boolean isrow)
	{
		return ReportBlockUtils.getStrip(element, isrow);
	}	
	/**
	 * Keeps only IRSCell elements whose content type is FORMULA. When the strip has no elements it
	 * returns the immutable Collections.emptyList(); otherwise it returns a new mutable list,
	 * which may still be empty.
	 */
	public List<IFormulaExpression> getExpressionsOnStrip(IRSReportBlock block, TableElementStrip strip, int intersectflag)
	{
		List<IRSReportElement> elems = getElementsOnStrip(block, strip, intersectflag);
		if(!elems.isEmpty())
		{			
			List<IFormulaExpression> exprs = new ArrayList<IFormulaExpression>();
			for (IRSReportElement elem : elems)
			{
				if(elem instanceof IRSCell)
				{
					ICellContent cellcontent = ((IRSCell)elem).getCellContent();
					if(cellcontent.getContentType() == ContentType.FORMULA)
					{
						exprs.add(cellcontent.getExpression());
					}
				}
			}			
			return exprs;
		}
		return Collections.emptyList();
	}
	@Deprecated
	public void removeExpressionsFromAxis(IRSReportBlock block, boolean isrow, List<IFormulaExpression> exprs)
	{
		// The flag is inverted before delegating, so isrow true reaches ReportBlockExpressionUtils
		// as false.
		ReportBlockExpressionUtils.removeExpressionsFromAxis(block, !isrow, exprs);
	}
	public TableElementStrip getStrip(ZoneStrip zonestrip, int index)
	{
		return new TableElementStrip(zonestrip, index);
	}
	public List<Zone> getZonesOnStrip(IRSReportBlock block, ZoneStrip strip)
	{
		return ReportBlockUtils.getZonesOnStrip(block, strip);
	}
	public void insertRowColumn(IRSReportBlock block, TableElementStrip strip, TableElementStrip refstrip)
	{
        // Only block and strip are checked here; refstrip goes to the utility unchecked.
        Check.isNotNull(block, "block");
		Check.isNotNull(strip, "strip");        		
		ReportBlockRowColumnUtils.insertRowColumn(block, strip, refstrip);
	}
	public void insertRowColumn(IRSReportBlock block, TableElementStrip strip)
	{
        Check.isNotNull(block, "block");
		Check.isNotNull(strip, "strip");        		
		ReportBlockRowColumnUtils.insertRowColumn(block, strip);
	}
	public boolean isAutoFitTableRowColumn(IRSReportBlock block, TableElementStrip strip)
	{
        Check.isNotNull(block, "block");
        // A null strip reports false instead of failing.
        if(strip == null)
			return false;		
		return ReportBlockRowColumnUtils.isAutoFitTableRowColumn(block, strip);
	}
	/**
	 * Steps must run in this order: collect the expressions of the cells on the strip, remove
	 * calculations based on them while the row or column still exists, remove the strip, then drop
	 * the collected expressions from the block's axes. If the strip is the only one, the whole
	 * block is removed from its parent instead.
	 */
	public void removeRowColumn(IRSReportBlock block, TableElementStrip strip)
	{
        Check.isNotNull(block, "block");
		Check.isNotNull(strip, "strip");
		if(ReportBlockUtils.isOnlyStripInBlock(block, strip))
		{
			reHelper.removeFromParent(block);
			return;
		}
		boolean isxtablecolaxis = false;
		List<IFormulaExpression> exprs = null;
		List<IFormulaExpression> cexprs = null;
		ZoneStrip zstrip = strip.getZonestrip();
		// For a crosstable the zones searched depend on strip direction and type. Example: a BODY
		// column strip at index 2 takes column-2 cells of the no-argument Zone into exprs and of
		// Zone(BODY, HEADER) into cexprs.
		if(block instanceof IRSXTable)
		{
			if(zstrip.isRowStrip())
			{
				// Only header strips without a break count; isxtablecolaxis makes the later axis
				// removal for exprs use true instead of false.
				if(zstrip.getType() == CapType.HEADER && zstrip.getBreak()==null)
				{
					isxtablecolaxis = true;
					Zone z = new Zone(CapType.BODY, CapType.HEADER);
					exprs = getExpressions(block, z, true, strip.getIndex());
				}
				else if(zstrip.getType() == CapType.BODY)
				{
					// A body row collects from two zones at the same row index, Zone(HEADER, BODY)
					// first and then the no-argument Zone.
					Zone z = new Zone(CapType.HEADER, CapType.BODY);
					exprs = getExpressions(block, z, true, strip.getIndex());
					Zone zb = new Zone();
					exprs.addAll(getExpressions(block, zb, true, strip.getIndex()));
				}
			}
			else if(zstrip.getType() == CapType.HEADER && zstrip.getBreak()==null)
			{
				Zone z = new Zone(CapType.HEADER, CapType.BODY);
				exprs = getExpressions(block, z, false, strip.getIndex());				
			}
			else if(zstrip.getType() == CapType.BODY)
			{
				Zone zb = new Zone();
				exprs = getExpressions(block, zb, false, strip.getIndex());
				Zone z = new Zone(CapType.BODY, CapType.HEADER);
				cexprs = getExpressions(block, z, false, strip.getIndex());
			}
		}
		else
		{
			// In non-crosstables only BODY strips collect expressions; header and footer strips
			// are removed without touching calculations or axes.
			if(zstrip.getType() == CapType.BODY)
			{
				Zone z = new Zone();
				exprs = getExpressions(block, z, zstrip.isRowStrip(), strip.getIndex());
			}
		}
		if(exprs != null)
		{
			// Only exprs is checked against calculations; cexprs is not.
			removeCalculations(block, exprs);
		}

		ReportBlockRowColumnUtils.removeRowColumn(block, strip);
		
		if(exprs != null)
		{
			ReportBlockExpressionUtils.removeExpressionsFromAxis(block, isxtablecolaxis, exprs);
		}
		// cexprs is always removed with the axis flag true, whatever isxtablecolaxis holds.
		if(cexprs != null)
		{
			ReportBlockExpressionUtils.removeExpressionsFromAxis(block, true, cexprs);
		}
	}

	/**
	 * Compares every removed expression with every calculation's based-on expression; a
	 * calculation matching several expressions is listed once per match. Each listed calculation's
	 * formula is rebuilt from its base, type and orientation, then handed to CalculationRemover.
	 */
	private void removeCalculations(IRSReportBlock block, List<IFormulaExpression> exprs)
	{
		ICalculationHelper calHelper = ServiceProvider.getCalculationHelper();
		List<ITableCalculation> calculationElements = calHelper.getCalculations(block);
		if(!calculationElements.isEmpty())
		{
			List<ITableCalculation> calculationElementsToRemove = new ArrayList<ITableCalculation>();
			for(IFormulaExpression removeCalc : exprs)
			{
				for(ITableCalculation calculationElement : calculationElements)
				{
					if(fService.compareFormula(removeCalc, calculationElement.getBasedOnExpression(), true))
					{
						calculationElementsToRemove.add(calculationElement);
					}
				}
			}
			for(ITableCalculation toRemove : calculationElementsToRemove)
			{
				IFormulaExpression calculation = CalculationUtils.computeCalculationFormula(block, toRemove.getBasedOnExpression(), toRemove.getType(), toRemove.isHorizontal());
				CalculationRemover.removeCalculation(block, calculation);
			}
		}
	}
	
	/**
	 * When the strip is the only one, the block is kept and the content of every cell in every
	 * IRSWob child is cleared instead. No null check is made on block here.
	 */
	public void hideRowColumn(IRSReportBlock block, TableElementStrip strip)
	{
		if(ReportBlockUtils.isOnlyStripInBlock(block, strip))
		{
			for(IRSReportElement wob : block.getChildren())
			{
				if(wob instanceof IRSWob)
				{
					for(IRSReportElement cell : wob.getChildren())
					{
						if(cell instanceof IRSCell)
						{
							((IRSCell)cell).getCellContent().clearContent();
						}
					}
				}
			}
		}
		else
		{
			ReportBlockRowColumnUtils.hideRowColumn(block, strip);
		}
	}
	/**
	 * Takes only cells lying exactly on the strip with a span of 1. With rowstrip true and index
	 * 3, a cell at row 3 with span 1 is included, but a cell at row 2 with span 2 is skipped even
	 * though it covers row 3. The list is empty when the zone holds no IRSWob.
	 */
	private List<IFormulaExpression> getExpressions(IRSReportBlock block, Zone zone, boolean rowstrip, int index)
	{
		List<IFormulaExpression> exprs = new ArrayList<IFormulaExpression>();
		IRSReportElement element = block.getElementAtZone(zone);
		if(element instanceof IRSWob)
		{
			for(IRSReportElement child : element.getChildren())
			{
				if(!((rowstrip && child.getRow()==index && child.getRowSpan()==1) ||
					 (!rowstrip && child.getColumn()==index && child.getColumnSpan()==1)))						 
				{
					continue;
				}
				if(child instanceof IRSCell)
				{
					IRSCell cell = (IRSCell)child;
					exprs.add(cell.getCellContent().getExpression());
				}
			}
		}
		return exprs;
	}
	
    public void setSizeTableRowColumn(IRSReportBlock block, TableElementStrip strip, boolean isauto, int size)
    {
        Check.isNotNull(block, "block");
		// A null strip is ignored silently rather than rejected.
		if(strip == null)
			return;		
		ReportBlockRowColumnUtils.setSizeTableRowColumn(block, strip, isauto, size);
    }
    public void setSizeTableRowColumns(IRSReportBlock block, ZoneStrip strip, int firstindex, int lastindex, boolean isauto, int size, int zoom)
    {
        Check.isNotNull(block, "block");
		if(strip == null)
			return;			
		ReportBlockRowColumnUtils.setSizeTableRowColumns(block, strip, firstindex, lastindex, isauto, size, zoom);
    }
    
    public IRSVTable createDefaultTable(IContext context, IDocumentInstance doc, List<IFormulaExpression> exprs)
    {
    	return ctService.createDefaultTable( context,  doc,  exprs);    		
    }
    public <T extends IRSReportBlock> T createEmptyTable(IRSReportStructure structure, Class<T> type)
    {    	
    	return ctService.createEmptyTable(structure, type);
    }
    public IRSCell getCellAt(IRSWob cellmatrix, int row, int col)
    {
    	return WobUtils.getCellAt(cellmatrix, row, col);    	
    }
	public void normalizeCellMatrix(IRSWob cellmatrix, int first, int minrowcol)
	{
		ctService.normalizeCellMatrix(cellmatrix, first, minrowcol);
	}    	    
	public void normalizeTable(IRSReportBlock table)
	{
		ctService.normalizeTable(table);
	}	
	/**
	 * The flag passed to addExpression selects the mode: 0 fills the cell itself, 1 inserts before
	 * it, 2 inserts after it.
	 */
	public void addExpressionBefore(IRSCell cell, IFormulaExpression expr)
	{
		addExpression(cell, expr, 1);
	}
	public void addExpressionAfter(IRSCell cell, IFormulaExpression expr)
	{
		addExpression(cell, expr, 2);		
	}
	public void addExpressionInCell(IRSCell cell, IFormulaExpression expr)
	{
		addExpression(cell, expr, 0);		
	}	
	
	/**
	 * An empty cell (ContentType.NONE) gets the expression directly whatever the flag is.
	 * Otherwise flag 0 throws, and flags 1 and 2 insert a new row or column beside the cell and
	 * put the expression into the cell found there.
	 */
	private void addExpression(IRSCell cell, IFormulaExpression expr, int flag)
	{
		testCanAdd(cell);
				
		IRSWob cm = (IRSWob)cell.getParent();
		IRSReportBlock table = (IRSReportBlock)cm.getParent();
		
		Zone zone = table.getZone(cm);
				
		boolean isRow = isRow(table, zone);
				
		if(cell.getCellContent().getContentType()==ContentType.NONE)
		{
			addExpressionInEmptyCell(isRow, cell, expr);
			return;
		}
		if(flag==0)
		{
			throw new RuntimeException("The cell must be empty.");
		}
		
		ZoneStrip zstrip = new ZoneStrip(zone, isRow);
		int indexref;
		int index;
		// Before: the new strip takes the cell's own start index and uses that same strip as
		// reference. After: the new strip goes at start plus span and references the last strip
		// the cell covers. Example: a column-oriented cell at column 2 with span 2 gives index 4
		// and indexref 3.
		if(flag==1)
		{
			if(isRow)
			{
				index = cell.getRow();
			}
			else
			{
				index = cell.getColumn();
			}
			indexref = index;
		}
		else
		{
			if(isRow)
			{
				index = cell.getRow()+cell.getRowSpan();
			}
			else
			{
				index = cell.getColumn()+cell.getColumnSpan();
			}
			indexref = index-1;
		}
		int row, col;
		if(isRow)
		{
			row = index;
			col = cell.getColumn();
		}
		else
		{
			row = cell.getRow();
			col = index;
		}		
		
		TableElementStrip estrip = new TableElementStrip(zstrip, index);
		TableElementStrip erefstrip = new TableElementStrip(zstrip, indexref);
		insertRowColumn(table, estrip, erefstrip);

		// Relies on the first element at the new position being an IRSCell; the cast fails
		// otherwise.
		IRSCell newcell = (IRSCell)cm.getElements(row, col).get(0);
		addExpressionInEmptyCell(isRow, newcell, expr);		
	}
	private void addExpressionInEmptyCell(boolean isRow, IRSCell cell, IFormulaExpression expr)
	{		
		cell.getCellContent().setExpression(expr);
	}
	/**
	 * Vertical tables grow by columns, while horizontal tables and forms grow by rows. Other
	 * blocks, such as crosstables, use columns only when the zone's vertical type is BODY.
	 */
	private boolean isRow(IRSReportBlock table, Zone zone)
	{
		boolean isRow;
		if(table instanceof IRSVTable)
		{
			isRow = false;
		}
		else if(table instanceof IRSHTable || table instanceof IRSForm)
		{
			isRow = true;
		}
		else
		{
			if(zone.getVType()==CapType.BODY)
			{
				isRow = false;
			}
			else
			{
				isRow = true;
			}
		}
		return isRow;
	}
	
	/**
	 * Removes only the first matching cell; the overload below can repeat the removal.
	 */
	public void removeExpression(IRSReportBlock table, IFormulaExpression expr, SliceNDiceZoneType type)
	{
		removeExpression(table, expr, type, false);
	}
	
	public void removeExpression(IRSReportBlock table, IFormulaExpression expr, SliceNDiceZoneType type, boolean removeall)
	{
		Zone z;
		boolean rowbyrow;
		// Each zone type maps to a zone and a scan direction for WobUtils.getCellMatrix. Any other
		// type returns without doing anything.
		if(SliceNDiceZoneType.BODY.equals(type))
		{
			z = new Zone();				
			rowbyrow = true;
		}
		else if(SliceNDiceZoneType.VERTICAL.equals(type))
		{
			z = new Zone(CapType.HEADER, CapType.BODY);
			rowbyrow = false;
		}
		else if(SliceNDiceZoneType.HORIZONTAL.equals(type))
		{
			z = new Zone(CapType.BODY, CapType.HEADER);
			rowbyrow = true;
		}
		else
		{
			return;
		}		
		IRSReportElement e = table.getElementAtZone(z);
		if(e instanceof IRSWob)
		{
			IRSWob wob = (IRSWob)e;
			boolean needremove = removeExpression(wob, expr, rowbyrow);
			// With removeall, the scan restarts after each removal until a full pass finds no
			// match, because each pass removes at most one cell.
			while(needremove && removeall)
			{
				needremove = removeExpression(wob, expr, rowbyrow);
			}
		}
	}
	/**
	 * Returns true after removing the first matching cell in scan order. Null entries in the
	 * matrix, which are positions with no cell, are skipped.
	 */
	private boolean removeExpression(IRSWob wob, IFormulaExpression expr, boolean rowbyrow)
	{
		List<List<IRSCell>> lists = WobUtils.getCellMatrix(wob, rowbyrow);
		for (List<IRSCell> list : lists)
		{			
			for (IRSCell cell : list)
			{
				if(cell==null)
					continue;
				if(fService.compareFormula(cell.getCellContent().getExpression(), expr, true))
				{
					removeCell(cell);
					return true;
				}
			}				
		}
		return false;
	}	
	@Deprecated
	public void removeExpressionInCell(IRSCell cell)
	{
		removeCell(cell);
	}
	public void removeCell(IRSCell cell)
	{
		ReportBlockExpressionUtils.removeTableCellExpression(cell);
	}	
	/**
	 * Throws a RuntimeException when the cell is not inside a block or its zone fails
	 * testGoodZone. The parent is cast to IRSWob without a check.
	 */
	private void testCanAdd(IRSCell cell)
	{
		IRSReportBlock table = ReportBlockUtils.getBlock(cell);
		if(table==null)
		{
			throw new RuntimeException("The cell must be a table cell.");
		}
		IRSWob cm = (IRSWob)cell.getParent();		
		Zone zone = table.getZone(cm);
		if(!testGoodZone(table, zone))
		{
			throw new RuntimeException("The cell must be in a valide zone.");			
		}
	}
	/**
	 * Zones with any break are rejected. A crosstable accepts a zone where at least one type is
	 * BODY and neither is FOOTER, so Zone(HEADER, BODY) passes and Zone(BODY, FOOTER) fails. Other
	 * blocks need both types to be BODY.
	 */
	private boolean testGoodZone(IRSReportBlock table, Zone zone)
	{
		if(zone.getHBreak() != null || zone.getVBreak() != null)
		{
			return false;
		}
		
		if(table instanceof IRSXTable)
		{
			if((zone.getHType() == CapType.BODY || zone.getVType() == CapType.BODY)&&
				zone.getHType() != CapType.FOOTER &&
				zone.getVType() != CapType.FOOTER)
			{
				return true;
			}
		}
		else
		{
			if(zone.getHType() == CapType.BODY && zone.getVType() == CapType.BODY)
			{
				return true;
			}
		}	
		return false;
	}
	/**
	 * Non-crosstables are searched only in the no-argument Zone. Crosstables search three zones,
	 * and all three lookups run even after an early match.
	 */
	public boolean isInReportBlock(IRSReportBlock table, IFormulaExpression expr)
	{
		if(!(table instanceof IRSXTable))
		{
			return isInCellMatrix(table.getElementAtZone(new Zone()), expr);				
		}
		else
		{
			boolean b1 = isInCellMatrix(table.getElementAtZone(new Zone()), expr);
			boolean b2 = isInCellMatrix(table.getElementAtZone(new Zone(CapType.HEADER, CapType.BODY)), expr);
			boolean b3 = isInCellMatrix(table.getElementAtZone(new Zone(CapType.BODY, CapType.HEADER)), expr);
				return b1 || b2 || b3;
		}
	}
	/**
	 * A missing element or a non-IRSWob element gives false; only FORMULA cells are compared.
	 */
	private boolean isInCellMatrix(IRSReportElement cm, IFormulaExpression expr)
	{
		if(cm==null)
			return false;			
		if(!(cm instanceof IRSWob))
			return false;
		for (IRSReportElement e : cm.getChildren())
		{
			if(e instanceof IRSCell)
			{
				ICellContent content = ((IRSCell)e).getCellContent();
				if(content.getContentType() == ContentType.FORMULA)
				{
					if(fService.compareFormula(expr, content.getExpression(), true))
					{
						return true;
					}
				}
			}				
		}
		return false;		
	}	
	/**
	 * Crosstables are rejected. The header zone is Zone(BODY, HEADER) for vertical tables and
	 * Zone(HEADER, BODY) for horizontal ones; any other simple block, such as a form, gets null.
	 */
	public IRSWob getHeader(IRSReportBlock block)
	{
		IRSReportElement e;
	    if (block instanceof IRSXTable) 
	    {
	      throw new IllegalArgumentException("This method is only for simple table");
	    }
	    
	    if ((block instanceof IRSVTable))
	    {
	      Zone z = new Zone(CapType.BODY, CapType.HEADER, null, null);
	      e = block.getElementAtZone(z);
	    }
	    else if ((block instanceof IRSHTable))
	    {
	      Zone z = new Zone(CapType.HEADER, CapType.BODY, null, null);
	      e = block.getElementAtZone(z);
	    }
	    else 
	    {
	      e = null;
	    }
	    if ((e instanceof IRSWob))
	    {
	      return (IRSWob)e;
	    }
	    return null;
	}
	/**
	 * Same dispatch as getHeader but with FOOTER in place of HEADER.
	 */
	public IRSWob getFooter(IRSReportBlock block)
	{
		IRSReportElement e;
		if (block instanceof IRSXTable) 
		{
			throw new IllegalArgumentException("This method is only for simple table");
		}
		if ((block instanceof IRSVTable))
		{			
		    Zone z = new Zone(CapType.BODY, CapType.FOOTER, null, null);
		    e = block.getElementAtZone(z);
		}
		else if ((block instanceof IRSHTable))
		{
		    Zone z = new Zone(CapType.FOOTER, CapType.BODY, null, null);
		    e = block.getElementAtZone(z);
		}
		else
		{
		    e = null;
		}
		if ((e instanceof IRSWob))
		{
		    return (IRSWob)e;
		}
		return null;
	}
	/**
	 * This and the following getVertical and getHorizontal accessors all go through
	 * getZoneInXTable, so any block that is not a crosstable throws.
	 */
	public IRSWob getVerticalHeader(IRSReportBlock block)
	{
	    Zone z = new Zone(CapType.BODY, CapType.HEADER, null, null);
	    return getZoneInXTable(block, z);
	}
	public IRSWob getVerticalFooter(IRSReportBlock block)
	{
	    Zone z = new Zone(CapType.BODY, CapType.FOOTER, null, null);
	    return getZoneInXTable(block, z);
	}
	public IRSWob getVerticalFooter(IRSReportBlock block, CapType type)
	{
	    Zone z = new Zone(type, CapType.FOOTER, null, null);
	    return getZoneInXTable(block, z);
	}
	public IRSWob getHorizontalHeader(IRSReportBlock block)
	{
	    Zone z = new Zone(CapType.HEADER, CapType.BODY, null, null);
	    return getZoneInXTable(block, z);
	}
	public IRSWob getHorizontalHeader(IRSReportBlock block, CapType type)
	{
	    Zone z = new Zone(CapType.HEADER, type, null, null);
	    return getZoneInXTable(block, z);
	}
	public IRSWob getHorizontalFooter(IRSReportBlock block)
	{
	    Zone z = new Zone(CapType.FOOTER, CapType.BODY, null, null);
	    return getZoneInXTable(block, z);
	}
	public IRSWob getHorizontalFooter(IRSReportBlock block, CapType type)
	{
	    Zone z = new Zone(CapType.FOOTER, type, null, null);
	    return getZoneInXTable(block, z);
	}

	/**
	 * Returns null when the zone holds nothing or holds something other than an IRSWob.
	 */
	private IRSWob getZoneInXTable(IRSReportBlock block, Zone z)
	{
		IRSReportElement e;
	    if (!(block instanceof IRSXTable)) 
	    {
	      throw new IllegalArgumentException("This method is only for cross table");
	    }
	    e = block.getElementAtZone(z);
	    if ((e instanceof IRSWob))
	    {
	      return (IRSWob)e;
	    }
	    return null;
	}	
	
	public boolean canMergeCells(List<IRSCell> cells)
	{
		return getMergeCellInfo(cells)!=null;
	}
	
	/**
	 * The surviving cell is the first cell in the list, not the top-left one. Every other cell is
	 * removed from its parent and its expression collected. The survivor is then moved and
	 * stretched to the bounding rectangle, and the collected expressions are removed from the axis
	 * of the IRSWob.
	 */
	public void mergeCells(List<IRSCell> cells)
	{
		MergeCellsInfo info = getMergeCellInfo(cells);
		if(info==null)
		{
			throw new IllegalArgumentException("Cells can't be merged.");
		}
		
		List<IFormulaExpression> exprs = new ArrayList<IFormulaExpression>();
		for (IRSCell c : cells)
		{
			if(c!=info.firstcell)
			{
				exprs.add(c.getCellContent().getExpression());
				c.removeFromParent();
			}
		}
		info.firstcell.setRow(info.t);
		info.firstcell.setRowSpan(info.b-info.t);
		info.firstcell.setColumn(info.l);
		info.firstcell.setColumnSpan(info.r-info.l);
		
		ReportBlockExpressionUtils.removeExpressionsFromAxis(info.cm, exprs);		
	}
	
	/**
	 * t and l are inclusive start indexes, while b and r are exclusive ends (start plus span), so
	 * spans are b-t and r-l.
	 */
	private static class MergeCellsInfo
	{
		IRSWob cm;
		IRSCell firstcell;
		int t;
		int b;
		int l;
		int r;
		
		MergeCellsInfo(IRSWob cm, IRSCell firstcell, int t, int b, int l, int r)
		{
			this.cm = cm;
			this.firstcell = firstcell;
			this.t = t;
			this.b = b;
			this.l = l;
			this.r = r;
		}

	}
	
	/**
	 * Needs at least two cells, all in the first cell's IRSWob, and builds their bounding box.
	 * Every other child of that IRSWob must lie wholly outside the box; gaps inside the box are
	 * allowed. Example: 1x1 cells at (0,0) and (0,1) give t=0, b=1, l=0, r=2, and a cell at (1,0)
	 * still passes because t1=1 >= b=1.
	 */
	private MergeCellsInfo getMergeCellInfo(List<IRSCell> cells)
	{
		if(cells.size()<2)
		{
			return null;
		}
		IRSCell firstcell = cells.get(0);
		IRSReportElementContainer parent = firstcell.getParent();
		if(!(parent instanceof IRSWob))
		{
			return null;
		}
		IRSWob cm = (IRSWob)parent;
		
		int t = firstcell.getRow();
		int b = t + firstcell.getRowSpan();
		int l = firstcell.getColumn();
		int r = l + firstcell.getColumnSpan();
		
		for (IRSCell c : cells)
		{
			if(c.getParent()!=cm)
			{
				return null;
			}
			int t1 = c.getRow();
			int b1 = t1 + c.getRowSpan();
			int l1 = c.getColumn();
			int r1 = l1 + c.getColumnSpan();
			if(t1<t)
			{
				t = t1;
			}
			if(b1>b)
			{
				b = b1;
			}
			if(l1<l)
			{
				l = l1;
			}
			if(r1>r)
			{
				r = r1;
			}
		}
		for (IRSReportElement e : cm.getChildren())
		{
			if(!cells.contains(e))
			{
				int t1 = e.getRow();
				int b1 = t1 + e.getRowSpan();
				int l1 = e.getColumn();
				int r1 = l1 + e.getColumnSpan();
				
				// h means the other element lies entirely left or right of the box, and v means
				// entirely above or below it; overlap on both axes means it intersects the box and
				// blocks the merge.
				boolean h = l>=r1 || r <= l1;
				boolean v = t>=b1 || b <= t1;
				if(!(h || v))
				{
					return null;
				}
			}
		}
		
		return new MergeCellsInfo(cm, firstcell, t, b, l, r);
	}	
	public boolean canSplitCell(IRSCell cell)
	{
		Check.isNotNull(cell, "cell");
		if(!(cell.getParent() instanceof IRSWob))
		{
			return false;
		}
		// Only a cell in an IRSWob that spans more than one row or column can be split.
		return cell.getRowSpan()>1 || cell.getColumnSpan()>1;
	}	
	public void splitCell(IRSCell cell)
	{
		if(!canSplitCell(cell))
		{
			throw new IllegalArgumentException("Cell can't be split.");
		}
		ReportBlockRowColumnUtils.splitCell(cell, 3);
	}
	public IRSReportBlock getTable(IRSReportElement element)
	{
		return ReportBlockUtils.getBlock(element);
	}
	@Deprecated
	public int estimateMinimalRowHight(IRSReportBlock block, TableElementStrip strip)
	{
		// Uses intersect flag 2 and estimates from the first element only; a strip with no
		// elements gives 0.
		List<IRSReportElement> elements = getElementsOnStrip(block, strip, 2);
		if(elements.size()==0)
		{
			return 0;
		}
		return reHelper.estimateMinimalHeight(elements.get(0));
	}	
	/**
	 * Returns null when the cell is not in a block; otherwise the parent is cast to IRSWob and
	 * mapped to its zone.
	 */
	public Zone getCellBelongZone(IRSCell tablecell)
	{
		IRSReportBlock table = ReportBlockUtils.getBlock(tablecell);
		if(table!=null)
		{
			IRSWob parent = (IRSWob)tablecell.getParent();
			return table.getZone(parent);
		}
		
		return null;
	}
	public boolean isBelongToZone(IRSCell tablecell, Zone zone)
	{
		IRSReportBlock table = ReportBlockUtils.getBlock(tablecell);
		if(table!=null)
		{
			IRSWob parent = (IRSWob)tablecell.getParent();
			Zone parentzone = table.getZone(parent);
			
			// Match is by Zone.equals on the zone of the cell's IRSWob; a cell outside any block
			// gives false.
			return parentzone.equals(zone);
		}
		
		return false;		
	}
	public boolean isBodyCell(IRSCell cell)
	{
		return ReportBlockUtils.isBodyCell(cell);
	}	
	@Deprecated
	public void insertEmptyRowColumn(IRSReportBlock block, TableElementStrip strip)
	{
		insertRowColumn(block, strip);
	}
	@Deprecated
	public void removeEmptyRowColumn(IRSReportBlock block, TableElementStrip strip)
	{
		ReportBlockUtils.removeEmptyRowColumn(block, strip);				
	}	
	public void removeEmptyZones(IRSReportBlock block, ZoneStrip zonestrip)
	{
		ReportBlockUtils.removeZonesIfAllEmpty(block, zonestrip);
	}
	/**
	 * Returns true at the first expression, on any axis, whose qualification is HIERARCHY.
	 */
	public boolean hasHierarchyOnAxis(IRSDynamicBlock block)
	{			
		int n = block.countAxis();
		for (int i = 0; i < n; i++)
		{
			IRSAxis axis = block.getAxis(i);
			for (IFormulaExpression expr : axis.getExpressions())
			{
				if(expr.getQualification() == ExpressionQualification.HIERARCHY)
				{
					return true;
				}
			}
		}		
		return false;
	}

	/**
	 * Only crosstables whose object-name count from ExtraHeaderUtils is above 0 are checked; every
	 * other case gives false.
	 */
	public boolean isObjectNameCell(IRSCell cell)
	{
		IRSReportBlock table = ReportBlockUtils.getBlock(cell);
		if(table instanceof IRSXTable)
		{
			if(ExtraHeaderUtils.isObjectNameVisible((IRSXTable) table)>0)
			{
				return ExtraHeaderUtils.isObjectNameElement(cell);								
			}
		}
		
		return false;
	}

}
