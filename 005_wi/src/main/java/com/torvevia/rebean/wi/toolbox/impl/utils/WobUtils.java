package com.torvevia.rebean.wi.toolbox.impl.utils;

import com.torvevia.rebean.wi.model.reportspec.IColumnSetting;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSLayoutContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRowSetting;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.sdk.core.Core;

import java.util.ArrayList;
import java.util.List;

/**
 * Wob means WebiObjectBox
 */
public class WobUtils {

	/**
	 * @param wob
	 * @param isRow
	 * @param index zero based index
	 * @return false if index is negative or not less than row count or column count
	 */
	static boolean checkIndex(IRSWob wob, boolean isRow, int index) {
		// The valid range is half-open: 0 to count - 1.
		int rccount = isRow ? wob.getRowCount() : wob.getColumnCount();
		return index >= 0 && index < rccount;
	}

	/**
	 * @param wob
	 * @return list of list of cell having cell at place [row][column] if rowbyrow, otherwise [column][row]
	 */
	public static List<List<IRSCell>> getCellMatrix(IRSWob wob, boolean rowbyrow) {
		// The outer index is the row when rowbyrow, else the column. Inner lists have their own
		// lengths and are padded with null, and an outer slot with no cells stays an empty list.
		// Example: one cell at row 2, column 1 with rowbyrow gives [[], [], [null, cell]]. A
		// spanned cell sits only at its top-left slot, a later child at the same position
		// overwrites an earlier one, and non-cell children are ignored.
		List<List<IRSCell>> lists = new ArrayList<List<IRSCell>>();
		for (IRSReportElement child : wob.getChildren()) {
			if (child instanceof IRSCell) {
				IRSCell cell = (IRSCell) child;
				int x, y;
				if (rowbyrow) {
					x = cell.getRow();
					y = cell.getColumn();
				}
				else {
					x = cell.getColumn();
					y = cell.getRow();
				}

				int n = lists.size();
				if (n <= x) {
					for (int i = n; i <= x; i++) {
						lists.add(new ArrayList<IRSCell>());
					}
				}
				// Row and column must be non-negative; a negative x or y makes get or set throw
				// IndexOutOfBoundsException.
				List<IRSCell> list = lists.get(x);
				int m = list.size();
				if (m <= y) {
					for (int i = m; i <= y; i++) {
						list.add(null);
					}
				}
				list.set(y, cell);
			}
		}
		return lists;
	}

	/**
	 * get cell at row, col
	 * 
	 * @param cellmatrix
	 * @param row
	 * @param col
	 * @return null if no cell found
	 */
	public static IRSCell getCellAt(IRSWob cellmatrix, int row, int col) {
		if (cellmatrix == null) {
			return null;
		}
		IRSCell cell = null;
		// If several cells share the position, the last one listed wins.
		for (IRSReportElement e : cellmatrix.getElements(row, col)) {
			if (e instanceof IRSCell) {
				cell = (IRSCell) e;
			}
		}
		return cell;
	}

	/**
	 * get zone the element belongs to
	 * 
	 * @param element
	 * @return null if can't find
	 */
	public static Zone getElementWobBelongZone(IRSReportElement element) {
		IRSReportBlock table = ReportBlockUtils.getBlock(element);
		if (table != null) {
			// Assumes the element's parent is an IRSWob whenever a block is found; otherwise the
			// cast throws.
			IRSWob parent = (IRSWob) element.getParent();
			return table.getZone(parent);
		}
		else {
			return null;
		}
	}

