/*
 * Edits the rows and columns of a report block across every zone that lies on one strip: hiding,
 * measuring, resizing, inserting and removing. Most operations resolve the strip's zones with
 * ReportBlockUtils.getZonesOnStrip and then act only on zone elements that are IRSWob, with
 * per-wob edits handed to WobUtils. Sizes come from one array shared by all wobs of the strip:
 * stored row/column settings first, then raised to fit the children's minimal height or width.
 * Insertion fills the new strip through a CellCreator, which yields either blank cells or cells
 * cloned from a reference strip matched zone by zone.
 */
package com.torvevia.rebean.wi.toolbox.impl.utils;

import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentWhat;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRowColumnSetting;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.sdk.core.Core;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Utility class for row/column operations on an {@link IRSReportBlock}.<br>
 * 
 */
public class ReportBlockRowColumnUtils {

	/**
	 * Fetched once when the class is initialised; only getZoneMap uses it, to list the breaks of
	 * the perpendicular axis.
	 */
	private static IBreakHelper breakHelper = Core.getService(IBreakHelper.class);

	/**
	 * Hide a row or a column.
	 * @param block the report block.
	 * @param strip the strip to hide.
	 */
	public static void hideRowColumn(IRSReportBlock block, TableElementStrip strip) {
		int index = strip.getIndex();
		boolean isRow = strip.getZonestrip().isRowStrip();
		List<Zone> zones = ReportBlockUtils.getZonesOnStrip(block, strip.getZonestrip());
		// Zone elements that are not wobs are skipped; for each wob, merged cells crossing the
		// strip are split before the strip is hidden.
		for (Zone zone : zones) {
			IRSReportElement element = block.getElementAtZone(zone);
			if (element instanceof IRSWob) {
				splitCellsOnColumnRow((IRSWob) element, index, isRow);
				WobUtils.hideRowColumn((IRSWob) element, index, isRow);
			}
		}
	}

	/**
	 * Splits each cell whose span covers index and is wider than one, using split method 2 for
	 * rows and 1 for columns. Example: a cell at row 2 with rowspan 3 covers rows 2 to 4, so index
	 * 4 splits it (2 + 3 = 5 > 4) while index 5 skips it.
	 */
	private static void splitCellsOnColumnRow(IRSWob wob, int index, boolean isRow) {
		for (IRSReportElement child : wob.getChildren()) {
			int row = child.getRow();
			int rowspan = child.getRowSpan();
			int col = child.getColumn();
			int colspan = child.getColumnSpan();
			if (isRow) {
				// Children that are not IRSCell are left alone even if they span the index.
				if (row > index || row + rowspan <= index || rowspan <= 1 || !(child instanceof IRSCell)) {
					continue;
				}
				WobUtils.splitCell((IRSCell) child, 2);
				
			} else {
				if (col > index || col + colspan <= index || colspan <= 1 || !(child instanceof IRSCell)) {
					continue;
				}
				WobUtils.splitCell((IRSCell) child, 1);
				
			}
		}
	}

	/**
	 * Get the size of a row or a column.
	 * @param block the report block.
	 * @param strip the strip to get size from.
	 * @return the size for a row or a column.
	 */
	public static int getSizeTableRowColumn(IRSReportBlock block, TableElementStrip strip) {
		int index = strip.getIndex();
		return getSizeTableRowColumns(block, strip.getZonestrip(), index, index + 1);
	}

	/**
	 * Get the size the given range of rows or columns in a strip.
	 * @param block the report block.
	 * @param strip the zone strip, which includes a strip in a zone.
	 * @param from the begin of the range, inclusive.
	 * @param to the end of the range, exclusive.
	 * @return the total size of given range.
	 */
	public static int getSizeTableRowColumns(IRSReportBlock block, ZoneStrip strip, int from, int to) {
		List<IRSWob> wobs = new ArrayList<IRSWob>();
		int[] sizes = getSizeArray(block, strip, wobs);
		// The range is clamped to the size array; an empty block yields a zero-length array, and
		// from >= to leaves the loop unrun, so both give 0. Example: length 3, from -1, to 5 sums
		// slots 0 to 2.
		int f = from < 0 ? 0 : from;
		int t = to > sizes.length ? sizes.length : to;
		int size = 0;
		for (int i = f; i < t; ++i) {
			size += sizes[i];
		}
		return size;
	}

