package com.torvevia.rebean.wi.toolbox.cell;

import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.model.expression.IFormulaContent;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.BorderType;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.FillType;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IRSAbstractBag;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSSimpleTable;
import com.torvevia.rebean.wi.model.reportspec.IRSStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSTable;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.impl.utils.CalculationUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockExpressionUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.TableTool;
import com.torvevia.rebean.wi.toolbox.impl.utils.WobUtils;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.toolbox.model.CellZone;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.ISectionHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.function.FunctionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provide various utilities methods to cell-based operation on table.
 * Aims to process formula, font, format and content: move, copy, or delete.
 * 
 */
public class TableCellUtils {

	private static IFormulaService formulaService = Core.getService(IFormulaService.class);

	private static IComplexFormulaService cformulaservice = Core.getService(IComplexFormulaService.class);

	private static ISectionHelper  sectionhelper  = Core.getService(ISectionHelper.class);

	private static IReportBlockHelper reportblockhelper = Core.getService(IReportBlockHelper.class);

	private static IReportElementHelper reportelemhelper = Core.getService(IReportElementHelper.class);

	


	/**
	 * Represents a cell that has changed
	 */
	public static class ChangedItem
	{
 		/** The changed cell */
		public List<IRSReportElement> cells = new ArrayList<IRSReportElement> ();
		/** Mapping to the original cells */
		public Map<ElementId, IRSReportElement> map = new HashMap<ElementId, IRSReportElement> ();
		/** expression of the first cell*/
		public IFormulaExpression expr;
	}

	/**
	 * Return the type of the given zone for table datasource
	 * 
	 * @param zone
	 * @param block
	 * @return
	 */
	public static TableTool.ZoneType getZoneType(Zone zone, IRSReportBlock block)
	{
		// Footer is tested first, so a zone with one footer part and one header part is a FOOTER.
		if (isFooterZone(zone))
			return TableTool.ZoneType.FOOTER;

		if (isHeaderZone(zone, block))
			return TableTool.ZoneType.HEADER;

		return TableTool.ZoneType.BODY;
	}
	
	/**
	 * Indicate whether perform row insert&delete when inserting or deleting table cell
	 * @param target
	 * @param cellzone
	 * @return
	 */
	public static boolean performRegularInsert(IRSCell target, CellZone cellzone)
	{
		Zone zone = WobUtils.getElementWobBelongZone(target);
		IRSReportBlock block = ReportBlockUtils.getBlock(target);
		boolean isrowinsert = TableCellUtils.isDefaultRowInsert(zone, block);
		// A side insert counts as regular only when it agrees with the zone's default direction.
		// LEFT/RIGHT agree with column insert, TOP/BOTTOM with row insert.
		switch (cellzone)
		{
		case LEFT:
		case RIGHT:
			//column insert & delete
			return !isrowinsert;
		case TOP:
		case BOTTOM:
			//row insert & delete
			return isrowinsert;
		}

		// CENTER and any other zone are always treated as regular.
		return true;
	}

	/**
	 * Retrieve the cells belong to the global table
	 * 
	 * @param cells
	 * @return
	 */
	static Map<IRSReportBlock, List<IRSCell>> retrieveCellsBelongsToTable(List<IRSCell> cells) {
		// Insertion order keeps tables in the order their first cell appears in the input.
		Map<IRSReportBlock, List<IRSCell>> tabsmap = new LinkedHashMap<IRSReportBlock, List<IRSCell>>();
		for (IRSCell cell : cells) {

			IRSReportBlock table = ReportBlockUtils.getBlock(cell);
			List<IRSCell> list = tabsmap.get(table);
			if (list == null) {
				list = new ArrayList<IRSCell>();
				tabsmap.put(table, list);
			}
			list.add(cell);
		}
		return tabsmap;
	}

	public static IRSReportBlock areCellsInSameTable(List<IRSCell> cells, IRSCell reference) {
		Map<IRSReportBlock, List<IRSCell>> tablecellsmap = retrieveCellsBelongsToTable(cells);
		IRSReportBlock table = reportblockhelper.getTable(reference);
		if (tablecellsmap.size() == 1) {
			Set<IRSReportBlock> keys = tablecellsmap.keySet();
			// The table is returned only when every cell lies in one block and that block is the
			// reference's table. An empty list gives null.
			if (keys.iterator().next() == table)
				return table;
		}
		return null;
	}