	/**
	 * Insert a new row (isRow is true) or a new column (isRow is false)
	 * 
	 * @param container
	 * @param index,the index of row or a column where the new one should be
	 * @param isRow :if true, insert row, otherwise insert column
	 * @return reportelements may be spanned (row/col span +1)
	 */
	public static List<IRSReportElement> insertRowColumn(IRSLayoutContainer container, int index, boolean isRow) {
		// Children at or past index move by one, and children starting before index and covering
		// it widen by one. Only widened children are returned, not shifted ones.
		List<IRSReportElement> spanelements = new ArrayList<IRSReportElement>();
		for (IRSReportElement child : container.getChildren()) {
			int row = child.getRow();
			int rowspan = child.getRowSpan();
			int col = child.getColumn();
			int colspan = child.getColumnSpan();
			if (isRow) {
				if (row >= index) { // we can shift even when row==index
					child.setRow(row + 1);
				}
				else {// we should look for span
					// Example: a child at row 1 with rowspan 2 covers rows 1 and 2. Inserting at 2
					// makes its rowspan 3; inserting at 3 leaves it unchanged because the new row
					// falls just below it.
					if (row + rowspan > index) {// increase span by 1
						child.setRowSpan(rowspan + 1);
						spanelements.add(child);
					}
					// else do nothing
				}
			}
			else {
				if (col >= index) { // we can shift even when col==index
					child.setColumn(col + 1);
				}
				else {// we should look for span
					if (col + colspan > index) {// increase span by 1
						child.setColumnSpan(colspan + 1);
						spanelements.add(child);
					}
					// else do nothing
				}
			}
		}

		if (isRow) {
			IRowSetting setting = Core.create(IRowSetting.class, container.getStructure());
			// The new setting goes at index so settings stay aligned with the shifted rows.
			container.getRowSettings().add(index, setting);
		}
		else {
			IColumnSetting setting = Core.create(IColumnSetting.class, container.getStructure());
			container.getColumnSettings().add(index, setting);
		}

		return spanelements;
	}

	/**
	 * remove a row (isRow is true) or a column (isRow is false)
	 * 
	 * @param container
	 * @param index the remove row or column
	 * @param isRow :if true, remove row, otherwise remove column
	 */
	public static void removeRowColumn(IRSLayoutContainer container, int index, boolean isRow) {
		// Removal waits until after the loop so the children list is not changed while it is being
		// iterated.
		List<IRSReportElement> toberemoved = new ArrayList<IRSReportElement>();
		for (IRSReportElement child : container.getChildren()) {
			int row = child.getRow();
			int rowspan = child.getRowSpan();
			int col = child.getColumn();
			int colspan = child.getColumnSpan();
			if (isRow) {
				if (row > index) { // we can change row here
					child.setRow(row - 1);
				}
				else {// we should look for span
					// A child starting at index with rowspan 3 stays at index with rowspan 2,
					// since the following rows move up into it; one with rowspan 1 covers only the
					// removed row and is detached.
					if (row + rowspan > index) {// reduce span by 1
						if (rowspan == 1) { // to be removed
							toberemoved.add(child);
						}
						else { // reduce rowspan
							child.setRowSpan(rowspan - 1);
						}
					}
					// else do nothing
				}
			}
			else {
				if (col > index) { // we can change column here
					child.setColumn(col - 1);
				}
				else {// we should look for span
					if (col + colspan > index) {// reduce span by 1
						if (colspan == 1) {
							toberemoved.add(child);
						}
						else { // reduce colspan
							child.setColumnSpan(colspan - 1);
						}
					}
					// else do nothing
				}
			}
		}
		for (IRSReportElement child : toberemoved) {
			ReportElementUtils.detachFromParent(child);
		}

		if (isRow) {
			List<IRowSetting> rowsettings = container.getRowSettings();
			// The size guard tolerates a settings list shorter than the row count.
			if (rowsettings.size() > index) {
				rowsettings.remove(index);
			}
		}
		else {
			List<IColumnSetting> columnsettings = container.getColumnSettings();
			if (columnsettings.size() > index) {
				columnsettings.remove(index);
			}
		}

	}

