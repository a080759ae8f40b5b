/*
 * Inserts, drops, copies and swaps cells and formula expressions inside a crosstab (IRSXTable)
 * report block. Most public entry points first find the target's zone and give up when there is
 * none or when both cap types are HEADER. They then pick a row or column direction and a strip
 * through TableCellUtils, and write content with replaceCellContentOnStrip or
 * setExpressionsOnStrip. When an insert is not a regular one, completeInsertInOtherZone repeats
 * the expression in the body wob. Each entry point that can reach an edit reads the object-name
 * state and the legacy style from ExtraHeaderUtils before changing the block, and reapplies the
 * object-name cells afterwards when that state is positive.
 */
package com.torvevia.rebean.wi.toolbox.cell;

import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IDictStyle;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.calculation.CalculationRemover;
import com.torvevia.rebean.wi.toolbox.cell.TableCellUtils.ChangedItem;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockExpressionUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.TableTool;
import com.torvevia.rebean.wi.toolbox.impl.utils.WobUtils;
import com.torvevia.rebean.wi.toolbox.model.CellZone;
import com.torvevia.rebean.wi.toolbox.model.ITableCalculation;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.rebean.wi.toolbox.services.ICalculationHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class XTableCellInsert {

	/**
	 * Resolved from Core once, when the class is initialised, and shared by every static method
	 * below.
	 */
	private static IReportBlockHelper reportblockhelper = Core.getService(IReportBlockHelper.class);

	private static IBreakHelper brkhelper = Core.getService(IBreakHelper.class);

	private static ICalculationHelper calchelper = Core.getService(ICalculationHelper.class);

	private static IReportElementHelper reportelemhelper = Core.getService(IReportElementHelper.class);

	/**
	 * Places each source cell at or beside target and returns one ChangedItem per strip write,
	 * plus one per body write made by completeInsertInOtherZone. Returns an empty list when target
	 * has no zone or sits where both cap types are HEADER. After each successful strip write, the
	 * first changed cell becomes the anchor for the next source cell, so a list of sources lands
	 * in consecutive cells.
	 */
	public static List<ChangedItem> insertTableCellsIntoXTable(List<IRSCell> cells, IRSCell target, CellZone cellzone) {
		Zone targetzone = WobUtils.getElementWobBelongZone(target);
		if (targetzone == null) {
			return Collections.emptyList();
		}
		if (targetzone.getHType() == CapType.HEADER && targetzone.getVType() == CapType.HEADER) {
			return Collections.emptyList();
		}
		List<ChangedItem> changeditems = new ArrayList<ChangedItem>();
		IRSXTable block = (IRSXTable) ReportBlockUtils.getBlock(target);
		// Direction is computed once from the original target and reused for every source cell,
		// even after the anchor moves.
		boolean isrowdirection = TableCellUtils.isRowInsert(cellzone, targetzone, block);
		IRSCell currenttarget = target;
		// Also decided once from the original target; when false, every source with an expression
		// gets a second write into the body.
		boolean isdefaultinsert = TableCellUtils.performRegularInsert(target, cellzone);
		// A positive result means the object-name cells must be set again after the edits. The
		// legacy style is captured now, before any insert changes the block.
		int nameof = ExtraHeaderUtils.prepareObjNameCells(block, true);
		IDictStyle legacynameofcellstyle = null;
		if (nameof > 0) {
			legacynameofcellstyle = ExtraHeaderUtils.getLegacyNamofStyle(block);
		}
		for (IRSCell cell : cells) {
			ChangedItem changed = null;
			// The test uses the original target and CENTER drop zone, so a centre drop on an empty
			// body cell writes each source directly with replaceFreeCellExpressionAndFormat and
			// skips strip selection entirely.
			if (isInAvailableTarget(target, cellzone)) {
				changed = new ChangedItem();
				changed.cells = TableCellUtils.replaceFreeCellExpressionAndFormat(cell, currenttarget);
				changeditems.add(changed);
				continue;
			}
			// The snapshot keeps the row, column and content the anchor had before this write;
			// completeInsertInOtherZone uses it to locate the aligned body cell.
			IRSCell savedtarget = (IRSCell) currenttarget.clone();
			// The anchor moves between iterations, but the original target is always passed as the
			// last argument.
			TableElementStrip targetstrip = TableCellUtils.getAvailableTargetStrip(currenttarget, cellzone, isrowdirection,
					target);
			changed = replaceCellContentOnStrip(cell, currenttarget, targetstrip);
			if (changed != null && !changed.cells.isEmpty()) {
				// The zone is refreshed from the new anchor so that the body write below
				// classifies the zone the content actually landed in.
				currenttarget = (IRSCell) changed.cells.get(0);
				targetzone = WobUtils.getElementWobBelongZone(currenttarget);
				changeditems.add(changed);
				// CONST and NONE sources may carry no expression; without one there is nothing to
				// repeat in the body.
				if (!isdefaultinsert && cell.getCellContent().getExpression() != null) {
					ChangedItem changedother = completeInsertInOtherZone(cell.getCellContent().getExpression(), targetzone,
							savedtarget, block, isrowdirection, cellzone);
					if (changedother != null && !changedother.cells.isEmpty()) {
						changeditems.add(changedother);
					}
				}
			}
		}
		// Passing null rather than a list of changed cells leaves ExtraHeaderUtils to work from
		// the block alone.
		if (nameof > 0) {
			ExtraHeaderUtils.setObjNameCells(block, legacynameofcellstyle, null, nameof == 1);
		}
		return changeditems;
	}

	/**
	 * True only for a CENTER drop onto a body cell whose content type is NONE.
	 */
	private static boolean isInAvailableTarget(final IRSCell target, final CellZone cellzone) {
		return cellzone == CellZone.CENTER && target.getCellContent().getContentType() == ContentType.NONE
				&& ReportBlockUtils.isBodyCell(target);
	}

	/**
	 * For a FORMULA target the expression is replaced in place, on the target itself when it is a
	 * body cell, otherwise on its body cell. For CONST or NONE targets the expression is written
	 * to the target's strip in the zone's default direction. Any other content type yields an
	 * empty list.
	 */
	public static List<IRSReportElement> dropExpressionIn(IFormulaExpression expr, IRSCell target) {
		List<IRSReportElement> changed = new ArrayList<IRSReportElement>();
		IRSXTable block = (IRSXTable) ReportBlockUtils.getBlock(target);
		switch (target.getCellContent().getContentType()) {
			case FORMULA:
				// Only reads the object-name state, whereas the insert paths call
				// prepareObjNameCells.
				int nameof = ExtraHeaderUtils.isObjectNameVisible(block);
				IDictStyle legacynameofcellstyle = null;
				if (nameof > 0) {
					legacynameofcellstyle = ExtraHeaderUtils.getLegacyNamofStyle(block);
				}
				if (ReportBlockUtils.isBodyCell(target)) {
					reportelemhelper.setExpression(target, expr);
					changed.add(target);
				} else {
					// A header target passes the expression to its body cell. If there is none,
					// the header takes the expression itself. Either way the header is also
					// reported as changed.
					IRSCell bodycell = TableCellUtils.getBodyCell(target);
					if (bodycell != null) {
						reportelemhelper.setExpression(bodycell, expr);
						changed.add(bodycell);
					} else {
						reportelemhelper.setExpression(target, expr);
					}
					changed.add(target);
				}
				if (nameof > 0) {
					ExtraHeaderUtils.setObjNameCells(block, legacynameofcellstyle, changed, nameof == 1);
				}
				break;
			case CONST:
			case NONE:
				Zone zone = WobUtils.getElementWobBelongZone(target);
				// Strip direction comes from the zone's default row or column orientation, not
				// from a drop side.
				TableElementStrip targetstrip = ReportBlockUtils.getStrip(target,
						TableCellUtils.isDefaultRowInsert(zone, block));
				// CENTER lets the search accept a strip cell that shares either the target's row
				// or its column.
				changed = setExpressionsOnStrip(expr, target, targetstrip, CellZone.CENTER).cells;
				break;
			default:
				break;
		}
		return changed;
	}

	/**
	 * Single-cell form of insertTableCellsIntoXTable, returning a SwapResult instead of a list.
	 * Unlike the list version, the source cell is the last argument to getAvailableTargetStrip,
	 * and the body write uses the zone computed before the insert. copyInSameZone calls this for
	 * inserts that are not regular.
	 */
	static SwapResult copyTableCellIntoXTable(IRSCell target, IRSCell cell, CellZone cellzone) {
		Zone targetzone = WobUtils.getElementWobBelongZone(target);
		if (targetzone == null) {
			return SwapResult.EMPTYRESULT;
		}
		if (targetzone.getHType() == CapType.HEADER && targetzone.getVType() == CapType.HEADER) {
			return SwapResult.EMPTYRESULT;
		}
		IRSXTable block = (IRSXTable) ReportBlockUtils.getBlock(target);
		boolean isrowdirection = TableCellUtils.isRowInsert(cellzone, targetzone, block);
		boolean isdefaultinsert = TableCellUtils.performRegularInsert(target, cellzone);
		int nameof = ExtraHeaderUtils.prepareObjNameCells(block, true);
		IDictStyle legacynameofcellstyle = null;
		if (nameof > 0) {
			legacynameofcellstyle = ExtraHeaderUtils.getLegacyNamofStyle(block);
		}
		// Cloned before the strip write for the same reason as in the list version: the body
		// lookup needs the pre-insert position.
		IRSCell savedtarget = (IRSCell) target.clone();
		TableElementStrip targetstrip = TableCellUtils.getAvailableTargetStrip(target, cellzone, isrowdirection, cell);
		ChangedItem changed = replaceCellContentOnStrip(cell, target, targetstrip);
		List<IRSReportElement> relems = new ArrayList<IRSReportElement>();
		if (changed != null && !changed.cells.isEmpty()) {
			relems.addAll(changed.cells);
			if (!isdefaultinsert && cell.getCellContent().getExpression() != null) {
				ChangedItem changedother = completeInsertInOtherZone(cell.getCellContent().getExpression(), targetzone,
						savedtarget, block, isrowdirection, cellzone);
				if (changedother != null && !changedother.cells.isEmpty()) {
					relems.addAll(changedother.cells);
				}
			}
		}
		if (nameof > 0) {
			ExtraHeaderUtils.setObjNameCells(block, legacynameofcellstyle, null, nameof == 1);
		}
		// The map is empty when nothing was written; for a FORMULA source it maps the source's id
		// to the cell that received the expression.
		return new SwapResult(relems, changed != null ? changed.map : new HashMap<ElementId, IRSReportElement>());
	}

	/**
	 * Writes each expression beside the current anchor and chains them: a successful write's first
	 * cell becomes the next anchor. The anchor's zone is recomputed before each write, so the body
	 * write uses the zone as it was before that expression landed. The object-name cells are then
	 * set using every changed cell gathered from all items.
	 */
	public static List<ChangedItem> dropExpressionsBeside(List<IFormulaExpression> exprs, IRSCell target, CellZone cellzone) {
		Zone targetzone = WobUtils.getElementWobBelongZone(target);
		if (targetzone == null) {
			return Collections.emptyList();
		}
		if ((targetzone.getHType() == CapType.HEADER) && (targetzone.getVType() == CapType.HEADER)) {
			return Collections.emptyList();
		}
		IRSXTable block = (IRSXTable) ReportBlockUtils.getBlock(target);
		boolean isrowdirection = TableCellUtils.isRowInsert(cellzone, targetzone, block);
		int nameof = ExtraHeaderUtils.isObjectNameVisible(block);
		IDictStyle legacynameofcellstyle = null;
		if (nameof > 0) {
			legacynameofcellstyle = ExtraHeaderUtils.getLegacyNamofStyle(block);
		}
		IRSCell currenttarget = target;
		boolean isdefaultinsert = TableCellUtils.performRegularInsert(target, cellzone);
		List<ChangedItem> changeditems = new ArrayList<ChangedItem>();
		for (IFormulaExpression expr : exprs) {
			ChangedItem changed = null;
			// The snapshot is taken before setExpressionsOnStrip, which can replace the anchor's
			// expression.
			IRSCell savedtarget = (IRSCell) currenttarget.clone();
			targetzone = WobUtils.getElementWobBelongZone(currenttarget);
			TableElementStrip targetstrip = TableCellUtils.getAvailableTargetStrip(currenttarget, cellzone, isrowdirection,
					target);
			changed = setExpressionsOnStrip(expr, currenttarget, targetstrip, cellzone);
			if (changed != null && !changed.cells.isEmpty()) {
				currenttarget = (IRSCell) changed.cells.get(0);
				changeditems.add(changed);
				if (!isdefaultinsert) {
					// The variable is reused; the strip item was already added, so only the body
					// write is appended here.
					changed = completeInsertInOtherZone(expr, targetzone, savedtarget, block, isrowdirection, cellzone);
					if (changed != null && !changed.cells.isEmpty()) {
						changeditems.add(changed);
					}
				}
			}
		}
		if (nameof > 0) {
			List<IRSReportElement> cells = new ArrayList<IRSReportElement>();
			for (ChangedItem item : changeditems) {
				cells.addAll(item.cells);
			}
			ExtraHeaderUtils.setObjNameCells(block, legacynameofcellstyle, cells, nameof == 1);
		}
		return changeditems;
	}

	/**
	 * Swaps the contents of two cells of one crosstab, whose block is taken from cell1. Swapping
	 * an object-name cell while object names are visible is refused with an empty result. Within
	 * one zone the swap is delegated. Across zones, non-measure expressions are noted,
	 * calculations are removed from both cells, the contents are swapped, and the noted
	 * expressions are removed from the axes of their original wobs.
	 */
	public static SwapResult swapInXTable(IContext context, Locale locale, IRSCell cell1, IRSCell cell2) {
		IRSXTable xtable = (IRSXTable) ReportBlockUtils.getBlock(cell1);
		Zone zone1 = reportblockhelper.getCellBelongZone(cell1);
		Zone zone2 = reportblockhelper.getCellBelongZone(cell2);
		int nameof = ExtraHeaderUtils.isObjectNameVisible(xtable);
		if (nameof > 0 && (ExtraHeaderUtils.isObjectNameElement(cell1) || ExtraHeaderUtils.isObjectNameElement(cell2))) {
			return SwapResult.EMPTYRESULT;
		}
		IDictStyle legacynameofcellstyle = null;
		SwapResult elems = null;
		if (nameof > 0) {
			legacynameofcellstyle = ExtraHeaderUtils.getLegacyNamofStyle(xtable);
		}
		if (zone1.equals(zone2)) {
			elems = TableCellUtils.swapInsideSameZone(cell1, cell2, zone1);
		} else {
			List<IFormulaExpression> removedexprs1 = new ArrayList<IFormulaExpression>();
			List<IFormulaExpression> removedexprs2 = new ArrayList<IFormulaExpression>();
			// Both wobs are looked up before the swap, because each noted expression must be
			// removed from the axis of the zone it came from.
			IRSWob wob1 = (IRSWob) xtable.getElementAtZone(zone1);
			IRSWob wob2 = (IRSWob) xtable.getElementAtZone(zone2);
			// Only non-measure expressions are queued for axis removal; measures are left in
			// place.
			if (cell1.getCellContent().getExpression() != null
					&& cell1.getCellContent().getExpression().getQualification() != ExpressionQualification.MEASURE) {
				removedexprs1.add(cell1.getCellContent().getExpression());
			}
			if (cell2.getCellContent().getExpression() != null
					&& cell2.getCellContent().getExpression().getQualification() != ExpressionQualification.MEASURE) {
				removedexprs2.add(cell2.getCellContent().getExpression());
			}
			// Calculations are removed in both orientations (true and false) on both cells before
			// the contents move.
			CalculationRemover.removeAllCalcutions(context, locale, cell2, true);
			CalculationRemover.removeAllCalcutions(context, locale, cell2, false);
			CalculationRemover.removeAllCalcutions(context, locale, cell1, true);
			CalculationRemover.removeAllCalcutions(context, locale, cell1, false);
			elems = TableCellUtils.swapCellsContent(cell1, cell2);
			// Example: a dimension in cell1 of zone A and a measure in cell2 of zone B. After the
			// swap, the dimension is removed from wob A's axis and nothing is removed from wob B.
			ReportBlockExpressionUtils.removeExpressionsFromAxis(wob1, removedexprs1);
			ReportBlockExpressionUtils.removeExpressionsFromAxis(wob2, removedexprs2);
		}
		if (nameof > 0) {
			// Unlike the insert paths, the changed cells of the swap are passed along with an
			// extra true flag.
			ExtraHeaderUtils.setObjNameCells(xtable, legacynameofcellstyle, elems.getChanged(), nameof == 1, true);
		}
		return elems;
	}

	/**
	 * Acts only when the target zone is classified as HEADER. It finds the body cell aligned with
	 * the pre-insert target, places a strip next to it, and writes the expression there. Returns
	 * an empty ChangedItem, never null, when nothing is written.
	 */
	private static ChangedItem completeInsertInOtherZone(IFormulaExpression srcexpr, Zone targetzone,
			IRSCell targetinotherzone, IRSXTable block, boolean isrowdirectioninsert, CellZone cellzone) {
		ChangedItem changed = new ChangedItem();
		// Example: if the reference body strip has index 3, a CENTER, RIGHT or BOTTOM drop uses
		// index 4, while LEFT or TOP uses index 3, which inserts before it.
		int nextindexdelta = 0;
		if (cellzone == CellZone.CENTER || cellzone == CellZone.RIGHT || cellzone == CellZone.BOTTOM) {
			nextindexdelta = 1;
		}
		TableTool.ZoneType zonetype = TableCellUtils.getZoneType(targetzone, block);
		if (zonetype == TableTool.ZoneType.HEADER) {
			// A default Zone addresses the body wob of the crosstab.
			IRSWob body = ((IRSWob) block.getElementAtZone(new Zone()));
			if (body != null) {
				// The direction flag is inverted: a row insert looks for the body cell along the
				// column, and a column insert along the row.
				IRSCell bodytarget = TableCellUtils.getBodyCell(body, targetinotherzone, !isrowdirectioninsert);
				if (bodytarget == null) {
					// Fallback: a row insert takes the last body row in the snapshot's column; a
					// column insert takes the last body column in the snapshot's row.
					bodytarget = isrowdirectioninsert ? reportblockhelper.getCellAt(body, body.getRowCount() - 1,
							targetinotherzone.getColumn()) : reportblockhelper.getCellAt(body, targetinotherzone.getRow(),
							body.getColumnCount() - 1);
				}
				if (bodytarget != null) {
					TableElementStrip refstrip = ReportBlockUtils.getStrip(bodytarget, isrowdirectioninsert);
					TableElementStrip insertstrip = new TableElementStrip(refstrip.getZonestrip(), refstrip.getIndex()
							+ nextindexdelta);
					// A new row or column is added only when the computed strip already holds
					// content; an empty strip is reused as is.
					if (!ReportBlockUtils.isEmptyStrip(block, insertstrip)) {
						reportblockhelper.insertRowColumn(block, insertstrip, refstrip);
					}
					changed = setExpressionsOnStrip(srcexpr, bodytarget, insertstrip, cellzone);
				}
			}
		}
		return changed;
	}

	/**
	 * Finds one applicant cell on the strip and replaces its expression, saving the previous
	 * expression in changeditem.expr. Returns null when no cell on the strip qualifies, so callers
	 * check for null before reading cells.
	 */
	private static ChangedItem setExpressionsOnStrip(IFormulaExpression expr, IRSCell target,
			TableElementStrip targetstrip, CellZone zone) {
		IRSXTable block = (IRSXTable) ReportBlockUtils.getBlock(target);
		List<IRSReportElement> targetcells = reportblockhelper.getElementsOnStrip(block, targetstrip, 0);
		IRSReportElement tobechanged = searchApplicantValueOfCell(targetcells, target, zone);
		ChangedItem changeditem = null;
		if (tobechanged != null) {
			changeditem = new ChangedItem();
			ICellContent cellcontent = ((IRSCell) tobechanged).getCellContent();
			changeditem.expr = cellcontent.getExpression();
			cellcontent.setExpression(expr);
			changeditem.cells.add(tobechanged);
		}
		return changeditem;
	}

	/**
	 * Dispatches on the source content type. FORMULA writes the expression to the strip, copies
	 * the format onto the receiving cell and maps the source id to it. CONST copies text and
	 * format straight onto target and ignores the strip. NONE clears every cell on the strip but
	 * reports only target. Any other type throws UnsupportedOperationException.
	 */
	private static ChangedItem replaceCellContentOnStrip(IRSCell source, IRSCell target, TableElementStrip targetstrip) {
		ChangedItem changeditem = null;
		IRSXTable table = (IRSXTable) ReportBlockUtils.getBlock(target);
		switch (source.getCellContent().getContentType()) {
			case FORMULA:
				IFormulaExpression expr = source.getCellContent().getExpression();
				changeditem = setExpressionsOnStrip(expr, target, targetstrip, CellZone.CENTER);
				// only the first is of importance, as only one cell is changed
				if (changeditem != null && !changeditem.cells.isEmpty()) {
					IRSCell bodycell = (IRSCell) changeditem.cells.get(0);
					TableCellUtils.copyCellFormat(source, bodycell);
					changeditem.map.put(new ElementId(source), bodycell);
				}
				break;
			case CONST:
				changeditem = new ChangedItem();
				target.getCellContent().setText(source.getCellContent().getText());
				TableCellUtils.copyCellFormat(source, target);
				changeditem.cells.add(target);
				break;
			case NONE:
				changeditem = new ChangedItem();
				List<IRSReportElement> elems = ReportBlockUtils.getElementsOnStrip(table, targetstrip, 0);
				for (IRSReportElement elem : elems) {
					((IRSCell) elem).getCellContent().clearContent();
				}
				changeditem.cells.add(target);
				break;
			default:
				throw new UnsupportedOperationException();
		}
		return changeditem;
	}

	/**
	 * Returns target itself when it lies on the strip and is a body cell. Otherwise it returns the
	 * first strip cell whose zone has the same horizontal and vertical cap types as target's. That
	 * cell must share target's row for LEFT or RIGHT, its column for TOP or BOTTOM, and either for
	 * CENTER. Example: a RIGHT drop on a row-2 target picks the first matching cell on row 2.
	 * Returns null when none match.
	 */
	private static IRSReportElement searchApplicantValueOfCell(List<IRSReportElement> addedcells, IRSCell target,
			CellZone zone) {
		if (addedcells.contains(target) && ReportBlockUtils.isBodyCell(target)) {
			return target;
		}
		Zone targetZone = WobUtils.getElementWobBelongZone(target);
		for (IRSReportElement cell : addedcells) {
			Zone cellZone = WobUtils.getElementWobBelongZone(cell);
			if (cellZone.getHType() == targetZone.getHType() && cellZone.getVType() == targetZone.getVType()) {
				if (CellZone.LEFT.equals(zone) || CellZone.RIGHT.equals(zone)) {
					if (cell.getRow() == target.getRow()) {
						return cell;
					}
				} else if (CellZone.TOP.equals(zone) || CellZone.BOTTOM.equals(zone)) {
					if (cell.getColumn() == target.getColumn()) {
						return cell;
					}
				} else if (CellZone.CENTER.equals(zone)) {
					if (cell.getColumn() == target.getColumn() || cell.getRow() == target.getRow()) {
						return cell;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Copies a cell within its own crosstab. Footer targets receive a direct expression-and-format
	 * copy. Otherwise source and target are each replaced by their body cell when they have a
	 * distinct one. Equal zones go to copyInSameZone; different zones copy across, and when
	 * keepbreakfrom is true the source's break and body-axis calculations are removed first.
	 */
	public static SwapResult copyInSameTable(IRSCell tobecopied, IRSCell target, CellZone cellzone, boolean keepbreakfrom) {
		Zone tozone = WobUtils.getElementWobBelongZone(target);
		if (tozone == null) {
			return SwapResult.EMPTYRESULT;
		}
		if (tozone.getHType() == CapType.HEADER && tozone.getVType() == CapType.HEADER) {
			return SwapResult.EMPTYRESULT;
		}

		Zone fromzone = WobUtils.getElementWobBelongZone(tobecopied);
		if (TableCellUtils.isFooterZone(tozone)) {
			TableCellUtils.replaceFreeCellExpressionAndFormat(tobecopied, target);
			List<IRSReportElement> changedcells = new ArrayList<IRSReportElement>(1);
			changedcells.add(target);
			Map<ElementId, IRSReportElement> map = new HashMap<ElementId, IRSReportElement>(1);
			map.put(new ElementId(tobecopied), target);
			return new SwapResult(changedcells, map);
		}

		// When getBodyCell returns null or the cell itself, the original cell is kept and its zone
		// stands.
		IRSCell tobecopiedbodycell = TableCellUtils.getBodyCell(tobecopied);
		if (tobecopiedbodycell != null && tobecopiedbodycell != tobecopied) {
			fromzone = WobUtils.getElementWobBelongZone(tobecopiedbodycell);
		} else {
			tobecopiedbodycell = tobecopied;
		}
		IRSCell bodytarget = TableCellUtils.getBodyCell(target);
		if (bodytarget != null && bodytarget != target) {
			tozone = WobUtils.getElementWobBelongZone(bodytarget);
		} else {
			bodytarget = target;
		}
		if (fromzone.equals(tozone)) {
			return copyInSameZone(tozone, tobecopiedbodycell, bodytarget, cellzone, keepbreakfrom);
		} else {
			IRSXTable table = (IRSXTable) ReportBlockUtils.getBlock(target);
			if (keepbreakfrom) {
				// The horizontal break wins when both exist, so at most one break is removed.
				IGenericBreak axisbrk = tobecopiedbodycell.getHorizontalBreak() != null ? tobecopiedbodycell.getHorizontalBreak()
						: tobecopiedbodycell.getVerticalBreak();
				if (axisbrk != null) {
					brkhelper.removeBreak(table, axisbrk);
				}
				if (fromzone.getHType() == CapType.BODY) {
					// Calculations are queried on the original source cell, not its body cell, and
					// only for axes whose cap type is BODY.
					List<ITableCalculation> hcalcs = calchelper.getCalculationsBasedOn(tobecopied, true);
					for (ITableCalculation calc : hcalcs) {
						calchelper.removeCalculation(null, null, tobecopied, calc.getType(), calc.isHorizontal());
					}
				}
				if (fromzone.getVType() == CapType.BODY) {
					List<ITableCalculation> vcalcs = calchelper.getCalculationsBasedOn(tobecopied, false);
					for (ITableCalculation calc : vcalcs) {
						calchelper.removeCalculation(null, null, tobecopied, calc.getType(), calc.isHorizontal());
					}
				}
			}
			int nameof = ExtraHeaderUtils.prepareObjNameCells(table, true);

			IDictStyle legacynameofcellstyle = null;
			if (nameof > 0) {
				legacynameofcellstyle = ExtraHeaderUtils.getLegacyNamofStyle(table);
			}
			List<IRSReportElement> changedcells = new ArrayList<IRSReportElement>();
			// The main copy comes first; the additional header copy then uses the body target,
			// which may now sit beside a new strip.
			changedcells.addAll(copyToOtherZone(table, tobecopiedbodycell, bodytarget, cellzone));
			changedcells.addAll(copyToAdditionalTargetCell(table, tobecopiedbodycell, bodytarget, target, cellzone));
			if (nameof > 0) {
				ExtraHeaderUtils.setObjNameCells(table, legacynameofcellstyle, null, nameof == 1);
			}
			Map<ElementId, IRSReportElement> map = new HashMap<ElementId, IRSReportElement>(1);
			// The map is keyed by the body source cell, which may differ from tobecopied.
			map.put(new ElementId(tobecopiedbodycell), bodytarget);
			return new SwapResult(changedcells, map);
		}
	}

	/**
	 * For CENTER, calculations on target along the axis opposite the insert direction are removed
	 * and the content is copied over target, which is returned alone. For the other sides, a new
	 * column (LEFT or RIGHT) or row (TOP or BOTTOM) is inserted beside target. The first new cell
	 * lying in target's zone receives the content, and every cell of the new strip is returned.
	 */
	private static List<IRSReportElement> copyToOtherZone(IRSXTable table, IRSCell tobecopied, IRSCell target,
			CellZone cellzone) {
		Check.isInstanceOf(table, IRSXTable.class, "table");
		Zone fromzone = reportblockhelper.getCellBelongZone(tobecopied);
		// Direction is derived from the source's zone, not the target's.
		boolean horizontal = TableCellUtils.isRowInsert(cellzone, fromzone, table);
		Zone tozone = reportblockhelper.getCellBelongZone(target);
		if (cellzone == CellZone.CENTER) {
			List<ITableCalculation> oldcalculations = calchelper.getCalculationsBasedOn(target, !horizontal);
			for (ITableCalculation calcelem : oldcalculations) {
				calchelper.removeCalculation(null, null, target, calcelem.getType(), !horizontal);
			}
			TableCellUtils.copyCellContent(tobecopied, target);
			List<IRSReportElement> changedcells = new ArrayList<IRSReportElement>();
			changedcells.add(target);
			return changedcells;
		}
		IRSCell addbodycell = null;
		List<IRSReportElement> addcells = null;
		if (cellzone == CellZone.RIGHT || cellzone == CellZone.LEFT) {
			TableElementStrip targetstrip = reportblockhelper.getStrip(target, false);
			// Example: target column strip index 5 gives index 6 for RIGHT and 5 for LEFT, so the
			// new column goes after or before target.
			int addindex = cellzone == CellZone.RIGHT ? targetstrip.getIndex() + 1 : targetstrip.getIndex();
			TableElementStrip addstrip = new TableElementStrip(targetstrip.getZonestrip(), addindex);
			reportblockhelper.insertRowColumn(table, addstrip, targetstrip);
			addcells = reportblockhelper.getElementsOnStrip(table, addstrip, 0);
			for (IRSReportElement relem : addcells) {
				Zone zone = reportblockhelper.getCellBelongZone((IRSCell) relem);
				if (zone.equals(tozone)) {
					addbodycell = (IRSCell) relem;
					break;
				}
			}
		} else if (cellzone == CellZone.TOP || cellzone == CellZone.BOTTOM) {
			TableElementStrip targetstrip = reportblockhelper.getStrip(target, true);
			int addindex = cellzone == CellZone.BOTTOM ? targetstrip.getIndex() + 1 : targetstrip.getIndex();
			TableElementStrip addstrip = new TableElementStrip(targetstrip.getZonestrip(), addindex);
			reportblockhelper.insertRowColumn(table, addstrip, targetstrip);
			addcells = reportblockhelper.getElementsOnStrip(table, addstrip, 0);
			for (IRSReportElement relem : addcells) {
				Zone zone = reportblockhelper.getCellBelongZone((IRSCell) relem);
				if (zone.equals(tozone)) {
					addbodycell = (IRSCell) relem;
					break;
				}
			}
		}
		TableCellUtils.copyCellContent(tobecopied, addbodycell);
		return addcells;
	}

	/**
	 * Handles a header target whose body cell lies in a different zone with the same cap types.
	 * For a BODY/HEADER zone, TOP or BOTTOM inserts a strip beside the header through
	 * copyToOtherZone, while LEFT or RIGHT fills the neighbouring cell only if it is empty.
	 * HEADER/BODY zones do the same with the axes swapped. Only the copyToOtherZone path returns
	 * cells; filling a neighbour still returns an empty list.
	 */
	private static List<IRSReportElement> copyToAdditionalTargetCell(IRSXTable table, IRSCell tobecopied, IRSCell bodytarget,
			IRSCell target, CellZone cellzone) {
		if (target == bodytarget) {
			return Collections.emptyList();
		}
		Zone zbody = reportblockhelper.getCellBelongZone(bodytarget);
		Zone ztarget = reportblockhelper.getCellBelongZone(target);
		if (zbody.equals(ztarget)) {
			return Collections.emptyList();
		}
		IRSCell additionalCell = null;
		if (zbody.getHType() == ztarget.getHType() && zbody.getVType() == ztarget.getVType()) {
			if (zbody.getHType() == CapType.BODY && zbody.getVType() == CapType.HEADER) {
				if (cellzone == CellZone.TOP || cellzone == CellZone.BOTTOM) {
					return XTableCellInsert.copyToOtherZone(table, tobecopied, target, cellzone);
				}
				if (cellzone == CellZone.LEFT) {
					additionalCell = getCellBeforeOrAfter(target, false, true);
				} else if (cellzone == CellZone.RIGHT) {
					additionalCell = getCellBeforeOrAfter(target, false, false);
				}
			} else if (zbody.getHType() == CapType.HEADER && zbody.getVType() == CapType.BODY) {
				if (cellzone == CellZone.LEFT || cellzone == CellZone.RIGHT) {
					return XTableCellInsert.copyToOtherZone(table, tobecopied, target, cellzone);
				}
				if (cellzone == CellZone.TOP) {
					additionalCell = getCellBeforeOrAfter(target, true, true);
				} else if (cellzone == CellZone.BOTTOM) {
					additionalCell = getCellBeforeOrAfter(target, true, false);
				}
			}
			if (additionalCell != null && TableCellUtils.isEmpty(additionalCell)) {
				TableCellUtils.copyCellContent(tobecopied, additionalCell);
			}
		}
		return Collections.emptyList();
	}

	/**
	 * Before steps back one row or column; after skips the cell's span. Example: a cell at column
	 * 2 with span 3 gives column 1 before and column 5 after. Returns the first element at that
	 * position when the parent is a wob and that element is a cell, otherwise null.
	 */
	private static IRSCell getCellBeforeOrAfter(IRSCell c, boolean isVertical, boolean isBefore) {
		int row = c.getRow();
		int col = c.getColumn();
		if (isBefore) {
			if (isVertical) {
				row--;
			} else {
				col--;
			}
		} else {
			if (isVertical) {
				row += c.getRowSpan();
			} else {
				col += c.getColumnSpan();
			}
		}

		IRSCell t = null;
		IRSReportElementContainer p = c.getParent();
		if (p instanceof IRSWob) {
			IRSWob w = (IRSWob) p;
			List<IRSReportElement> elems = w.getElements(row, col);
			if (!elems.isEmpty()) {
				IRSReportElement e = elems.get(0);
				if (e instanceof IRSCell) {
					t = (IRSCell) e;
				}
			}
		}
		return t;
	}

	/**
	 * CENTER replaces in place: body/body zones swap expression and format, and other zones
	 * replace the whole row or column in the zone's default direction. Side drops add a row or
	 * column when the insert is regular, and otherwise fall back to copyTableCellIntoXTable, whose
	 * argument order puts target first.
	 */
	private static SwapResult copyInSameZone(Zone zone, IRSCell tobecopied, IRSCell target, CellZone cellzone,
			boolean keepbreakfrom) {
		IRSXTable table = (IRSXTable) ReportBlockUtils.getBlock(target);
		if (cellzone == CellZone.CENTER) {
			if (zone.getVType() == CapType.BODY && zone.getHType() == CapType.BODY) {
				return TableCellUtils.replaceBodyCellExpressionAndFormat(tobecopied, target);
			} else {
				return TableCellInsert.replaceRowColInTable(tobecopied, target, TableCellUtils.isDefaultRowInsert(zone,
						table), keepbreakfrom);
			}
		} else {
			if (TableCellUtils.performRegularInsert(target, cellzone)) {
				return TableCellInsert.addRowColInTable(table, tobecopied, target, cellzone, TableCellUtils.isRowInsert(
						cellzone, zone, table), keepbreakfrom);
			} else {
				return copyTableCellIntoXTable(target, tobecopied, cellzone);
			}
		}
	}

}