	/**
	 * It's to swap two cells inside same zone of the table. They are normally
	 * in the same row. If there are merges inside rows/columns, we may swap
	 * expression instead of common data swaping.
	 * 
	 * @param cell1
	 * @param cell2
	 * @return
	 */
	public static SwapResult swapInsideSameZone(IRSCell cell1, IRSCell cell2, Zone zone) {

		IRSReportBlock table = ReportBlockUtils.getBlock(cell1);

		//determine the inset strip direction: row or column
		//be caution: for xtable, when two cells are in the same row, 
		//the insert is row based insert
		CellZone targetzone1 = TableCellUtils.getDefaultNextCellZone(cell1);
		CellZone targetzone2 = TableCellUtils.getDefaultNextCellZone(cell2);

		TableElementStrip strip1 = ReportBlockUtils.getStrip(cell1, TableCellUtils.isRowInsert(targetzone1, zone, table));
		TableElementStrip strip2 = ReportBlockUtils.getStrip(cell2, TableCellUtils.isRowInsert(targetzone2, zone, table));
		// Same strip index in the same zone strip means the cells share a row or column, so only
		// their content is exchanged.
		if (strip1.getIndex() == strip2.getIndex() && strip1.getZonestrip().equals(strip2.getZonestrip())) {//same
			//swap cell content
			return TableCellUtils.swapCellsContent(cell1, cell2);
		}
		//different
		/*
		 * The logic is the following:
		 * 1. copy cell1, insert strip of cell2
		 * 2. copy cell2 to insert strip of cell1
		 * 3. remove cell1 and cell2
		 */
		SwapResult cells1 = null ;
		SwapResult cells2 = null ;

		//copy in same table
		cells1 = TableCellUtils.copyInSameTable(cell1, cell2, targetzone2, true);
		cells2 = TableCellUtils.copyInSameTable(cell2, cell1, targetzone1, true);

		//#3 remove cells
		removeRowColumn(cell1);
		removeRowColumn(cell2);

		// If only one copy produced a result, that result alone is returned. If neither did, the
		// empty result is returned.
		if (cells1 != null && cells2 != null) {
			List<IRSReportElement> cells = new ArrayList<IRSReportElement>(cells1.getChanged().size() + cells2.getChanged().size());
			cells.addAll(cells1.getChanged());
			cells.addAll(cells2.getChanged());

			Map<ElementId, IRSReportElement> map = new HashMap<ElementId, IRSReportElement>(cells1.getMap().size() + cells2.getMap().size());
			map.putAll(cells1.getMap());
			map.putAll(cells2.getMap());

			return new SwapResult(cells, map);
		}
		if (cells2 != null)
			return cells2;
		if (cells1 != null)
			return cells1;

		return SwapResult.EMPTYRESULT;
	}

	/**
	 * Copy source cell to target cell, both of them are in the same table.
	 * Depending on the parameters, they may be in the same zone or not
	 * The format of the target cell is always kept
	 * 
	 * @param tobecopied
	 * @param target
	 * @param cellzone : the target cell's zone considered to which source cell is pasted to 
	 * @param keepbreakfrom
	 * @return
	 */
	public static SwapResult copyInSameTable(IRSCell tobecopied, IRSCell target, CellZone cellzone, boolean keepbreakfrom) {

		IRSReportBlock table = ReportBlockUtils.getBlock(target);

		// Precondition: both cells must belong to the same block.
		Check.isTrue(ReportBlockUtils.getBlock(tobecopied) == table, "tobecopied");   //$NON-NLS-1$

		if (table instanceof IRSSimpleTable) {
			return TableCellInsert.copyInSameTable(tobecopied, target, cellzone, keepbreakfrom);
		} else if (table instanceof IRSXTable) {
			return XTableCellInsert.copyInSameTable(tobecopied, target, cellzone, keepbreakfrom);
		} else {
			// keepbreakfrom is not passed on for forms. Any block that is neither a simple table
			// nor an X table is cast to a form here.
			return FormCellInsert.copyInSameTable(tobecopied, target, cellzone, (IRSForm) table);

		}
	}

	/**
	 * Swap the content of two cells.
	 * 
	 * @param cell1
	 * @param cell2
	 * @return
	 */
	public static SwapResult swapCellsContent(IRSCell cell1, IRSCell cell2) {
		// The clone keeps cell2's old content; without it, cell1 would get back its own content
		// from cell2 once cell2 has been overwritten on the next line.
		IRSCell clonecell2 = (IRSCell) cell2.clone();
		copyCellContent(cell1, cell2);
		copyCellContent(clonecell2, cell1);
		List<IRSReportElement> changedcells = new ArrayList<IRSReportElement>();
		changedcells.add(cell1);
		changedcells.add(cell2);
		Map<ElementId, IRSReportElement> map = new HashMap<ElementId, IRSReportElement>(2);
		// Each original cell's id maps to the cell that now holds its former content: cell1's
		// content is in cell2, and cell2's content is in cell1.
		map.put(new ElementId(cell1), cell2);
		map.put(new ElementId(cell2), cell1);

		return new SwapResult(changedcells, map);
	}

	/**
	 * Swap the position of the two specified cells.
	 * 
	 * @param cell1
	 * @param cell2
	 */
	public static void swapCellsPosition(IRSCell cell1, IRSCell cell2)
	{
		// Precondition: both cells share a parent. Spans move with the positions, so a merged cell
		// keeps its extent at its new place.
		Check.isTrue(cell1.getParent() == cell2.getParent(), "cell1");   //$NON-NLS-1$
		int row1 = cell1.getRow();
		int rowspan1 = cell1.getRowSpan();
		int col1 = cell1.getColumn();
		int colspan1 = cell1.getColumnSpan();

		int row2 = cell2.getRow();
		int rowspan2 = cell2.getRowSpan();
		int col2 = cell2.getColumn();
		int colspan2 = cell2.getColumnSpan();

		cell2.setRow(row1);
		cell2.setRowSpan(rowspan1);
		cell2.setColumn(col1);
		cell2.setColumnSpan(colspan1);

		cell1.setRow(row2);
		cell1.setRowSpan(rowspan2);
		cell1.setColumn(col2);
		cell1.setColumnSpan(colspan2);


	}

	/**
	 * Gets the default value of insert for table zone
	 * 
	 * @param zone
	 * @param table
	 * @return
	 */
	public static boolean isDefaultRowInsert(Zone zone, IRSTable table) {
		// for now, just row-insert is supported for Html table
		if (table instanceof IRSHTable)
			return true;

		//if form, return true
		if (table instanceof IRSForm)
			return true;

		// for now, just column-insert is supported for Vertical table
		if (table instanceof IRSVTable)
			return false;

		//for X table, row-insert is the default insertion
		if (table instanceof IRSXTable) {
			if (zone == null)
				return true;
			// For an X table, a header in the horizontal part means column insert, and so does the
			// body/body zone. A vertical header means row insert. Anything else, such as footers
			// or a null zone, falls back to row insert.
			if (zone.getHType() == CapType.HEADER)
				// for column header cell, column insert for table
				return false;
			if (zone.getHType() == CapType.BODY && zone.getVType() == CapType.BODY)
				// for body cell, column insert for table
				return false;
			if (zone.getVType() == CapType.HEADER)
				// row insert for column header cell
				return true;
		}

		//others are treated as normal tables: row insert
		return true;
	}
	