	/**
	 * Fills wobs as a side output so callers can later edit the same wobs they measured.
	 */
	private static int[] getSizeArray(IRSReportBlock block, ZoneStrip strip, List<IRSWob> wobs) {
		boolean isRow = strip.isRowStrip();
		int[] sizes = constructSizeArray(block, strip, wobs);
		getSizeByElements(wobs, sizes, isRow);
		return sizes;
	}
	
	/**
	 * The array length is the largest row or column count among the strip's wobs. Each slot takes
	 * the setting size of the last wob, in zone order, that has that index; slots beyond every
	 * wob's count stay 0.
	 */
	private static int[] constructSizeArray(IRSReportBlock block, ZoneStrip strip, List<IRSWob> wobs) {
		List<Zone> zones = ReportBlockUtils.getZonesOnStrip(block, strip);
		boolean isRow = strip.isRowStrip();
		int n = 0;
		for (Zone z : zones) {
			IRSReportElement e = block.getElementAtZone(z);
			if (e instanceof IRSWob) {
				IRSWob wob = (IRSWob) e;
				int ln = isRow ? wob.getRowCount() : wob.getColumnCount();
				if (n < ln) {
					n = ln;
				}
				// Collecting the wobs in the first pass lets the second pass skip the zone lookup
				// and the non-wob elements.
				wobs.add(wob);
			}
		}
		int[] sizes = new int[n];
		for (IRSWob wob : wobs) {
			int ln = isRow ? wob.getRowCount() : wob.getColumnCount();
			for (int i = 0; i < ln; ++i) {
				IRowColumnSetting setting;
				if (isRow) {
					setting = (IRowColumnSetting) wob.getRowSettings().get(i);
				}
				else {
					setting = (IRowColumnSetting) wob.getColumnSettings().get(i);
				}
				sizes[i] = setting.getSize();
			}
		}
		return sizes;
	}

	@SuppressWarnings("unchecked")
	private static void getSizeByElements(List<IRSWob> wobs, int[] sizes, boolean isRow) {
		List<IRSReportElement>[] ls = new List[sizes.length];
		for (IRSWob wob : wobs) {
			for (IRSReportElement e : wob.getChildren()) {
				int eindex = isRow ? e.getRow() : e.getColumn();
				int espan = isRow ? e.getRowSpan() : e.getColumnSpan();
				if (espan == 1) {
					int size = isRow ? e.getMinimalHeight() : e.getMinimalWidth();
					if (sizes[eindex] < size) {
						sizes[eindex] = size;
					}
				}
				else if (espan > 1) {
					// Example: a child at column 1 with colspan 3 and minimal width 100 lands in
					// bucket 3; if slots 1 and 2 hold 30 and 20, slot 3 must reach at least 50.
					List<IRSReportElement> l = ls[eindex + espan - 1];
					if (l == null) {
						l = new ArrayList<IRSReportElement>();
						ls[eindex + espan - 1] = l;
					}
					l.add(e);
				}
			}
		}
		int n = ls.length;
		// Starts at 1 because a span wider than one always ends at slot 1 or later.
		for (int i = 1; i < n; ++i) {
			List<IRSReportElement> l = ls[i];
			if (l == null) {
				continue;
			}
			for (IRSReportElement e : l) {
				int eindex = isRow ? e.getRow() : e.getColumn();
				int size = isRow ? e.getMinimalHeight() : e.getMinimalWidth();
				for (int k = eindex; k < i; ++k) {
					size -= sizes[k];
				}
				if (sizes[i] < size) {
					sizes[i] = size;
				}
			}
		}
	}
	
	/**
	 * Check is a row or column is auto size.
	 * @param block the report block.
	 * @param strip the strip to get autofit from.
	 * @return true if autofit is "on".
	 */
	public static boolean isAutoFitTableRowColumn(IRSReportBlock block, TableElementStrip strip) {
		// True only when every zone on the strip reports autofit; the loop stops at the first
		// false, and a strip with no zones gives true.
		List<Zone> zones = ReportBlockUtils.getZonesOnStrip(block, strip.getZonestrip());
		boolean isRow = strip.getZonestrip().isRowStrip();
		boolean autofit = true;
		for (Zone z : zones) {
			boolean b = isAutoFitZone(block.getElementAtZone(z), isRow, strip.getIndex());
			autofit &= b;
			if (!autofit) {
				break;
			}
		}
		return autofit;
	}
	
