/*
 * Copies, swaps and inserts cells and formula expressions inside simple vertical or horizontal
 * tables, and finds related cells in tables and forms. copyInSameTable picks one path from the
 * target's zone and the drop position: replace a footer cell, replace a whole row or column strip,
 * add a strip, or insert one cell beside the target. insertTableCellsIntoSimpleTable and
 * dropExpressionsBeside insert a series of cells or expressions, and each step opens a new strip
 * and fills its body cell and then its header cells. dropExpressionIn replaces an expression in
 * place and refreshes the matching name-of cell. The static service handles are shared by every
 * method. Results come back as SwapResult or ChangedItem: the changed cells, plus a map from each
 * source element's ElementId to the cell that received its copy.
 */
package com.torvevia.rebean.wi.toolbox.cell;

import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.model.expression.IFormulaContent;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IRSAbstractBag;
import com.torvevia.rebean.wi.model.reportspec.IRSBag;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSSimpleTable;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.cell.TableCellUtils.ChangedItem;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockExpressionUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.TableTool;
import com.torvevia.rebean.wi.toolbox.impl.utils.TableTool.TableType;
import com.torvevia.rebean.wi.toolbox.impl.utils.WobUtils;
import com.torvevia.rebean.wi.toolbox.model.CellZone;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.ISectionHelper;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.function.FunctionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableCellInsert {
	
	/**
	 * Services are fetched from Core once, when the class is initialised, and are shared by all
	 * static methods below.
	 */
	private static IComplexFormulaService cformulaservice = 
		Core.getService(IComplexFormulaService.class);
	private static IFormulaService fservice = 
		Core.getService(IFormulaService.class);
	private static IReportBlockHelper reportblockhelper = 
		Core.getService(IReportBlockHelper.class);
	private static IReportElementHelper reportelemhelper = 
		Core.getService(IReportElementHelper.class);
	private static ISectionHelper sectionhelper = 
		Core.getService(ISectionHelper.class);
	
	/**
	 * Entry 0 is the no-argument zone, which insertExprIntoSimpleTable looks up as the table body.
	 * Entries 1 and 2 are the two mixed body/header zones, the same pair that
	 * isSimpleTableNameOfCell treats as name-of zones.
	 */
	static Zone[] ReferenceZone = {new Zone(), 
		new Zone(CapType.BODY, CapType.HEADER), new Zone(CapType.HEADER, CapType.BODY)};

	/**
	 * The footer check uses the zone of the target as passed in. Both cells are then moved to
	 * their body cells, so that strip work is anchored in the body. The zone is recomputed only
	 * when the target's body cell is a different cell.
	 */
	public static SwapResult copyInSameTable(IRSCell tobecopied, IRSCell target, CellZone cellzone, 
			boolean keepbreakfrom) {	
		
		Zone tozone = reportblockhelper.getCellBelongZone(target);
		
		// the target is the footer of the table
		if(TableCellUtils.isFooterZone(tozone)) {
			// A footer drop replaces only this one cell. The result holds just the target, mapped
			// from the source's id.
			TableCellUtils.replaceFreeCellExpressionAndFormat(tobecopied, target);
			List<IRSReportElement> changedcells = new ArrayList<IRSReportElement>(1);
			changedcells.add(target);
			Map<ElementId, IRSReportElement> map = new HashMap<ElementId, IRSReportElement>(1);
			map.put(new ElementId(tobecopied), target);
			return new SwapResult(changedcells, map);
		}
		
		IRSCell tobecopiedbodycell = TableCellUtils.getBodyCell(tobecopied);
		// make sure that it is always the body cell to be copied
		if(tobecopiedbodycell==null)
			tobecopiedbodycell = tobecopied;
		
		IRSCell bodytarget = TableCellUtils.getBodyCell(target);
		// if target has no other body cell, does not change its zone.
		if(bodytarget==null||bodytarget==target)
			bodytarget = target;
		else
			tozone = reportblockhelper.getCellBelongZone(bodytarget);

		// At this point tozone belongs to bodytarget, and copyInSameZone uses it to choose row or
		// column direction.
		return copyInSameZone(tozone, tobecopiedbodycell, bodytarget, cellzone, keepbreakfrom);
		
	}
	
	public static SwapResult swapInsideSameZone(IRSCell cell1, IRSCell cell2, Zone zone) {
		return TableCellUtils.swapInsideSameZone(cell1, cell2, zone);
	}
	
	/**
	 * CENTER replaces the target's whole strip, with its direction taken from isDefaultRowInsert.
	 * A drop the regular-insert test accepts appends a copied strip. Any other drop falls back to
	 * inserting a single cell plus its headers through copyCell.
	 */
	private static SwapResult copyInSameZone(Zone zone, IRSCell tobecopied, IRSCell target, CellZone cellzone, 
			boolean keepbreakfrom) {		
		
		IRSReportBlock table = ReportBlockUtils.getBlock(target);
		
		// replace the content of the table-cell
		if(cellzone == CellZone.CENTER)
			return replaceRowColInTable(tobecopied, target, 
					TableCellUtils.isDefaultRowInsert(zone, table), keepbreakfrom);
		
		// add or replace a row of columns into the table 
		if(performSimpleTableRegularInsert(tobecopied, cellzone)) {
			return addRowColInTable(table, tobecopied, target, cellzone, 
					TableCellUtils.isRowInsert(cellzone, zone, table), keepbreakfrom);
		}
		
		TableCellUtils.ChangedItem ci = copyTableCellIntoSimpleTable(target, tobecopied, cellzone);		
		return new SwapResult(ci.cells, ci.map);
		
	}

	/**
	 * Returns true only when the cell sits in the body/body wob and has a header cell, and the
	 * drop runs along the table's strips. That means a vertical table with LEFT or RIGHT and a
	 * one-row body, or a horizontal table with TOP or BOTTOM and a one-column body. Example: a
	 * vertical table with one body row and a drop on RIGHT gives true, so the whole column is
	 * duplicated.
	 */
	private static boolean performSimpleTableRegularInsert(IRSCell target, CellZone cellzone) {
		IRSReportBlock block = ReportBlockUtils.getBlock(target);
		IRSWob wob = (IRSWob)target.getParent();
		Zone zone = block.getZone(wob);
		if(zone.getHType()==CapType.BODY && zone.getVType()==CapType.BODY) {
			IRSCell headercell = TableCellUtils.getHeaderCell(target);
			if(headercell==null) {
				return false;
			} else {
				if(block instanceof IRSVTable 
						&& (cellzone == CellZone.LEFT || cellzone == CellZone.RIGHT)
						&& wob.getRowCount()==1)
						return true;
				else if (block instanceof IRSHTable 
						&& (cellzone == CellZone.TOP || cellzone == CellZone.BOTTOM)
						&& wob.getColumnCount()==1)
						return true;
				else
					return false;
			}
		} 
		return false;		
	}

	static SwapResult addRowColInTable(IRSReportBlock table, IRSCell tobecopied, 
			IRSCell target, CellZone cellzone, boolean rowdupli, boolean keepbreakfrom) {
		// rowdupli chooses whether a row strip or a column strip is read from the source and
		// opened beside the target.
		TableElementStrip tobecopiedstrip = reportblockhelper.getStrip(tobecopied, rowdupli);
		List<IRSReportElement> tobecopiedelems = ReportBlockUtils.getElementsOnStrip(table, tobecopiedstrip, 0);
		//TODO also consider report element is cell with various length need to be duplicated different times.
		TableElementStrip addstrip =  TableCellUtils.getAvailableTargetStrip(target, cellzone, rowdupli, tobecopied);
		List<IRSReportElement> addelems = ReportBlockUtils.getElementsOnStrip(table, addstrip, 0);
		return copyRowColInsideTable(tobecopiedelems, addelems, rowdupli, keepbreakfrom);
	}

	/**
	 * Moves the first cell, in list order, whose zone matches any reference zone to index 0, so a
	 * body or name-of cell leads the result. The loop breaks right after remove, which keeps the
	 * for-each iterator from being used on a changed list. If nothing matches, the list keeps its
	 * order.
	 */
	private static void makeBodyCellAsFirst(List<IRSReportElement> cells) {	
		IRSReportElement bodycell = null;
		for(IRSReportElement cell : cells) {
			Zone zone = reportblockhelper.getCellBelongZone((IRSCell)cell);
			if(zone.equals(ReferenceZone[0])) {
				bodycell = cell;
				cells.remove(cell);
				break;
			} else if (zone.equals(ReferenceZone[1]) ) {
				bodycell = cell;
				cells.remove(cell);
				break;
			} else if (zone.equals(ReferenceZone[2])) {
				bodycell = cell;
				cells.remove(cell);
				break;
			}
		}
		if(bodycell!=null)
			cells.add(0, bodycell);
	}

	/**
	 * The target's old formula is captured before copying, because copyRowColInsideTable
	 * overwrites the target's content. That expression is then removed from the axis of the
	 * target's wob. It is removed only when the target held a formula and has a parent.
	 */
	static SwapResult replaceRowColInTable(IRSCell tobecopied, IRSCell target, boolean rowdupli, boolean keepbreakfrom) {
		List<IFormulaExpression> exprs = new ArrayList<IFormulaExpression>();
		if(target.getCellContent().getContentType()==ContentType.FORMULA)
			exprs.add(target.getCellContent().getExpression());

		IRSWob targetparent = (IRSWob)target.getParent();
		IRSReportBlock table = ReportBlockUtils.getBlock(target);
		TableElementStrip targetstrip = reportblockhelper.getStrip(target, rowdupli);
		
		TableElementStrip tobecopiedstrip = reportblockhelper.getStrip(tobecopied, rowdupli);
		List<IRSReportElement> elemsontargetstrip = reportblockhelper.getElementsOnStrip(table, targetstrip,0);
		List<IRSReportElement> elemstobecopied = reportblockhelper.getElementsOnStrip(table, tobecopiedstrip,0);
		
		SwapResult changedlist = copyRowColInsideTable(elemstobecopied, elemsontargetstrip, rowdupli, keepbreakfrom);
		
		if(targetparent != null && !exprs.isEmpty()) {
			ReportBlockExpressionUtils.removeExpressionsFromAxis(targetparent, exprs);
		}
		return changedlist; 
	}

	/**
	 * For each cell on the target strip, copies from every source cell that lines up with it and
	 * lies in the same zone. Lining up means the same column when rows are duplicated, or the same
	 * row when columns are duplicated. Example: with rowdupli, source row 2 and target row 5, cell
	 * (5,1) receives (2,1), provided both are in the same zone.
	 */
	private static SwapResult copyRowColInsideTable(List<IRSReportElement> elemstobecopied,
			List<IRSReportElement> elemsontargetstrip, boolean rowdupli, boolean keepbreakinfo) {
		
		List<IRSReportElement> changedcells = new ArrayList<IRSReportElement>();
		Map<ElementId, IRSReportElement> map = new HashMap<ElementId, IRSReportElement>();
		
		for(IRSReportElement elem : elemsontargetstrip) {
			if(elem instanceof IRSCell) {
				IRSCell targetcell = (IRSCell)elem;
				Zone thiscellzone = reportblockhelper.getCellBelongZone(targetcell);
				for(IRSReportElement becopiedelem : elemstobecopied) {
					if(becopiedelem instanceof IRSCell			
						&& ((rowdupli && becopiedelem.getColumn()==targetcell.getColumn())||
								(!rowdupli && becopiedelem.getRow()==targetcell.getRow()))) {
						Zone becopiedelemzone = reportblockhelper.getCellBelongZone((IRSCell)becopiedelem);
						if(becopiedelemzone.equals(thiscellzone)) {
							boolean r;
							// When break info is not kept, a footer target in the break's
							// direction is cleared rather than filled, by copying from null. It
							// gets no map entry, and its duplicate-info type is reset.
							if(!keepbreakinfo && ((rowdupli && becopiedelem.getHorizontalBreak()!=null && thiscellzone.getHType()==CapType.FOOTER)
									||(!rowdupli && becopiedelem.getVerticalBreak()!=null && thiscellzone.getVType()==CapType.FOOTER))){
								r = TableCellUtils.copyCellContent(null, targetcell, false);
								if(r)
									targetcell.setBreakDuplicateInfoType(null);
							} else {
								r = TableCellUtils.copyCellContent((IRSCell)becopiedelem, targetcell, false);
								if(r) {
									map.put(new ElementId(becopiedelem), targetcell);
									
									if(keepbreakinfo && becopiedelem.getBreakDuplicateInfoType()!=null)
										targetcell.setBreakDuplicateInfoType(becopiedelem.getBreakDuplicateInfoType());
									
									// Breaks are copied only when the source has one, so an
									// existing break on the target is never cleared here.
									if(becopiedelem.getVerticalBreak()!=null)
										targetcell.setVerticalBreak(becopiedelem.getVerticalBreak());
									
									if(becopiedelem.getHorizontalBreak()!=null)
										targetcell.setHorizontalBreak(becopiedelem.getHorizontalBreak());
								}
							}
							// Several source cells can match one target, so the target is added
							// only once.
							if(r&&!changedcells.contains(targetcell))
								changedcells.add(targetcell);
						}
					}
				}		
			}
		}
		makeBodyCellAsFirst(changedcells);
		return new SwapResult(changedcells,map);		
	}
	
	/**
	 * isdefaultinsert is computed once, from the original target. With CENTER, the first cell
	 * replaces the target's expression and format in place, and its ChangedItem lists only the
	 * target. Each other cell is inserted beside a target by copyCell.
	 */
	public static List<ChangedItem> insertTableCellsIntoSimpleTable(List<IRSCell> cells, IRSCell target, CellZone cellzone) {
		
		List<ChangedItem> changeditems = new ArrayList<ChangedItem>();
		IRSCell currenttarget = target;		
		
		boolean isdefaultinsert = TableCellUtils.performRegularInsert(target, cellzone);
		boolean first = true;
		for(IRSCell cell : cells) {
			if(first&&cellzone==CellZone.CENTER) {
				ChangedItem changeditem = new ChangedItem();
				IFormulaExpression expr = cell.getCellContent().getExpression();
				changeditem.expr = expr;
				dropExpressionIn(expr, target);
				TableCellUtils.copyCellFormat(cell, target);
				changeditem.cells.add(target);
				changeditems.add(changeditem);
				first = false;
			} else {
				boolean isformula = cell.getCellContent().getContentType() == ContentType.FORMULA;
				// Only formula cells open new strips. Constant and empty cells are written into
				// the original target itself.
				ChangedItem changed = copyCell(cell, isformula ? currenttarget : target, cellzone, isdefaultinsert);
				changeditems.add(changed);		
				// On RIGHT or BOTTOM, the next formula cell is placed beside the body cell that
				// was just created, so successive cells are chained outward. LEFT and TOP keep the
				// original target.
				if (isformula && (cellzone == CellZone.RIGHT || cellzone == CellZone.BOTTOM)) {
					currenttarget = (IRSCell) changed.cells.get(0);
				}
			}
		}

		return changeditems;
	}

	private static ChangedItem copyTableCellIntoSimpleTable(IRSCell target, IRSCell source, CellZone cellzone) {
		boolean isdefaultinsert = TableCellUtils.performRegularInsert(target, cellzone);
		return copyCell(source, target, cellzone, isdefaultinsert);
	}

	/**
	 * Returns the new body cell first, followed by any header cells that were filled. The first
	 * entry may be null when the new strip has no empty body cell to write into. The reference
	 * body cell comes from one of three cases: the target itself, the body cell whose expression
	 * matches the target's name-of, or the body cell at the target's position.
	 */
	private static List<IRSCell> insertExprIntoSimpleTable(IRSCell target, IFormulaExpression bodyExpr,
			IFormulaExpression headerExpr, CellZone cellzone, boolean isdefaultinsert, boolean withNameOf) {
		
		IRSSimpleTable block = (IRSSimpleTable)ReportBlockUtils.getBlock(target);
		IRSCell bodycell = null;
		List<IRSCell> headercells = null;
		
		// get reference cell (body cell) and get header cells that are related to the body
		if(ReportBlockUtils.isBodyCell(target)) {
			bodycell = target;
			headercells = getHeaderCellsByBodyCell(bodycell);			
		} else {
			bodycell = getBodyCellByHeaderNameOfCell(block, target);
			if(bodycell!=null)
				headercells = getHeaderCellsByBodyCell(bodycell);
			else {
				IRSWob body = (IRSWob)block.getElementAtZone(ReferenceZone[0]);
				int row = target.getRow();
				int column = target.getColumn();
				// BOTTOM and RIGHT use the far edge of a spanning target, and the result is
				// clamped to the body's size. Example: a target at column 3 spanning 2, dropped
				// RIGHT, gives column 4. If the body has 4 columns, this is clamped to 3.
				if(cellzone == CellZone.BOTTOM)
					row = row+target.getRowSpan()-1;
				else if(cellzone == CellZone.RIGHT)
					column = column+target.getColumnSpan()-1;
				if(row>=body.getRowCount())
					row = body.getRowCount()-1;
				if(column>=body.getColumnCount())
					column = body.getColumnCount()-1;
				bodycell = WobUtils.getCellAt(body, row, column);					
				// When no body cell is tied to the header, the target is treated as the only
				// header to extend.
				headercells = new ArrayList<IRSCell>();
				headercells.add(target);
			}
		}
		
		// compute new strip
		Zone targetzone = WobUtils.getElementWobBelongZone(bodycell);
		boolean isrowdirection = TableCellUtils.isRowInsert(cellzone, targetzone, block);
		TableElementStrip targetstrip = TableCellUtils.getAvailableTargetStrip(bodycell, cellzone, isrowdirection, bodycell);
		bodycell = setBodyCellContentOnStrip(bodyExpr, block, targetstrip, bodycell);
		List<IRSCell> cells = new ArrayList<IRSCell>();
		cells.add(bodycell);

		List<IRSCell> addedheadercells = null;
		// The header list can be empty but never null, because getHeaderCellsByBodyCell returns an
		// empty list rather than null.
		if(!headercells.isEmpty()) {
			// The name-of formula wraps headerExpr. It is used only when withNameOf is set;
			// otherwise the header receives headerExpr itself.
			IFormulaExpression nameof = cformulaservice.createSimpleFunctionCallFormula(
					block.getStructure(), headerExpr, FunctionType.NAMEOF);
			// A default insert fills every header on the body's strip. Otherwise each header gets
			// its own strip, opened beside that header.
			if(isdefaultinsert)
				addedheadercells = setHeaderCellsContentOnStrip((withNameOf?nameof:headerExpr), block, targetstrip, headercells);
			else {
				addedheadercells = new ArrayList<IRSCell>();
				for(IRSCell headercell : headercells) {					
					targetstrip = TableCellUtils.getAvailableTargetStrip(headercell, cellzone, isrowdirection, headercell);
					addedheadercells.addAll(setHeaderCellsContentOnStrip((withNameOf?nameof:headerExpr), block, targetstrip, Collections.singletonList(headercell)));
				}
			}
			cells.addAll(addedheadercells);
		}
		return cells;
	}
	
	
	/**
	 * Footer targets are rejected. Each expression goes into a new strip with its name-of header,
	 * and the next expression is placed beside the body cell just created. If no body cell comes
	 * back, the target stays put and that expression adds no ChangedItem.
	 */
	public static List<ChangedItem> dropExpressionsBeside(List<IFormulaExpression> exprs, IRSCell target, CellZone cellzone) {
			
		Check.isTrue(!ReportBlockUtils.isFooterCell(target), "target");
		
		boolean isdefaultinsert = TableCellUtils.performRegularInsert(target, cellzone);
		List<ChangedItem> changeditems = new ArrayList<ChangedItem>();
		List<IRSCell> returnedcells = null;
		for(IFormulaExpression expr : exprs) {
			returnedcells = insertExprIntoSimpleTable(target, expr, expr, cellzone, isdefaultinsert, true);
			if(!returnedcells.isEmpty() && returnedcells.get(0)!=null) {
				target = returnedcells.get(0);
				ChangedItem chitem = new ChangedItem();
				chitem.cells.addAll(returnedcells); // drop one cell at one time.
				changeditems.add(chitem);
			}
		}
		return changeditems;
	}
	
	// the body cell is replaced with a dimension/detail
	public static List<IRSReportElement> dropExpressionIn(IFormulaExpression expr, IRSCell target) {
		
		// A formula target has its expression set on its body cell, or on itself when it has none.
		// A constant or empty target, such as header text, passes the expression to the value cell
		// on its strip. The target is listed whenever it holds a formula.
		List<IRSReportElement> changed = new ArrayList<IRSReportElement>();
		IRSSimpleTable table = (IRSSimpleTable)ReportBlockUtils.getBlock(target);
		TableElementStrip tstrip = null;
		switch(target.getCellContent().getContentType()) {
		case FORMULA : {
			IRSCell bodycell = TableCellUtils.getBodyCell(target);
			if(bodycell!=null) {
				reportelemhelper.setExpression(bodycell, expr);
				if(bodycell!=target)
					changed.add(bodycell);
				// true for horizontal tables, so the strip follows the table's direction. When a
				// formula target has no body cell, tstrip stays null and the name-of step is
				// skipped.
				tstrip = ReportBlockUtils.getStrip(bodycell, (table instanceof IRSHTable));
			} else {
				reportelemhelper.setExpression(target, expr);
			}
			changed.add(target);
			break;
		}
	
		case CONST:
		case NONE: {
			tstrip = ReportBlockUtils.getStrip(target, (table instanceof IRSHTable));
			List<IRSReportElement> elems = ReportBlockUtils.getElementsOnStrip(table, tstrip, 0);
			IRSCell value = searchValueOfCell(table, elems, target);
			if(value!=null) {
				value.getCellContent().setExpression(expr);
				changed.add(value);
			}
			break;
		}
		default : break;
		}		
	
		//even if the element is header cell, in which a new expression will be loaded, we have to check the nameof 
		if(tstrip!=null) {
			List<IRSReportElement> elems = ReportBlockUtils.getElementsOnStrip(table, tstrip, 0);
			IRSCell namecell = searchNameOfCell(table, elems, target);
			boolean b = ReportBlockExpressionUtils.setNameOf(namecell, expr, false);
			if(b)
				changed.add(namecell);
		}
		return changed;
	}
	

	/**
	 * For a formula source, the source's role decides what gets filled. A header cell fills only
	 * headers, with NAMEOF unwrapped to its argument and then rewrapped. A body table cell fills
	 * only the body. A section cell fills both, with a name-of header. Any other formula cell
	 * fills both with the plain expression. Constant and empty sources change the target in place.
	 * Other content types throw.
	 */
	private static ChangedItem copyCell(IRSCell source, IRSCell target, CellZone cellzone, boolean isdefaultinsert) {
		ChangedItem changeditem = null;
		List<IRSCell> insertedcells = null;
		switch(source.getCellContent().getContentType()) {
		case FORMULA: {
			//source either is a body cell or header cell
			IFormulaExpression expr = source.getCellContent().getExpression();
			IFormulaExpression bodyExpr = expr;
			IFormulaExpression headerExpr = expr;
			boolean withNameOf = false;
			if(reportelemhelper.isTableCell(source)&&ReportBlockUtils.isHeaderCell(source)) {
				IFormulaFunctionCall fcall = expr.getFunctionCall();
				if(fcall!=null && fcall.getFunctionType()==FunctionType.NAMEOF) {
					withNameOf = true;
					IFormulaContent formulaContent = fcall.getFirstArgumentContent();
					if(formulaContent instanceof IFormulaExpression) {
						headerExpr = (IFormulaExpression)formulaContent;
					}
				}
				bodyExpr = null;
			} else if(reportelemhelper.isTableCell(source)) {
				headerExpr = null;
			} else if(ServiceProvider.getSectionHelper().isSectionCell(source)) {
				withNameOf = true;
			}
			insertedcells = insertExprIntoSimpleTable(target, bodyExpr, headerExpr, cellzone, isdefaultinsert, withNameOf);
			IRSCell bodycell = insertedcells.get(0);
			// Format goes to the first returned cell, the new body cell.
			TableCellUtils.copyCellFormat(source, bodycell);
			
			changeditem = new ChangedItem();
			changeditem.cells.addAll(insertedcells);
			// Only copies that carry a body expression record a source-to-copy mapping.
			if(bodyExpr!=null) {
				changeditem.map.put(new ElementId(source), bodycell);
			}
			break;
		}
	
		case CONST: {
			changeditem = new ChangedItem();
			target.getCellContent().setText(source.getCellContent().getText());
			TableCellUtils.copyCellFormat(source, target);
			changeditem.cells.add(target);
			break;
		}
		case NONE: {
			changeditem = new ChangedItem();
			target.getCellContent().clearContent();
			changeditem.cells.add(target);
			break;
		}
		default: 
			throw new UnsupportedOperationException();
	
		}
		return changeditem;
	}
	
	/**
	 * Writes the expression into every strip cell that has no formula, shares a header's zone, and
	 * lines up with that header. A column strip is matched by row, and a row strip by column.
	 * Skipping formula cells means existing content on the strip is left alone.
	 */
	private static List<IRSCell> setHeaderCellsContentOnStrip(IFormulaExpression nameof, IRSSimpleTable block, 
			TableElementStrip targetstrip, List<IRSCell> headercells) {
		
		List<IRSReportElement> targetcells = reportblockhelper.getElementsOnStrip(block, targetstrip, 0);
		boolean checkrow = !targetstrip.getZonestrip().isRowStrip();
		List<IRSCell> headercellsinstrip = new ArrayList<IRSCell>();
		for(IRSCell headercell : headercells) {
			Zone zoneheader = reportblockhelper.getCellBelongZone(headercell);	
			for(IRSReportElement cell : targetcells) {
				if(((IRSCell)cell).getCellContent().getContentType()==ContentType.FORMULA)
					continue;
				Zone zone =	reportblockhelper.getCellBelongZone((IRSCell)cell);
				if(zoneheader.equals(zone)) {
					if(checkrow && cell.getRow()==headercell.getRow()) {
						((IRSCell)cell).getCellContent().setExpression(nameof);	
						headercellsinstrip.add((IRSCell)cell);
					} else if (!checkrow && cell.getColumn()==headercell.getColumn()) {
						((IRSCell)cell).getCellContent().setExpression(nameof);	
						headercellsinstrip.add((IRSCell)cell);
					}
				}
			}
		}
		return headercellsinstrip;
	}

	/**
	 * Inserts a section for the formula at the given row and offset. It then returns the first
	 * child of the bag in the section's default zone, cast to a cell.
	 */
	public static IRSCell insertSectionFromY(IRSAbstractBag bag, int row, int offsetY, IFormulaExpression formula) {
		IRSSection section = sectionhelper.insertSection(bag, formula, row, offsetY);
		IRSBag baginsection = (IRSBag)section.getElementAtZone(new Zone());
		return (IRSCell)baginsection.getChildren().get(0);
	}
	
	/**
	 * Matches by identity (==) between the header's nested dictionary expression and each strip
	 * cell's single expression, scanning the strip with depth 1. Returns null when the header has
	 * no expression or nothing matches.
	 */
	private static IRSCell getBodyCellByHeaderNameOfCell(IRSSimpleTable tab, IRSCell headercell) {
		boolean horizontal = tab instanceof IRSHTable;
		IFormulaExpression expr = headercell.getCellContent().getExpression();
		if(expr!=null) {
			DictionaryExpression dictexpr = cformulaservice.getNestedDictionaryExpression(expr);		
			if(dictexpr!=null) {
				TableElementStrip tstrip = ReportBlockUtils.getStrip(headercell, horizontal);
				List<IRSReportElement> elemsonstrip = ReportBlockUtils.getElementsOnStrip(tab, tstrip, 1);
				for(IRSReportElement elem : elemsonstrip) {
					ICellContent cellcontent = ((IRSCell)elem).getCellContent();
					IFormulaExpression bodyexpr = cellcontent.getExpression();
					if(bodyexpr!=null) {
						DictionaryExpression dictexprinbody = bodyexpr.getSingleExpression();
						if(dictexprinbody == dictexpr) {	
							return (IRSCell)elem;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * In a form, the value cell is taken to be the cell immediately to the right of the name cell
	 * in the same wob. It is returned only if its single expression is the same object as the name
	 * cell's nested dictionary expression.
	 */
	public static IRSCell getValueCellByNameOfCell(IRSForm form, IRSCell nameofcell) {
		IFormulaExpression expr = nameofcell.getCellContent().getExpression();
		if(expr!=null) {
			DictionaryExpression dictexpr = cformulaservice.getNestedDictionaryExpression(expr);		
			if(dictexpr!=null) {
				IRSWob formbody = (IRSWob)nameofcell.getParent();
				IRSCell bodycell = WobUtils.getCellAt(formbody, nameofcell.getRow(), nameofcell.getColumn()+1);
				ICellContent cellcontent = bodycell.getCellContent();
				IFormulaExpression bodyexpr = cellcontent.getExpression();
				if(bodyexpr!=null) {
					DictionaryExpression dictexprinbody = bodyexpr.getSingleExpression();
					if(dictexprinbody == dictexpr) {	
						return bodycell;
					}
				}
			}
		}
		return null;
	}

	/**
	 * First builds NAMEOF of the body's related dictionary expression, and collects every strip
	 * cell whose formula compares equal to it. If none is found, it falls back to the positional
	 * name-of search. The empty result comes from Collections.emptyList, which cannot be added to.
	 */
	public static List<IRSCell> getHeaderCellsByBodyCell(IRSCell bodycell) {
		List<IRSCell> headercells = null;
		IRSSimpleTable tab = (IRSSimpleTable)ReportBlockUtils.getBlock(bodycell);
		boolean horizontal = tab instanceof IRSHTable;
		IFormulaExpression expr = bodycell.getCellContent().getExpression();
		if(expr!=null) {
			DictionaryExpression dictexpr = cformulaservice.getRelatedDictionaryExpression(expr);		
			if(dictexpr!=null) {		
				IFormulaExpression nameof = cformulaservice.createSimpleFunctionCallFormula(tab.getStructure(), 
					fservice.createDictionaryExpressionFormula(tab.getStructure(), dictexpr), 
							FunctionType.NAMEOF);
				TableElementStrip tstrip = ReportBlockUtils.getStrip(bodycell, horizontal);
				List<IRSReportElement> elemsonstrip = ReportBlockUtils.getElementsOnStrip(tab, tstrip, 1);
				for(IRSReportElement elem : elemsonstrip) {
					ICellContent cellcontent = ((IRSCell)elem).getCellContent();
					IFormulaExpression headerexpr = cellcontent.getExpression();
					if(headerexpr!=null && fservice.compareFormula(headerexpr,nameof, true)) {
						if(headercells==null)
							headercells = new ArrayList<IRSCell>();
						headercells.add((IRSCell)elem);
					}
				}
			}
		}			
		if(headercells==null) { //some name of cells doesn't have dictionary expression input.
			TableElementStrip tstrip = ReportBlockUtils.getStrip(bodycell, horizontal);
			List<IRSReportElement> elemsonstrip = ReportBlockUtils.getElementsOnStrip(tab, tstrip, 1);
			IRSCell cell = searchNameOfCell(tab, elemsonstrip, bodycell);
			if(cell!=null) {
				headercells = new ArrayList<IRSCell>();
				headercells.add(cell);
			}
		}
		
		if(headercells==null)
			return Collections.emptyList();
		else
			return headercells;
	}
	
	/**
	 * The grandparent of the cell is cast to the block that owns its wob.
	 */
	private static boolean isSimpleTableNameOfCell(IRSReportElement cell) {
		if(cell.getParent() instanceof IRSWob) {
			IRSReportBlock block = (IRSReportBlock)cell.getParent().getParent();
			Zone zone = block.getZone((IRSWob)cell.getParent());
			if(zone.getHType()==CapType.BODY && zone.getVType()==CapType.HEADER
					|| zone.getHType()==CapType.HEADER && zone.getVType()==CapType.BODY) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the reference itself when it is on the list and sits in a name-of zone. Otherwise it
	 * returns the first name-of cell on the same row (vertical table) or the same column
	 * (horizontal table), or null if there is none.
	 */
	private static IRSCell searchNameOfCell(IRSSimpleTable block, List<IRSReportElement> addedcells, IRSCell reference) {

		if(addedcells.contains(reference) && isSimpleTableNameOfCell(reference))
			return reference;
		
		boolean ishorizontal = block instanceof IRSHTable;
		for(IRSReportElement cell : addedcells) {
			if(isSimpleTableNameOfCell(cell)) {
				if(	(!ishorizontal && cell.getRow()==reference.getRow()) || (ishorizontal && cell.getColumn()==reference.getColumn())){
					return (IRSCell)cell;
				}
			}
		}
		return null;
	}
	
	/**
	 * Follows the same search as searchNameOfCell, but matches value zones instead of name-of
	 * zones.
	 */
	private static IRSCell searchValueOfCell(IRSSimpleTable block, List<IRSReportElement> addedcells, IRSCell target) {
		
		if(addedcells.contains(target) && isValueCell(block, target))
			return target;
		
		boolean ishorizontal = block instanceof IRSHTable;
		for(IRSReportElement cell : addedcells) {
			if(isValueCell(block, cell)) {
				if(	(!ishorizontal && cell.getRow()==target.getRow()) || (ishorizontal && cell.getColumn()==target.getColumn())){
					return (IRSCell)cell;
				}
			}
		}
		return null;
	}
	

	private static boolean isValueCell(IRSReportBlock block, IRSReportElement cell) {
		TableType tabtype = TableTool.getType(block);
		if(cell.getParent() instanceof IRSWob) {
			Zone zone = block.getZone((IRSWob)cell.getParent());
			if(isValueCellZone(zone, tabtype))
				return true;
		}
		return false;
	}

	/**
	 * A vertical table counts a zone whose vertical type is BODY. A horizontal table counts a zone
	 * whose horizontal type is BODY. Any other table type throws.
	 */
	private static boolean isValueCellZone(Zone zone, TableType type) {
		switch(type) {
		case VTABLE: {
			if(zone.getVType()==CapType.BODY)
				return true;
			break;
		}
		case HTABLE: {
			if(zone.getHType()==CapType.BODY)
				return true;
			break;
		}
		default :
			throw new UnsupportedOperationException();
		}
		return false;
	}
	
	/**
	 * Writes the expression into every body cell on the strip that has no formula and lines up
	 * with the reference body cell. It returns the last cell written, or null if none was written.
	 */
	private static IRSCell setBodyCellContentOnStrip(IFormulaExpression expr, IRSSimpleTable block, 
			TableElementStrip targetstrip, IRSCell bodycell) {
		List<IRSReportElement> targetcells = reportblockhelper.getElementsOnStrip(block, targetstrip, 0);
		boolean checkrow = !targetstrip.getZonestrip().isRowStrip();
		IRSCell bodycellonstrip = null;
		for(IRSReportElement cell : targetcells) {
			if(((IRSCell)cell).getCellContent().getContentType()==ContentType.FORMULA)
				continue;
			if(ReportBlockUtils.isBodyCell((IRSCell)cell)) {	
				if(checkrow && cell.getRow()==bodycell.getRow() ) {
					((IRSCell)cell).getCellContent().setExpression(expr);	
					bodycellonstrip = (IRSCell)cell;	
				} else if (!checkrow && cell.getColumn()==bodycell.getColumn()) {
					((IRSCell)cell).getCellContent().setExpression(expr);	
					bodycellonstrip = (IRSCell)cell;	
				}
			}
		}
		return bodycellonstrip;
	}

}