	public static CellZone getDefaultNextCellZone(IRSCell cell)
	{
		return getDefaultNextCellZone(cell, false); 
	}
	
	/**
	 * Get default insert direction for the given cell
	 * @param cell
	 * @return
	 */
	private static CellZone getDefaultNextCellZone(IRSCell cell, boolean before) {
		IRSReportBlock table = ReportBlockUtils.getBlock(cell);
		Check.isNotNull(table, "cell");   //$NON-NLS-1$

		// before selects TOP/LEFT instead of BOTTOM/RIGHT. The public overload always asks for the
		// after side.
		if (table instanceof IRSHTable)
			// row insert/delete for Html table
			return before? CellZone.TOP : CellZone.BOTTOM;

		else if (table instanceof IRSVTable)
			// column insert/delete for Vertical table
			return before? CellZone.LEFT :CellZone.RIGHT;

		else if (table instanceof IRSXTable) {

			Zone targetzone = reportblockhelper.getCellBelongZone(cell);
			// Only an X-table cell with a BODY horizontal part and a HEADER vertical part moves by
			// rows. Every other X-table zone moves by columns.
			if (targetzone.getHType() == CapType.BODY && targetzone.getVType() == CapType.HEADER)
				// row insert/delete for column header cell
				return before? CellZone.TOP :CellZone.BOTTOM;

			// column insert/delete for others
			return before? CellZone.LEFT :CellZone.RIGHT;

		}
		if (table instanceof IRSForm)
			return before? CellZone.TOP : CellZone.BOTTOM;

		return before? CellZone.LEFT: CellZone.RIGHT;
	}

	/**
	 * @param cellzone
	 * @param cellbelongstozone
	 * @param table
	 * @return
	 */
	static boolean isRowInsert(CellZone cellzone, Zone cellbelongstozone, IRSReportBlock table) {
		switch (cellzone) {
		case TOP:
		case BOTTOM:
			return true;
		case LEFT:
		case RIGHT:
			return false;
		}
		//center case -like copy in same zone ,apply default value according to table definition
		return isDefaultRowInsert(cellbelongstozone, table);
	}

	private static IRSCell createFreeCell(IRSAbstractBag bag, int row, int offsetY, int offsetX)
	{
		IRSCell cell = Core.create(IRSCell.class, bag.getStructure());
		// The cell joins the bag before it is positioned. Free cells may overlap at these offsets.
		bag.getChildren().add(cell);
		cell.setHorizontalOffset(offsetX);
		cell.setVerticalOffset(offsetY);
		cell.setRow(row);
		return cell;
	}
	/**
	 * Insert a "free" cell (not attached to a table's Cell's of which the table must not be complex(with merging cells) and normal(~= simple)
	 * This cell is placed at the given offsets and can overlap other "free" cells.
	 * 
	 * @param bag
	 * @param row
	 * @param offsetY
	 * @param offsetX
	 * @param srccell - we copy the cell content, format ... e.g. from body cell
	 * @param expr	- if expr is not null we use that instead of srccell.getCellContent().getExpression()
	 * @return
	 */
	public static IRSCell insertFreeCell(IRSAbstractBag bag, int row, int offsetY, int offsetX,  IRSCell srccell, IFormulaExpression expr)
	{
		IRSCell cell = createFreeCell(bag, row, offsetY, offsetX);

		TableCellUtils.copyCellContent(srccell, cell);

		if (expr != null)
		{
			// A non-null expr overrides the expression just copied from srccell, while the format
			// copied from srccell is kept.
			cell.getCellContent().setExpression(expr);
		}

		return cell;
	}

	public static void copyCellContent(IRSCell reference, IRSCell target)
	{
		copyCellContent(reference, target, true);
	}


	/**
	 * Copy the content of the reference cell to the target cell.
	 * If the reference cell is null, target cell is cleared.
	 * @param reference
	 * @param target
	 * @param overwriteNonEmpty
	 * @return
	 */
	public static boolean copyCellContent(IRSCell reference, IRSCell target, boolean overwriteNonEmpty)
	{
		// A non-empty target is left untouched unless overwriteNonEmpty is set. In that case false
		// is returned and no format is copied.
		if (!TableCellUtils.isEmpty(target) && !overwriteNonEmpty)
			return false;

		if(reference == null){
			target.getCellContent().clearContent();
			return true;
		}

		// Format is copied before content. A reference whose content is neither a formula nor
		// constant text clears the target.
		TableCellUtils.copyCellFormat(reference, target);
		if (reference.getCellContent().getContentType() == ContentType.FORMULA)
			target.getCellContent().setExpression(reference.getCellContent().getExpression());
		else if(reference.getCellContent().getContentType() == ContentType.CONST)
			target.getCellContent().setText(reference.getCellContent().getText());
		else
			target.getCellContent().clearContent();

		return true;

	}

	/**
	 * Indicates whether the cell has no content or only blank text.
	 * @param cell
	 * @return
	 */
	public static boolean isEmpty(IRSCell cell) {
		ICellContent content = cell.getCellContent();

		//none means it's empty
		if (content.getContentType() == ContentType.NONE)
			return true;

		// Constant text that is null or only whitespace counts as empty. Formula content never
		// counts as empty.
		if (content.getContentType() == ContentType.CONST) {
			String text = content.getText();
			if (text == null || text.trim().equals("")) //$NON-NLS-1$
				return true;
		}
		return false;
	}