	/**
	 * Empty zones and wobs too small to have the index count as autofit, while a zone holding a
	 * non-wob element does not. When the stored setting is off, the result is still true if every
	 * child whose span ends at index has autofit on, or if no child ends there.
	 */
	private static boolean isAutoFitZone(IRSReportElement element, boolean isRow, int index) {
		if (element == null) {
			return true;
		}
		if (!(element instanceof IRSWob)) {
			return false;
		}
		IRSWob wob = (IRSWob) element;
		if (!WobUtils.checkIndex(wob, isRow, index)) {
			return true;
		}
		IRowColumnSetting setting;
		if (isRow) {
			setting = (IRowColumnSetting) wob.getRowSettings().get(index);
		}
		else {
			setting = (IRowColumnSetting) wob.getColumnSettings().get(index);
		}
		boolean autofit = setting.isAutofit();
		if (autofit) {
			return true;
		}
		autofit = true;
		for (IRSReportElement e : wob.getChildren()) {
			// Only children ending on the index are checked, which matches setSizeZone, since that
			// method sets the autofit flag on those same children.
			int rcend;
			if (isRow) {
				rcend = e.getRow() + e.getRowSpan() - 1;
			}
			else {
				rcend = e.getColumn() + e.getColumnSpan() - 1;
			}
			if (rcend == index) {
				if (isRow) {
					autofit &= e.isAutofitHeight();
				}
				else {
					autofit &= e.isAutofitWidth();
				}
				if (!autofit) {
					break;
				}
			}
		}
		return autofit;
	}

	/**
	 * Set size for a row/column.
	 * @param block the report block.
	 * @param strip the strip to set size to.
	 * @param autofit a boolean value indicates autofit is "on" or not.
	 * @param minsize the minimal size needed.
	 */
	public static void setSizeTableRowColumn(IRSReportBlock block, TableElementStrip strip, boolean autofit, int minsize) {
		int index = strip.getIndex();
		// The single strip is both the whole range and its last strip, so minsize serves as the
		// total and as the floor.
		setSizeTableRowColumns(block, strip.getZonestrip(), index, index + 1, autofit, minsize, minsize);
	}

	/**
	 * Set size for the given range of a strip.
	 * @param block the report block.
	 * @param strip the strip to set size to.
	 * @param from the begin of the range, inclusive.
	 * @param to the end of the range, exclusive.
	 * @param autofit a boolean value indicates autofit is "on" or not.
	 * @param minsize the total minimal size needed for the range.
	 * @param minstripsize the minimal size of the last row/column of the range.
	 */
	public static void setSizeTableRowColumns(IRSReportBlock block, ZoneStrip strip, int from, int to, boolean autofit, int minsize, int minstripsize) {
		List<IRSWob> wobs = new ArrayList<IRSWob>();
		// Only the last strip of the range is resized. It receives minsize minus the current sizes
		// of the earlier strips, but never less than minstripsize, and a negative minstripsize
		// counts as 0. Example: earlier sizes 30 and 20 with minsize 100 give 50; with minsize 40
		// the result is -10, so a floor of 10 is used.
		int[] sizes = getSizeArray(block, strip, wobs);
		int f = from < 0 ? 0 : from;
		int t = to > sizes.length ? sizes.length : to;
		int othersize = 0;
		for (int i = f; i < t - 1; ++i) {
			othersize += sizes[i];
		}
		int laststripsize = minsize - othersize;
		int minlaststripsize = minstripsize >= 0 ? minstripsize : 0;
		if (laststripsize < minlaststripsize) {
			laststripsize = minlaststripsize;
		}
		for (IRSWob wob : wobs) {
			// Each wob gets the same index; wobs too small for it are skipped inside setSizeZone.
			setSizeZone(wob, strip.isRowStrip(), t - 1, sizes, autofit, laststripsize);
		}
	}