	/**
	 * hide a row (isRow is true) or a column (isRow is false)
	 * 
	 * @param container
	 * @param index, the hiding row/column
	 * @param isRow, if true, hide row, otherwise hide column
	 */
	static void hideRowColumn(IRSLayoutContainer container, int index, boolean isRow) {
		// only cells spanning a single row/column at index are hidden
		List<IRSReportElement> tobeHide = new ArrayList<IRSReportElement>();
		// With row at most index and span 1 covering index, only children starting exactly at
		// index are hidden; wider spans stay visible.
		for (IRSReportElement child : container.getChildren()) {
			int row = child.getRow();
			int rowspan = child.getRowSpan();
			int col = child.getColumn();
			int colspan = child.getColumnSpan();
			if (isRow) {
				if (row > index) {
					// do nothing
				}
				else {// we should look for span
					if (row + rowspan > index) {// the element covers index
						if (rowspan == 1) {// hide it
							tobeHide.add(child);
						}
					}
					// else do nothing
				}
			}
			else {
				if (col > index) {
					// do nothing
				}
				else {// we should look for span
					if (col + colspan > index) {// the element covers index
						if (colspan == 1) {
							tobeHide.add(child);
						}
					}
					// else do nothing
				}
			}
		}
		// Non-cell children, and cells whose parent is not a wob, are collected but never hidden.
		for (IRSReportElement child : tobeHide) {
			// hide child from parent
			if (child instanceof IRSCell) {
				IRSReportElementContainer parent = child.getParent();
				if (parent instanceof IRSWob) {
					MovableList<IColumnSetting> cols = ((IRSWob) parent).getColumnSettings();
					MovableList<IRowSetting> rows = ((IRSWob) parent).getRowSettings();
					// get row, col of the cell here for table hidden handling
					if (isRow) {
						int indexRow = ((IRSCell) child).getRow();
						// A row setting must exist at the cell's row.
						IRowSetting row = rows.get(indexRow);
						row.setHide(true);
					}
					else {
						int indexCol = ((IRSCell) child).getColumn();
						IColumnSetting col = cols.get(indexCol);
						col.setHide(true);
					}
					child.setHide(true);
				}
			}
		}
	}

	/**
	 * split a cell into one cell per spanned column (method 1), per spanned row (method 2) or per spanned row and
	 * column (method 3); the new cells are copies of the cell with cleared content
	 * 
	 * @param cell
	 * @param method = 1 :split horizontal, =2: split vertical, =3 split both (width*height) cells; other values do nothing
	 */
	static void splitCell(IRSCell cell, int method) {
		// method is a bit mask: bit 1 drops the column span, bit 2 the row span, and 3 drops both.
		if (method < 1 || method > 3) {
			return;
		}
		IRSWob cm = (IRSWob) cell.getParent();
		// Bounds are captured before the spans are reset, so the loops still cover the original
		// area.
		int t = cell.getRow();
		int rspan = cell.getRowSpan();
		int b = t + rspan;
		int l = cell.getColumn();
		int cspan = cell.getColumnSpan();
		int r = l + cspan;
		if ((method & 1) > 0) {
			cell.setColumnSpan(1);
		}
		if ((method & 2) > 0) {
			cell.setRowSpan(1);
		}

		// Example: a cell at row 2, column 1 with rowspan 2 and colspan 3. Method 1 adds cells at
		// columns 2 and 3 with rowspan 2; method 2 adds one at row 3 with colspan 3; method 3 adds
		// 5 cells, filling the 2 by 3 area except the original top-left.
		switch (method) {
		case 1:
			for (int j = l + 1; j < r; j++) {
				IRSCell c = (IRSCell) cell.clone();
				// Copies get empty content, so only the original cell keeps its content.
				c.getCellContent().clearContent();
				cm.getChildren().add(c);
				c.setRow(t);
				c.setRowSpan(rspan);
				c.setColumn(j);
			}
			break;
		case 2:
			for (int i = t + 1; i < b; i++) {
				IRSCell c = (IRSCell) cell.clone();
				c.getCellContent().clearContent();
				cm.getChildren().add(c);
				c.setRow(i);
				c.setColumn(l);
				c.setColumnSpan(cspan);
			}
			break;
		case 3:
			for (int i = t; i < b; i++) {
				for (int j = l; j < r; j++) {
					if (i != t || j != l) {
						IRSCell c = (IRSCell) cell.clone();
						c.getCellContent().clearContent();
						cm.getChildren().add(c);
						c.setRow(i);
						c.setColumn(j);
					}
				}
			}
			break;
		default:
			;
		}
	}
}