	/**
	 * Copy the cell format (not including cell content) of the reference cell to
	 * the target cell.
	 * 
	 * @param reference
	 * @param target
	 */
	public static void copyCellFormat(IRSCell reference, IRSCell target) {
		if (reference != null && target != null) {
			target.getCellContent().setContentWhat(reference.getCellContent().getContentWhat());
			target.getCellContent().setFormatNumber(reference.getCellContent().getFormatNumber());
		}
	}

	/**
	 * Insert a "free" cell (not attached to a table's Cell's of which the table must not be complex(with merging cells) and normal(~= simple)
	 * This cell is placed at the given offsets and can overlap other "free" cells.
	 * 
	 * @param bag
	 * @param row
	 * @param offsetY
	 * @param offsetX
	 * @param formula - the cell expression
	 * @return
	 */
	public static IRSCell insertFreeCell(IRSAbstractBag bag, int row,int offsetY, int offsetX, IFormulaExpression formula)
	{
		IRSCell cell = createFreeCell(bag, row,offsetY,offsetX);

		cell.getCellContent().setExpression(formula);

		return cell;
	}

	public static List<IRSReportElement> replaceFreeCellExpressionAndFormat(IRSCell reference, IRSCell target)
	{
		Check.isNotNull(reference, "reference");   //$NON-NLS-1$
		Check.isNotNull(target, "target");   //$NON-NLS-1$

		boolean isformula = reference.getCellContent().getContentType() == ContentType.FORMULA;

		List<IRSReportElement> changed = isformula ? replaceCellExpression(target, reference.getCellContent().getExpression(), null)
		: replaceCellExpression(target, null, reference.getCellContent().getText());

		// Format is copied only when the expression or text was replaced.
		if (!changed.isEmpty()) {
			TableCellUtils.copyCellFormat(reference, target);
		}

		return changed;
	}

	public static SwapResult replaceBodyCellExpressionAndFormat(IRSCell fromcell, IRSCell target)
	{
		Check.isNotNull(target, "target");   //$NON-NLS-1$
		Check.isNotNull(fromcell, "fromcell");   //$NON-NLS-1$
		List<IRSReportElement> changed = new ArrayList<IRSReportElement>();

		// Only a body-cell target is changed. Any other target gives the empty result.
		if (reportblockhelper.isBodyCell(target))
		{
			ContentType contenttype = fromcell.getCellContent().getContentType(); 
			switch (contenttype) 
			{
			case FORMULA:
				reportelemhelper.setExpression(target, fromcell.getCellContent().getExpression());
				copyCellFormat(fromcell, target);
				break;
			case CONST:
				reportelemhelper.setText(target, fromcell.getCellContent().getText());
				copyCellFormat(fromcell, target);
				break;
			case NONE:
				reportelemhelper.clearContent(target);
				copyCellFormat(fromcell, target);
				break;
			}
			changed.add(target);
		}

		if (changed.size() == 0)
			return SwapResult.EMPTYRESULT;

		Map<ElementId, IRSReportElement> map = new HashMap<ElementId, IRSReportElement> (1);
		// The source cell's id maps to the target that received its content and format.
		map.put (new ElementId(fromcell), target);
		return new SwapResult (changed, map);
	}
	/**
	 * Fully repaces a cell content.
	 * We normally handle only one Expression in the table class (like IRSHTable)
	 * If such a class has more than one expression than one must custom handle such cases
	 * @param cell - cell to work one
	 * @param expression  - now we have just one expression for a cell (with section-cell multiple)
	 * @param text ( optional if expression is null)
	 * @return list containing the cell
	 */

	public static List<IRSReportElement> replaceCellExpression(IRSCell cell, IFormulaExpression expression, String text)
	{
		List<IRSReportElement> repcells = new ArrayList<IRSReportElement>();

		repcells.add(cell);
		if (expression != null)
		{
			// For a section cell, the section's expression is replaced rather than the cell's own
			// content.
			IRSSection section = sectionhelper.getSectionBySectionCell(cell);

			if (section != null) {

				//we edit a section-cell
				ReportBlockExpressionUtils.replaceSectionExpression(section, expression);
			} else {

				//normal case; also used for copied table-cell expressions
				cell.getCellContent().setExpression(expression);
			}

		}
		else
			cell.getCellContent().setText(text);
		return repcells;
	}

	public static List<IRSReportElement> replaceFreeCellExpression (IFormulaExpression expression, IRSCell cell) {
		List<IRSReportElement> repcells = new ArrayList<IRSReportElement>();

		repcells.add(cell);
		cell.getCellContent().setExpression(expression);

		return repcells;
	}
	public static List<IRSReportElement> replaceSectionCellExpression (IFormulaExpression expression, IRSCell cell) {

		IRSSection section = sectionhelper.getSectionBySectionCell(cell);

		// Precondition: the cell must be a section cell.
		Check.isNotNull(section, "cell");   //$NON-NLS-1$

		ReportBlockExpressionUtils.replaceSectionExpression(section, expression);

		List<IRSReportElement> repcells = new ArrayList<IRSReportElement>();
		repcells.add(cell);
		return repcells;

	}
	/**
	 * Force to remove column/row that where the specified celllocated,
	 * if it is not the last strip remained.
	 * 
	 * Before removing the strip, it clear all cells belong this strip,
	 * then remove the column that is empty.
	 * 
	 * @param cell
	 */
	private static void removeRowColumn(IRSCell cell) {

		//retrieve table
		IRSReportBlock table = ReportBlockUtils.getBlock(cell);
		if (table != null) {
			Zone zone = WobUtils.getElementWobBelongZone(cell);

			List<IRSReportElement> elems =  null;
			if (table instanceof IRSForm) 
			{
				// For a form, the strip is the name/value pair holding the cell rather than a
				// table row or column.
				elems =  FormCellInsert.getNameValuePair(cell);
			} 
			else 
			{
				TableElementStrip elemstrip = ReportBlockUtils.getStrip(cell, TableCellUtils.isDefaultRowInsert(zone, table));
				elems =  ReportBlockUtils.getElementsOnStrip(table, elemstrip, 0/*include empty cells*/);
			}
			for (IRSReportElement elem : elems)
			{
				((IRSCell)elem).getCellContent().clearContent();
			}

			// Direction 2 means row and column, the same encoding clearCell uses. Only strips left
			// empty by the clearing above are removed.
			ReportBlockUtils.removeEmptyRowColumnWithReference(elems, 2);
		}
	}