	/**
	 * Writes the autofit flag and the new size to the strip's setting, then sets the autofit flag
	 * on children ending at index. Every child covering index gets a new minimal size: the sum of
	 * the pre-edit sizes across its span, with minsize used at index. Example: a child over rows 3
	 * to 5, with sizes 10 and 20 at rows 3 and 4 and minsize 50, gets 80.
	 */
	private static void setSizeZone(IRSWob wob, boolean isRow, int index, int[] sizes,
			boolean autofit, int minsize) {
		if (!WobUtils.checkIndex(wob, isRow, index)) {
			return;
		}
		IRowColumnSetting setting;
		if (isRow) {
			setting = (IRowColumnSetting) wob.getRowSettings().get(index);
		}
		else {
			setting = (IRowColumnSetting) wob.getColumnSettings().get(index);
		}
		setting.setAutofit(autofit);
		setting.setSize(minsize);
		for (IRSReportElement e : wob.getChildren()) {
			int eindex = isRow ? e.getRow() : e.getColumn();
			int espan = isRow ? e.getRowSpan() : e.getColumnSpan();
			int eend = eindex + espan - 1;
			if (eend == index) {
				if (isRow) {
					e.setAutofitHeight(autofit);
				}
				else {
					e.setAutofitWidth(autofit);
				}
			}
			if (eindex <= index && eend >= index) {
				int newsize = 0;
				for (int i = eindex; i <= eend; ++i) {
					if (i == index) {
						newsize += minsize;
					}
					else {
						newsize += sizes[i];
					}
				}
				if (isRow) {
					e.setMinimalHeight(newsize);
				}
				else {
					e.setMinimalWidth(newsize);
				}
			}
		}
	}

	/**
	 * Insert a row/column, taking its cells from a reference strip.
	 * @param block the report block.
	 * @param strip the strip to insert.
	 * @param refstrip reference strip; if null, an empty row/column is inserted.
	 */
	public static void insertRowColumn(IRSReportBlock block, TableElementStrip strip, TableElementStrip refstrip) {
		if (refstrip == null) {
			insertRowColumn(block, strip);
			return;
		}
		// Both values are read before any cell is added, so they describe the reference strip as
		// the block stood before insertion.
		int size = getSizeTableRowColumn(block, refstrip);
		boolean autofit = isAutoFitTableRowColumn(block, refstrip);
		ZoneStrip zstrip = strip.getZonestrip();
		ZoneStrip refzstrip = refstrip.getZonestrip();
		int index = strip.getIndex();
		boolean isRow = zstrip.isRowStrip();
		if (isRow != refzstrip.isRowStrip()) {
			throw new UnsupportedOperationException("Mark strip and reference strip must have the same direction."); //$NON-NLS-1$
		}
		// Keys are only those target zones, drawn from every body, header and footer pairing,
		// whose element is a wob; other zones get no new cells.
		Map<Zone, List<IRSReportElement>> refs = getRefMap(block, strip, refstrip);
		Set<Map.Entry<Zone, List<IRSReportElement>>> entries = refs.entrySet();
		for (Map.Entry<Zone, List<IRSReportElement>> entry: entries) {
			Zone zone = entry.getKey();
			// After the direction check, refzstrip.isRowStrip() equals isRow.
			CellCreator cellcreator = new RefCellCreator(block.getStructure(), zone, refs.get(zone), refzstrip.isRowStrip(), size, autofit);
			addCells(block, index, isRow, cellcreator);
		}
	}

	/**
	 * Insert empty row/column.
	 * @param block the report block.
	 * @param strip the strip to insert.
	 */
	public static void insertRowColumn(IRSReportBlock block, TableElementStrip strip) {
		ZoneStrip zstrip = strip.getZonestrip();
		int index = strip.getIndex();
		boolean isRow = zstrip.isRowStrip();
		List<Zone> zones = ReportBlockUtils.getZonesOnStrip(block, zstrip);
		for (Zone zone : zones) {
			CellCreator cellcreator = new DefaultCellCreator(block.getStructure(), zone, isRow);
			addCells(block, index, isRow, cellcreator);
		}
	}