	/**
	 * Clear the content of the specified cell, and removes the row/column
	 * where this cell is, in case it is empty.
	 * Be caution: it only can be applied for empty cell
	 * @param cell
	 */
	private static void clearCell(IRSCell cell)
	{
		cell.getCellContent().clearContent();

		IRSReportBlock block = ReportBlockUtils.getBlock(cell);
		TableElementStrip rowstrip = reportblockhelper.getStrip(cell, true);
		TableElementStrip colstrip = reportblockhelper.getStrip(cell, false);

		// A row or column is removed only if it is not the last strip of its zone. When neither
		// can go, the cell is left cleared in place.
		boolean removerow = !ReportBlockUtils.isOnlyStripInZone(block, rowstrip);
		boolean removecol = !ReportBlockUtils.isOnlyStripInZone(block, colstrip);
		int direction ;
		// direction: 0 = row, 1 = column, 2 = row and column
		if (removerow && removecol)
			direction = 2;
		else if (removerow)
			direction = 0;
		else if (removecol)
			direction = 1;
		else 
			// we can't delete either the row or the column
			return;

		//remove row or column
		List<IRSCell> cells = new ArrayList<IRSCell>(1);
		cells.add(cell);
		ReportBlockUtils.removeEmptyRowColumnWithReference(cells, direction);

	}

	static TableElementStrip getAvailableTargetStrip(IRSCell target, CellZone cellzone, boolean isrowdirection, IRSCell tobecopied) {
		IRSReportBlock block = ReportBlockUtils.getBlock(target);
		TableElementStrip targetstrip  ;
		// CENTER reuses the target's strip when it is empty, so no strip is inserted.
		if (cellzone == CellZone.CENTER) {
			targetstrip = ReportBlockUtils.getStrip(target, isrowdirection);
			if (!ReportBlockUtils.isEmptyStrip(block, targetstrip)) {
				//insert in next strip 
				targetstrip = new TableElementStrip(targetstrip.getZonestrip(),  targetstrip.getIndex() + 1);
				if (tobecopied != null) {
					TableElementStrip tobecopiedstrip = ReportBlockUtils.getStrip(tobecopied, isrowdirection);
					// When a source cell is given, its strip is passed with the insert. The new
					// strip is then built with that strip as the model.
					reportblockhelper.insertRowColumn(block, targetstrip, tobecopiedstrip);
				} else 
					reportblockhelper.insertRowColumn(block, targetstrip);
			}
			return targetstrip;
		} else {
			// BOTTOM and RIGHT insert just after the target strip's index. TOP and LEFT insert at
			// the target's own index, which pushes the target strip onward.
			if (cellzone == CellZone.BOTTOM || cellzone == CellZone.RIGHT)
			{
				// insert after the target strip
				targetstrip = ReportBlockUtils.getStrip(target, isrowdirection, 1);
				targetstrip = new TableElementStrip(targetstrip.getZonestrip(),  targetstrip.getIndex() + 1);
			}
			else
				targetstrip = ReportBlockUtils.getStrip(target, isrowdirection, 0);
			//insert empty strip
			if (tobecopied != null) {
				TableElementStrip tobecopiedstrip = ReportBlockUtils.getStrip(tobecopied, isrowdirection);
				reportblockhelper.insertRowColumn(block, targetstrip, tobecopiedstrip);
			} else 
				reportblockhelper.insertRowColumn(block, targetstrip);
			return targetstrip;
		}
	}


	/**
	 * Return true if zone type is FOOTER
	 * 
	 * @param zone
	 */
	public static boolean isFooterZone(Zone zone)
	{
		return zone != null && (zone.getHType() == CapType.FOOTER || zone.getVType() == CapType.FOOTER);
	}

	/**
	 * Return true if zone type is HEADER
	 * 
	 * @param zone
	 */
	public static boolean isHeaderZone(Zone zone, IRSReportBlock block)
	{
		//X-Table zone type should contain the two part type.
		if(block instanceof IRSXTable)
		{
			// An X-table zone is a header only when both parts are headers. Other blocks need just
			// one header part.
			return zone != null && zone.getHType() == CapType.HEADER && zone.getVType() == CapType.HEADER;
		}
		else
		{
			return zone != null && (zone.getHType() == CapType.HEADER || zone.getVType() == CapType.HEADER);
		}

	}

	/**
	 * Remove a cell from parent in a smart way(by removing the row/column associate to the cell in table level)
	 * 
	 * @param cells
	 * 
	 */
	public static void removeFromParent(List<IRSCell> cells) {
		if(cells.size() == 0)
			return;
		Map<IRSReportBlock, List<IRSCell>> tabs = retrieveCellsBelongsToTable(cells);

		for (Map.Entry<IRSReportBlock, List<IRSCell>> entry : tabs.entrySet()) {
			IRSReportBlock block = entry.getKey();
			List<IRSCell> toberemoved = entry.getValue();
			// Cells with no enclosing block are grouped under a null key. They are removed one by
			// one as isolated cells.
			if (block == null) {
				for (IRSCell cell : toberemoved)
					removeIsolatedCell(cell);
				continue;
			}

			for (IRSCell cell : toberemoved) 
			{
				//1. get body cell
				IRSCell bodycell = getBodyCell(cell);

				List<IFormulaExpression> exprtoberemoveds = new ArrayList<IFormulaExpression>();

				IRSWob parent ;
				if (bodycell != null) 
				{
					parent = (IRSWob) bodycell.getParent();
					//remove expression from axis
					exprtoberemoveds.add(bodycell.getCellContent().getExpression());
					//remove expression from part block
					ReportBlockExpressionUtils.removeTableCellExpression(bodycell, true);
					// if this cell is in use we clear it, 
					if( cell.isUsed())
					{
						clearCell(cell);
					}
				} 
				else 
				{
					parent = (IRSWob) cell.getParent();
					exprtoberemoveds.add(cell.getCellContent().getExpression());
					clearCell(cell);

				}
				// The expression is removed from the axis of the body cell's part when a body cell
				// was found, and from the cell's own part otherwise.
				ReportBlockExpressionUtils.removeExpressionsFromAxis(parent, exprtoberemoveds);
			}

			// Normalization runs once per table, after all of its cells are handled, rather than
			// once per cell.
			reportblockhelper.normalizeTable(block);
		} 
	}

	private static void removeBodyCellExpression(IRSCell cell)
	{
		//if cell is isolated cell
		IRSReportElementContainer parent = cell.getParent();
		if (parent != null && parent.getChildren().size() == 1	&& parent.getParent() instanceof IRSReportBlock)
		{
			IRSReportBlock table = (IRSReportBlock) parent.getParent();
			// this is a fast track to handle tables that has no merged cell. However X-tables must be excluded.
			if (!(table instanceof IRSXTable))
			{
				Zone zone = table.getZone((IRSWob) parent);
				if (zone.getHType() == CapType.BODY && zone.getVType() == CapType.BODY && zone.getHBreak() == null
						&& zone.getVBreak() == null) {
					TableElementStrip tstrip = ReportBlockUtils.getStrip(cell, table instanceof IRSHTable);
					List<IRSReportElement> cellsonstrip = ReportBlockUtils.getElementsOnStrip(table, tstrip, 1);
					for (IRSReportElement elem : cellsonstrip)
					{
						if (elem instanceof IRSCell )
						{
							((IRSCell) elem).getCellContent().clearContent();
						}
					}
					return;

				}
			}
		}
		ReportBlockExpressionUtils.removeTableCellExpression(cell);

	}
	private static void removeIsolatedCell(IRSCell cell)
	{
		IRSSection section = sectionhelper.getSectionBySectionCell(cell);
		if (section != null)
		{
			List<IFormulaExpression> exprs = section.getRowAxis().getExpressions();

			for (Iterator<IFormulaExpression> iter = exprs.iterator(); iter.hasNext();) 
			{
				IFormulaExpression expr = iter.next();
				if (formulaService.compareFormula(cell.getCellContent().getExpression(), expr, true))
				{
					// Each removal restarts the scan on a freshly fetched list, so the loop never
					// advances an iterator over a list it has just changed, and every matching
					// row-axis expression is removed.
					exprs.remove(expr);
					exprs = section.getRowAxis().getExpressions();
					iter = exprs.iterator();
				}
			}
		}
		reportelemhelper.removeFromParent(cell);
	}