	/**
	 * Positions along the cross axis that the elements returned by WobUtils.insertRowColumn span
	 * are marked as taken. Every run of untaken positions is then filled with cells from the
	 * creator, placed on the new strip with a span of one along the strip. When the wob has no
	 * positions on the cross axis, a single cell goes at the cross-axis origin.
	 */
	private static void addCells(IRSReportBlock block, int stripindex, boolean isRow, CellCreator cellcreator) {
		IRSReportElement e = block.getElementAtZone(cellcreator.getZone());
		if (e instanceof IRSWob) {
			IRSWob wob = (IRSWob) e;
			List<IRSReportElement> elements = WobUtils.insertRowColumn(wob, stripindex, isRow);
			int count = isRow ? wob.getColumnCount() : wob.getRowCount();
			BitSet bs = new BitSet(count);
			for (IRSReportElement element : elements) {
				int start = isRow ? element.getColumn() : element.getRow();
				int end = start + (isRow ? element.getColumnSpan() : element.getRowSpan());
				for (int i = start; i < end; ++i) {
					bs.set(i);
				}
			}
			if (count == 0) {
				IRSCell cell = cellcreator.getCell(0);
				wob.getChildren().add(cell);
				if (isRow) {
					cell.setRow(stripindex);
					cell.setRowSpan(1);
					cell.setColumn(0);
					cell.setColumnSpan(1);
				}
				else {
					cell.setRow(0);
					cell.setRowSpan(1);
					cell.setColumn(stripindex);
					cell.setColumnSpan(1);
				}
			}
			else {
				// A creator cell narrower than its gap is kept whole, and the loop resumes right
				// after it, so another cell fills the rest. A wider cell is shrunk to the gap.
				// Example: with 6 columns and 1 and 2 taken, a cell at 3 with colspan 2 covers 3
				// to 4, and the next cell starts at 5.
				for (int i = 0; i < count; ++i) {
					if (!bs.get(i)) {
						int span = 0;
						for (int k = i; k < count; ++k) {
							if (bs.get(k)) {
								break;
							}
							++span;
						}
						IRSCell cell = cellcreator.getCell(i);
						wob.getChildren().add(cell);
						if (isRow) {
							int oldspan = cell.getColumnSpan();
							if (span >= oldspan) {
								span = oldspan;
							}
							else {
								 cell.setColumnSpan(span);
							}
							cell.setRow(stripindex);
							cell.setRowSpan(1);
						}
						else {
							cell.setColumn(stripindex);
							cell.setColumnSpan(1);
							int oldspan = cell.getRowSpan();
							if (span >= oldspan) {
								span = oldspan;
							}
							else {
								cell.setRowSpan(span);
							}
						}
						// Combined with the loop's own increment, this moves i to the first
						// position after the cell just placed.
						i += span - 1;
					}
				}
			}
		}
	}

	/**
	 * Supplies the zone to fill and a cell for a given cross-axis position; addCells sets the
	 * position along the strip.
	 */
	private static interface CellCreator {
		public Zone getZone();
		public IRSCell getCell(int index);
	}
	
	/**
	 * Gives a newly created cell positioned only on the cross axis, with no size or autofit
	 * applied.
	 */
	private static class DefaultCellCreator implements CellCreator {

		private IRSReportStructure structure;
		private Zone zone;
		private boolean isRow;
		
		DefaultCellCreator(IRSReportStructure structure, Zone zone, boolean isRow) {
			this.structure = structure;
			this.zone = zone;
			this.isRow = isRow;
		}
		
		public IRSCell getCell(int i) {
			IRSCell cell = Core.create(IRSCell.class, structure);
			if (isRow) {
				cell.setColumn(i);
			}
			else {
				cell.setRow(i);
			}
			return cell;
		}

		public Zone getZone() {
			return zone;
		}
	}

	/**
	 * Clones the reference cell found at position i and clears its content, number format,
	 * alerters and break settings, with content set to TEXT. A clone that starts before i is moved
	 * to i with its span cut. Example: column 1 with span 4 at i = 3 becomes column 3 with span 2.
	 * A span that drops to 0 or less, a slot that is not a cell, or a position past the list
	 * yields a blank cell instead.
	 */
	private static class RefCellCreator implements CellCreator {

		private IRSReportStructure structure;
		private Zone zone;
		private List<IRSReportElement> refcells;
		private boolean isRow;
		private int size;
		private boolean autofit;
		