	/**
	 * Get the body cell of an IRSCell, because a merged x cell is not a body cell (it would have more than one expression)
	 * 
	 * @param cell
	 * @return null otherwise or the body cell
	 */
	public static IRSCell getBodyCell(IRSCell cell) {

		if (ReportBlockUtils.isBodyCell(cell))
			return cell;

		IFormulaExpression cellexpr = cell.getCellContent().getExpression();

		if (cellexpr == null) {
			return null;
		}
		// The percent wrapper is kept, so a percentage cell matches only a body cell holding the
		// same percentage.
		IFormulaContent based = getBasedOnFormula(cellexpr, true);

		if (based != null) 	{
			IRSReportBlock block = ReportBlockUtils.getBlock(cell);
			// For an X table the row strip is searched first, then the column strip. Only cells on
			// the same row, or column, whose expression matches the base formula and which are
			// body cells qualify.
			if (block instanceof IRSXTable) {
				{
					// iterate row axis
					TableElementStrip rowstrip = ReportBlockUtils.getStrip(cell, true);
					List<IRSReportElement> rowelems = ReportBlockUtils.getElementsOnStrip(block, rowstrip, 1);

					for (IRSReportElement elem : rowelems) {
						if (elem.getRow() != cell.getRow())  // check correct row!
							continue;

						if (elem instanceof IRSCell) {

							IFormulaExpression exprbechecked = ((IRSCell) elem).getCellContent().getExpression();
							if (exprbechecked != null && formulaService.compareFormula(based, exprbechecked, false) && ReportBlockUtils.isBodyCell((IRSCell) elem))
							{
								return (IRSCell) elem;
							}

						}
					}
				}
				//check other axis for special cases!
				{
					TableElementStrip colstrip = ReportBlockUtils.getStrip(cell, false);
					List<IRSReportElement> colelems = ReportBlockUtils.getElementsOnStrip(block, colstrip, 1);
					for (IRSReportElement elem : colelems) {
						if (elem.getColumn() != cell.getColumn()) // check correct column!
							continue;
						if (elem instanceof IRSCell) {
							IFormulaContent exprbechecked = ((IRSCell) elem).getCellContent().getExpression();
							if (exprbechecked != null && formulaService.compareFormula(based, exprbechecked, false) && ReportBlockUtils.isBodyCell((IRSCell) elem)) {
								return (IRSCell) elem;
							}
						}
					}
				}
			}

			// simple table
			else {
				boolean isrow = (block instanceof IRSHTable);
				TableElementStrip strip = reportblockhelper.getStrip(cell, isrow);
				List<IRSReportElement> colelems = reportblockhelper.getElementsOnStrip(block, strip, 1);
				for (IRSReportElement elem : colelems) {

					if (isrow && elem.getRow() == cell.getRow() || !isrow && elem.getColumn() == cell.getColumn() && elem instanceof IRSCell) {
						IFormulaContent exprbechecked = ((IRSCell) elem).getCellContent().getExpression();
						if (exprbechecked != null && formulaService.compareFormula(based, exprbechecked, false) && reportblockhelper.isBodyCell((IRSCell) elem))
						{
							return (IRSCell) elem;
						}


					}
				}
			}

		}
		return null;
	}
	/**
	 * Get the header cell of an IRSCell, because a merged x cell is not a body cell (it would have more than one expression)
	 * 
	 * @param cell
	 * @return null otherwise or the header cell
	 */
	public static IRSCell getHeaderCell(IRSCell cell) {

		if (ReportBlockUtils.isHeaderCell(cell))
			return cell;

		IFormulaExpression cellexpr = cell.getCellContent().getExpression();

		if (cellexpr == null) {
			return null;
		}
		IFormulaContent based = getBasedOnFormula(cellexpr, true);

		if (based != null) 	{
			IRSReportBlock block = ReportBlockUtils.getBlock(cell);
			if (block instanceof IRSXTable) 
			{
				// iterate row axis
				{
					TableElementStrip rowstrip = ReportBlockUtils.getStrip(cell, true);
					List<IRSReportElement> rowelems = ReportBlockUtils.getElementsOnStrip(block, rowstrip, 1);

					for (IRSReportElement elem : rowelems) {
						if (elem.getRow() != cell.getRow())
							// check correct row!
							continue;

						if (elem instanceof IRSCell) {

							IFormulaExpression exprbechecked = ((IRSCell) elem).getCellContent().getExpression();
							if (exprbechecked != null && formulaService.compareFormula(based, exprbechecked, false) && ReportBlockUtils.isHeaderCell((IRSCell) elem))
							{
								return (IRSCell) elem;
							}

						}
					}
				}
				///check other axis for special cases!
				///a cell can be "based" in that axis but not "stored" there 
				{
					TableElementStrip colstrip = ReportBlockUtils.getStrip(cell, false);
					List<IRSReportElement> colelems = ReportBlockUtils.getElementsOnStrip(block, colstrip, 1);
					for (IRSReportElement elem : colelems) {
						if (elem.getColumn() != cell.getColumn())  		// check correct column!
							continue;
						if (elem instanceof IRSCell) {
							IFormulaContent exprbechecked = ((IRSCell) elem).getCellContent().getExpression();
							if (exprbechecked != null && formulaService.compareFormula(based, exprbechecked, false) && ReportBlockUtils.isHeaderCell((IRSCell) elem)) {
								return (IRSCell) elem;
							}
						}
					}
				}
			}

			else {
				boolean isrow = (block instanceof IRSHTable);
				TableElementStrip strip = reportblockhelper.getStrip(cell, isrow);
				List<IRSReportElement> colelems = reportblockhelper.getElementsOnStrip(block, strip, 1);
				for (IRSReportElement elem : colelems) {

					if (isrow && elem.getRow() == cell.getRow() || !isrow && elem.getColumn() == cell.getColumn() && elem instanceof IRSCell) {
						IFormulaContent exprbechecked = ((IRSCell) elem).getCellContent().getExpression();
						// Unlike the body-cell search, this branch also reduces each candidate's
						// expression to its based-on formula before comparing.
						exprbechecked = getBasedOnFormula(exprbechecked, true);
						if (exprbechecked != null && formulaService.compareFormula(based, exprbechecked, false) && ReportBlockUtils.isHeaderCell((IRSCell) elem))
						{
							return (IRSCell) elem;
						}
					}
				}
			}

		}
		return null;
	}

	/**
	 * get body cell
	 * 
	 * @param body : part that trying to found related body cell in
	 * @param headerorfootercell	: header or footer cell
	 * @param horizontal : indicate whether horizontal or vertical body cell
	 * @return	related body cell
	 */
	public static IRSCell getBodyCell(IRSWob body, IRSCell headerorfootercell, boolean horizontal)
	{
		if(body == null)
			return null;

		IFormulaContent headerorfooterexpr = headerorfootercell.getCellContent().getExpression();
		if(headerorfooterexpr == null)
			return null;

		IFormulaContent basedon = getBasedOnFormula(headerorfooterexpr, true);

		int refindex = horizontal ? headerorfootercell.getRow() : headerorfootercell.getColumn();
		for (IRSReportElement cell : body.getChildren()) {

			if (horizontal && cell.getRow() == refindex || !horizontal && cell.getColumn() == refindex){

				if ((cell instanceof IRSCell)){
					IFormulaContent cellformula = ((IRSCell)cell).getCellContent().getExpression();
					if(cellformula != null && formulaService.compareFormula(basedon, cellformula, true))
						return (IRSCell)cell;
				}
			}
		}
		return null;
	}
	
	/**
	 * get body cell that is used by a percentage cell.
	 * 
	 * @param body
	 * @param footercell
	 * @param horizontalTab just used for percentage cell, get body at relative direction of the percentage cell.
	 * @return
	 */
	public static IRSCell getPercentageBodyCell(IRSWob body, IRSCell footercell, boolean horizontalTab){
		
		if(body == null)
			return null;

		IFormulaContent footerexpr = footercell.getCellContent().getExpression();
		
		// Precondition: the footer cell must hold a PERCENTAGE function call. A footer with no
		// expression fails on the dereference before this check.
		Check.isTrue(footerexpr.getFunctionCall() != null && footerexpr.getFunctionCall().getFunctionType() == FunctionType.PERCENTAGE, "footercell"); 
		
		int refindex = horizontalTab ? footercell.getRow() : footercell.getColumn();
		
		for (IRSReportElement cell : body.getChildren()) {

			if (horizontalTab && cell.getRow() == refindex || !horizontalTab && cell.getColumn() == refindex){

				if ((cell instanceof IRSCell)){
					IFormulaContent cellformula = ((IRSCell)cell).getCellContent().getExpression();
					if(cellformula != null && formulaService.compareFormula(footerexpr, cellformula, true))
					{
						//find base on body cell
						IRSCell before = horizontalTab? reportblockhelper.getCellAt(body, cell.getRow() - 1, cell.getColumn()) : reportblockhelper.getCellAt(body, cell.getRow(), cell.getColumn() - 1);					
						if(before != null)
						{
							IFormulaContent beforeexpr = before.getCellContent().getExpression();
							// keeppercent is false, so the percentage call is unwrapped to the
							// formula it is based on. That formula must match the neighbouring
							// cell's expression.
							IFormulaContent basedon = getBasedOnFormula(cellformula, false);
							if(beforeexpr != null && basedon != null && formulaService.compareFormula(beforeexpr, basedon, true))
								return before;
						}
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * Get the based on cell formula
	 * 
	 * @param cellexpr
	 * @return
	 */
	public static IFormulaContent getBasedOnFormula(IFormulaContent cellexpr, boolean keeppercent) {

		// An expression with no function call, or one that is not a recognised calculation, is its
		// own based-on formula.
		IFormulaContent based = cellexpr; //in any case if input value is non calculation
		if (cellexpr == null)
			return null;
		IFormulaFunctionCall functcall = cellexpr.getFunctionCall();
		if (functcall != null) {
			// NAMEOF resolves to its argument only when that argument is a dictionary expression.
			// Otherwise the result is null, and callers treat this as having no based-on formula.
			if (functcall.getFunctionType() == FunctionType.NAMEOF) {
				DictionaryExpression dictexpr = functcall.getDictionaryExpressionFirstArgument();

				if (dictexpr != null) {
					based = functcall.getFirstArgumentContent();
				} else
					based = null; // this is a calculation ; and we are in trouble
			} else {
				CalculationType calctype = CalculationUtils.getCalculationType(cellexpr);
				// With keeppercent true, a PERCENT calculation is returned unchanged. Every other
				// calculation, and PERCENT when keeppercent is false, is reduced to its first
				// argument.
				if (calctype != null && (!keeppercent || calctype != CalculationType.PERCENT)) {
					based = functcall.getFirstArgumentContent();
				}
			}
		}
		return based;
	}

	public static boolean isBreakSeparator(IRSReportElement cell) {
		// A class tag containing the marker, or a legacy transparent cell, counts as a separator.
		return cell.getClassTag() != null && cell.getClassTag().contains("ia-break-separator") || isLegacyTransparent(cell);   //$NON-NLS-1$
	}

	public static boolean isFormSeparator(IRSCell cell) {
		return cell.getClassTag() != null && cell.getClassTag().contains("ia-form-separator") || isLegacyTransparent(cell);   //$NON-NLS-1$
	}

	/**
	 * If the cell is empty, and all its styles have no border, no background, then it is considered as a legacy separator
	 * This method is for backward campability with separator cells created by hand.
	 * 
	 * @param cell
	 * @return	true if the cell is a legacy separator, cell
	 */
	private static boolean isLegacyTransparent(IRSReportElement cell)
	{
		if(!(cell instanceof IRSCell))
			return false;
		
		if(!isEmpty((IRSCell)cell))
			return false;
		
		IRSStyle style = (IRSStyle) cell.getStyle();
		// A style with no parent is never treated as transparent. Otherwise every style up to the
		// root must have no fill and no borders.
		if(style != null && style.getParent() != null)
		{
			while (style != null) {
				if(!isLegacyTransparent(style))
					return false;
			
				style = (IRSStyle) style.getParent();
			}
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * If all properties of the specified style, we think it is considered as transparent
	 * Actually, each style may not have all properties, it should always check its parent
	 * until the root style. While now, for table separator purpose, I choose to keep it simple
	 * 
	 * BackgroundFill == none
	 * LeftBorder == none
	 * RightBorder == none
	 * TopBorder == none
	 * BottomBorder == none
	 * 
	 * @param style
	 * @return	true if the style is transparent
	 */
	private static boolean isLegacyTransparent(IRSStyle style)
	{
		return style.getBackground().getFillType() == FillType.NONE
				&& style.getLeftBorder().getBorderType() == BorderType.NONE
				&& style.getRightBorder().getBorderType() == BorderType.NONE
				&& style.getBottomBorder().getBorderType() == BorderType.NONE
				&& style.getTopBorder().getBorderType() == BorderType.NONE;

	} 
}