		RefCellCreator(IRSReportStructure structure, Zone zone, List<IRSReportElement> refcells, boolean isRow, int size, boolean autofit) {
			this.structure = structure;
			this.zone = zone;
			this.refcells = refcells;
			this.isRow = isRow;
			this.size = size;
			this.autofit = autofit;
		}
		
		public IRSCell getCell(int i) {
			IRSCell cell = null;
			// Slots with no covering reference child hold null and so fall through to a blank
			// cell.
			if (refcells != null && refcells.size() > i) {
				IRSReportElement ee = refcells.get(i);
				if (ee instanceof IRSCell) {
					cell = (IRSCell) ((IRSCell) ee).clone();
					cell.getCellContent().clearContent();
					cell.getCellContent().setFormatNumber(null);
					cell.getCellContent().setContentWhat(ContentWhat.TEXT);
					cell.getAlerters().clear();
					cell.setBreakDuplicateInfoType(null);
					cell.setVerticalBreak(null);
					cell.setHorizontalBreak(null);
					if (isRow) {
						int index = cell.getColumn();
						if (index != i) {
							int span = cell.getColumnSpan() + index - i;
							if (span > 0) {
								cell.setColumn(i);
								cell.setColumnSpan(span);
								
							}
							else {
								cell = null;
							}
						}
					}
					else {
						int index = cell.getRow();
						if (index != i) {
							int span = cell.getRowSpan() + index - i;
							if (span > 0) {
								cell.setRow(i);
								cell.setRowSpan(span);
							}
							else {
								cell = null;
							}
						}
					}
				}
			}
			// Blank cells keep the creator's defaults; only clones take the reference strip's
			// minimal size and autofit.
			if (cell == null) {
				cell = Core.create(IRSCell.class, structure);
				if (isRow) {
					cell.setColumn(i);
				}
				else {
					cell.setRow(i);
				}
				return cell;
			}
			else {
				if (isRow) {
					cell.setMinimalHeight(size);
					cell.setAutofitHeight(autofit);
				}
				else {
					cell.setMinimalWidth(size);
					cell.setAutofitWidth(autofit);
				}
				return cell;
			}
		}

		public Zone getZone() {
			return zone;
		}
	}
	
	/**
	 * Builds, for each target zone holding a wob, a list indexed by cross-axis position with the
	 * reference child that covers refstrip's index at each position, or null where none does. A
	 * reference zone without a wob maps to an empty list, so every position gets a blank cell.
	 */
	private static Map<Zone, List<IRSReportElement>> getRefMap(
			IRSReportBlock block, TableElementStrip strip,
			TableElementStrip refstrip) {
		Map<Zone, List<IRSReportElement>> map = new HashMap<Zone, List<IRSReportElement>>();
		ZoneStrip zstrip = strip.getZonestrip();
		ZoneStrip refzstrip = refstrip.getZonestrip();
		int index = refstrip.getIndex();
		boolean isRow = zstrip.isRowStrip();
		Map<Zone, Zone> zonemap = getZoneMap(block, zstrip, refzstrip);
		Set<Map.Entry<Zone, Zone>> entries = zonemap.entrySet();
		for (Map.Entry<Zone, Zone> entry : entries) {
			IRSReportElement e = block.getElementAtZone(entry.getKey());
			if (e instanceof IRSWob) {
				IRSReportElement refe = block.getElementAtZone(entry.getValue());
				if (refe instanceof IRSWob) {
					IRSWob refwob = (IRSWob) refe;
					int count = isRow ? refwob.getColumnCount() : refwob.getRowCount();
					List<IRSReportElement> elems = new ArrayList<IRSReportElement>(count);
					for (int i = 0; i < count; ++i) {
						elems.add(null);
					}
					for (IRSReportElement child : refwob.getChildren()) {
						int row = child.getRow();
						int rowspan = child.getRowSpan();
						int col = child.getColumn();
						int colspan = child.getColumnSpan();
						if (isRow) {
							if (index >= row && index < row + rowspan) {
								for (int i = 0; i < colspan; ++i) {
									// A spanning child is repeated in each slot it covers, so
									// getCell finds it from any of those positions and trims it
									// there.
									elems.set(col + i, child);
								}
							}
						}
						else {
							if (index >= col && index < col + colspan) {
								for (int i = 0; i < rowspan; ++i) {
									elems.set(row + i, child);
								}
							}
						}
					}
					map.put(entry.getKey(), elems);
				}
				else {
					map.put(entry.getKey(), Collections.EMPTY_LIST);
				}
			}
		}
		return map;
	}

	/**
	 * Pairs each zone of the first strip with the zone of the second strip that has the same cap
	 * and break on the other axis: the body, the unbroken header and footer, and one header and
	 * footer per break. The capacity breaks * 2 + 3 matches that count. With no axis, only the
	 * body and the unbroken header and footer are paired.
	 */
	private static Map<Zone, Zone> getZoneMap(IRSReportBlock block,
			ZoneStrip z1, ZoneStrip z2) {
		boolean isRow = z1.isRowStrip();
		IRSAxis axis;
		if (isRow) {
			axis = block.getColumnAxis();
		}
		else {
			axis = block.getRowAxis();
		}
		List<IGenericBreak> breaks;
		if (axis == null) {
			breaks = Collections.emptyList();
		}
		else {
			breaks = breakHelper.getAllBreaksList(axis);
		}
		Map<Zone, Zone> zones = new HashMap<Zone, Zone>(breaks.size() * 2 + 3);
		Zone body1;
		Zone body2;
		if (isRow) {
			body1 = new Zone(CapType.BODY, z1.getType(), null, z1.getBreak());
			body2 = new Zone(CapType.BODY, z2.getType(), null, z2.getBreak());
		}
		else {
			body1 = new Zone(z1.getType(), CapType.BODY, z1.getBreak(), null);
			body2 = new Zone(z2.getType(), CapType.BODY, z2.getBreak(), null);
		}
		// Only the strip's own type and break differ between the two keys; the other coordinate is
		// shared.
		zones.put(body1, body2);
		addZones(z1, z2, null, zones);
		for (IGenericBreak b : breaks) {
			addZones(z1, z2, b, zones);
		}
		return zones;
	}

	/**
	 * A null break yields the header and footer pair that sits outside any break.
	 */
	private static void addZones(ZoneStrip z1, ZoneStrip z2, IGenericBreak b,
			Map<Zone, Zone> zones) {
		Zone header1;
		Zone footer1;
		Zone header2;
		Zone footer2;
		if (z1.isRowStrip()) {
			header1 = new Zone(CapType.HEADER, z1.getType(), b, z1.getBreak());
			footer1 = new Zone(CapType.FOOTER, z1.getType(), b, z1.getBreak());
			header2 = new Zone(CapType.HEADER, z2.getType(), b, z2.getBreak());
			footer2 = new Zone(CapType.FOOTER, z2.getType(), b, z2.getBreak());
		}
		else {
			header1 = new Zone(z1.getType(), CapType.HEADER, z1.getBreak(), b);
			footer1 = new Zone(z1.getType(), CapType.FOOTER, z1.getBreak(), b);
			header2 = new Zone(z2.getType(), CapType.HEADER, z2.getBreak(), b);
			footer2 = new Zone(z2.getType(), CapType.FOOTER, z2.getBreak(), b);
		}
		zones.put(header1, header2);
		zones.put(footer1, footer2);
	}

	/**
	 * 
	 * Remove a row or column from every zone on the strip.
	 * @param block the report block.
	 * @param strip the strip to remove.
	 */
	public static void removeRowColumn(IRSReportBlock block, TableElementStrip strip) {
		int index = strip.getIndex();
		boolean isRow = strip.getZonestrip().isRowStrip();
		List<Zone> zones = ReportBlockUtils.getZonesOnStrip(block, strip.getZonestrip());
		for (Zone zone : zones) {
			IRSReportElement element = block.getElementAtZone(zone);
			if (element instanceof IRSWob) {
				WobUtils.removeRowColumn((IRSWob) element, index, isRow);
			}
		}
		// Cleanup runs once, after every zone on the strip has been edited.
		ReportBlockUtils.cleanNotEffectiveElements(block, 2);
	}

	/**
	 * Split a cell.
	 * @param cell the cell to split.
	 * @param method the split method: 2 splits rows, 1 splits columns.
	 */
	public static void splitCell(IRSCell cell, int method) {
		// Delegates unchanged; method 2 splits rows and 1 splits columns, as in
		// splitCellsOnColumnRow.
		WobUtils.splitCell(cell, method);
	}

}
