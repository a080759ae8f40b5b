package com.torvevia.rebean.wi.toolbox.cell;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IDictStyle;
import com.torvevia.rebean.wi.model.reportspec.ILocalStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.XTableLegacyInfo;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.impl.utils.BreakUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockExpressionUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockHeaderFooterUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.function.FunctionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for extra header cells.
 */
public class ExtraHeaderUtils {

	private static IReportBlockHelper rbhelper = Core
			.getService(IReportBlockHelper.class);
	/**
	 * Index 0 is header-header, 1 body-header and 2 header-body. The methods below address zones
	 * by these positions, so the order must stay fixed.
	 */
	private static Zone[] headerzones = { new Zone(CapType.HEADER,
			CapType.HEADER), new Zone(CapType.BODY, CapType.HEADER),
			new Zone(CapType.HEADER, CapType.BODY) };

	/**
	 * true if the IRSReportElement is an Aurora or Legacy style Object name
	 * element
	 */
	public static boolean isObjectNameElement(final IRSReportElement cell) {
		boolean auroraFound = isAuroraObjectNameElement(cell);
		if (auroraFound) {
			return true;
		}

		IRSReportBlock block = ReportBlockUtils.getBlock(cell);
		if (block instanceof IRSXTable) {
			XTableLegacyInfo legacy = ((IRSXTable) block).getLegacyInfo();
			if (legacy == null) {
				// auroraFound is always false here, so a crosstab without legacy info never
				// counts. Blocks that are not crosstabs never count either.
				return auroraFound;
			} else {
				return isLegacyObjectNameElement(cell);
			}
		}

		return false;
	}

	/**
	 * true if the IRSReportElement is an Aurora style Object name element
	 */
	private static boolean isAuroraObjectNameElement(
			final IRSReportElement cell) {
		return cell.getClassTag() != null
				&& cell.getClassTag().contains("ia-extra-header");
	}

	/**
	 * true if the IRSReportElement is a Legacy style Object name element
	 */
	private static boolean isLegacyObjectNameElement(
			final IRSReportElement cell) {
		if (cell instanceof IRSCell) {
			ICellContent cellcontent = ((IRSCell) cell).getCellContent();
			IFormulaExpression fexpr = cellcontent.getExpression();
			if (fexpr == null) {
				return false;
			}

			IFormulaFunctionCall functcall = fexpr.getFunctionCall();
			if (functcall != null
					&& functcall.getFunctionType() == FunctionType.NAMEOF) {
				// the NameOf cell must sit on the last row/column of a header zone
				IRSWob parent = (IRSWob) cell.getParent();
				// The casts assume the cell sits in a wob directly inside the crosstab. Callers
				// reach this only for crosstab blocks that carry legacy info.
				IRSXTable xtab = (IRSXTable) (IRSXTable) parent.getParent();
				Zone zone = xtab.getZone(parent);
				int maxrowindex = parent.getRowCount() - 1;
				int maxcolumnindex = parent.getColumnCount() - 1;
				// Header-header accepts the last row or the last column. Body-header accepts only
				// the last row. Any other zone, header-body included, never matches.
				return ((zone.getHType() == CapType.HEADER
						&& zone.getVType() == CapType.HEADER && (cell
						.getColumn() == maxcolumnindex || cell.getRow() == maxrowindex)) || ((zone
						.getHType() == CapType.BODY
						&& zone.getVType() == CapType.HEADER && cell.getRow() == maxrowindex)));
			}
		}

		return false;
	}

	/**
	 * Checks whether no(0), horizontal(1) or vertical(2) object NameOf cells
	 * are visibile.
	 */
	public static int isObjectNameVisible(final IRSXTable xtab) {
		int auroraResult = hasAuroraObjectNameCell(xtab);
		if (auroraResult > 0) {
			return auroraResult;
		}

		XTableLegacyInfo legacy = xtab.getLegacyInfo();
		if (legacy == null) {
			return 0;
		} else {
			if (isLegacyObjectNameVisible(xtab)) {
				return legacy.eHeadersHorizontal() ? 1 : 2;
			}
		}

		return 0;
	}

	/**
	 * Checks for Aurora style cells Horizontal(1), Vertical(2), none(0)
	 */
	private static int hasAuroraObjectNameCell(final IRSXTable xtab) {
		int result = 0;
		// check header-header zone
		IRSWob headerHeader = (IRSWob) xtab.getElementAtZone(headerzones[0]);
		if (hasAuroraObjectNameCell(headerHeader)) {
			result = 1;
		}

		// check body-header zone
		IRSWob bodyHeader = (IRSWob) xtab.getElementAtZone(headerzones[1]);
		// A match here returns 1 at once, while a header-header match only records 1 and lets the
		// header-body check still win. For example, tagged cells in header-header and header-body,
		// with none in body-header, give 2.
		if (hasAuroraObjectNameCell(bodyHeader)) {
			return 1;
		}

		// check header-body zone
		IRSWob headerBody = (IRSWob) xtab.getElementAtZone(headerzones[2]);
		if (hasAuroraObjectNameCell(headerBody)) {
			return 2;
		}

		return result;
	}

	/**
	 * Checks for Aurora style cells contained within a IRSWob
	 */
	private static boolean hasAuroraObjectNameCell(final IRSWob wob) {
		// A missing or disabled wob counts as having no name cells.
		if (wob != null && wob.isEnable()) {
			for (IRSReportElement elem : wob.getChildren()) {
				if (isAuroraObjectNameElement(elem)) {
					return true;
				}
			}

			return false;
		} else {
			return false;
		}
	}

	/**
	 * Checks whether Legacy style object name cells exist in the header-header
	 * zone
	 */
	private static boolean isLegacyObjectNameVisible(final IRSXTable xtab) {
		IRSWob header = (IRSWob) xtab.getElementAtZone(headerzones[0]);
		if (header != null && header.isEnable()) {
			for (IRSReportElement elem : header.getChildren()) {
				if (isLegacyObjectNameElement(elem)) {
					return true;
				}
			}

			return false;
		} else {
			return false;
		}
	}

	/**
	 * Set the NameOf object Id to visible or not.
	 */
	public static void setObjectNameVisible(final IRSXTable xtab,
			final boolean visible) {
		// Whatever branch runs, the legacy info is removed at the end, even when nothing was added
		// or removed.
		int auroraLevel = hasAuroraObjectNameCell(xtab);
		if (auroraLevel > 0) {
			if (!visible) {
				removeAuroraObjectName(xtab);
			}
		} else {
			// check if there is a correct legacy table
			XTableLegacyInfo legacy = xtab.getLegacyInfo();
			if (legacy == null) {
				if (visible) {
					addAuroraObjectName(xtab);
				}
			} else {
				boolean legacyvisible = isLegacyObjectNameVisible(xtab);

				if (legacyvisible && !visible) {
					removeLegacyObjectName(xtab);
				} else if (!legacyvisible && visible) {
					// A legacy table whose NameOf cells are not visible gets Aurora style cells,
					// not legacy ones.
					addAuroraObjectName(xtab);
				}
			}
		}

		// remove legacyinfo lastly so remove..methods can still access it first
		xtab.removeLegacyInfo();
	}

	/**
	 * Adds Aurora object id cells to the header-header zone
	 */
	private static void addAuroraObjectName(final IRSXTable xtab) {
		// Both headers are turned on first so the header zones exist before cells are inserted
		// into them.
		ReportBlockHeaderFooterUtils.setTableHeaderVisible(xtab, true, true);
		ReportBlockHeaderFooterUtils.setTableHeaderVisible(xtab, false, true);

		IRSWob bodyBody = (IRSWob) xtab.getElementAtZone(new Zone());
		IRSWob headerHeader = (IRSWob) xtab.getElementAtZone(headerzones[0]);

		if (!hasAuroraObjectNameCell(headerHeader)) {
			boolean horizontal = true;
			if (bodyBody != null) {
				// Orientation follows the body shape. 1 row by 3 columns gives horizontal, 3 rows
				// by 1 column gives vertical, and a square body gives horizontal.
				horizontal = bodyBody.getRowCount() <= bodyBody
						.getColumnCount();
			} else {
				IRSWob bodyHeader = (IRSWob) xtab.getElementAtZone(headerzones[1]);
				// Without a body-body zone, the table is horizontal only when a body-header zone
				// exists.
				horizontal = (bodyHeader != null);
			}

			insertAllNameOfCells(xtab, horizontal);
			// A null list of changed items means every body cell is used to fill the new NameOf
			// cells.
			setObjNameCells(xtab, null, null, horizontal);
		}
	}

	/**
	 * Removes all Aurora object id cells
	 */
	private static void removeAuroraObjectName(final IRSXTable xtab) {
		IRSWob headerHeader = (IRSWob) xtab.getElementAtZone(headerzones[0]);
		if (headerHeader != null) {
			removeAuroraObjectName(headerHeader);
		}

		List<IRSCell> cells = new ArrayList<IRSCell>();
		IRSWob bodyHeader = (IRSWob) xtab.getElementAtZone(headerzones[1]);
		if (bodyHeader != null) {
			cells.addAll(removeAuroraObjectName(bodyHeader));
		}
		IRSWob headerBody = (IRSWob) xtab.getElementAtZone(headerzones[2]);
		if (headerBody != null) {
			cells.addAll(removeAuroraObjectName(headerBody));
		}
		// Header-header cells are emptied but not collected, so only body-header and header-body
		// rows or columns become candidates for removal.
		ReportBlockUtils.removeEmptyRowColumnWithReference(cells, 2);
	}

	/**
	 * Removes Aurora object id cells from a IRSWob. Also: Removes cell content
	 */
	private static List<IRSCell> removeAuroraObjectName(final IRSWob wob) {
		List<IRSCell> cells = new ArrayList<IRSCell>();
		// Cells are only untagged and emptied here, never deleted. The caller decides whether
		// their rows or columns go.
		for (IRSReportElement e : wob.getChildren()) {
			if (e instanceof IRSCell && e.getClassTag() != null
					&& e.getClassTag().contains("ia-extra-header")) {
				IRSCell cell = (IRSCell) e;
				cell.setClassTag(null);
				cell.getCellContent().clearContent();
				cells.add(cell);
			}
		}
		return cells;
	}

	/**
	 * Removes the legacy object id cells
	 */
	private static void removeLegacyObjectName(final IRSXTable xtab) {
		XTableLegacyInfo legacy = xtab.getLegacyInfo();
		if (legacy == null) {
			return;
		}

		IRSWob headerHeader = (IRSWob) xtab.getElementAtZone(headerzones[0]);
		for (IRSReportElement elem : headerHeader.getChildren()) {

			// With horizontal legacy headers the name cells are column 0, otherwise row 0. Their
			// style is detached and their content emptied.
			if (elem instanceof IRSCell
					&& ((legacy.eHeadersHorizontal() && elem.getColumn() == 0) || (!legacy
							.eHeadersHorizontal() && elem.getRow() == 0))) {
				// remove style
				ILocalStyle locStyle = elem.getStyle();
				if (locStyle != null) {
					locStyle.setParent(null);
				}

				// remove content
				((IRSCell) elem).getCellContent().clearContent();
			}
		}

		// delete the last strip of the header-header zone
		int max;
		if (legacy.eHeadersHorizontal()) {
			max = headerHeader.getRowCount();
		} else {
			max = headerHeader.getColumnCount();
		}

		// The last strip is removed only when more than one exists, so the header-header zone is
		// never left without rows or columns.
		if (max > 1) {
			TableElementStrip tabelemstrip = rbhelper.getStrip(
					new ZoneStrip(headerzones[0], legacy.eHeadersHorizontal()),
					max - 1);
			rbhelper.removeRowColumn(xtab, tabelemstrip);
		}
	}

	/**
	 * Inserts a strip of cells contained NameOf functions.
	 */
	private static void insertAllNameOfCells(final IRSXTable xtab,
			final boolean horizontal) {
		IRSWob headerheader = (IRSWob) xtab.getElementAtZone(headerzones[0]);
		// When there is no header-header content, nothing is inserted. Callers still go on to fill
		// NameOf cells.
		if (headerheader == null || headerheader.getChildren().isEmpty()) {
			return;
		}

		// get last cell
		int maxrow = headerheader.getRowCount();
		int maxcol = headerheader.getColumnCount();
		IRSCell lastcell = rbhelper.getCellAt(headerheader, maxrow - 1,
				maxcol - 1);

		if (lastcell != null) {
			// get strip on that cell
			TableElementStrip tabelemstrip = rbhelper.getStrip(lastcell,
					horizontal);

			// create strip one after that cell
			TableElementStrip extraheaderstrip = new TableElementStrip(
					tabelemstrip.getZonestrip(), tabelemstrip.getIndex() + 1);

			// insert cells
			rbhelper.insertRowColumn(xtab, extraheaderstrip);

			// tag inserted non-transparent cells as extra header
			List<IRSReportElement> insertednameofelems = rbhelper
					.getElementsOnStrip(xtab, extraheaderstrip, 3);
			for (IRSReportElement elem : insertednameofelems) {
				// Transparent cells on the new strip are left untagged.
				if (BreakUtils.isTransparent(elem)) {
					continue;
				}

				elem.setClassTag("ia-extra-header");
			}

			// set 'Break Separator' on reference row/column
			List<IRSReportElement> refcells = rbhelper.getElementsOnStrip(
					xtab, tabelemstrip, 3);
			// Only the first transparent reference cell is handled, because of the break below.
			// New cells sharing its column (horizontal) or row (vertical) get the separator tag
			// instead of the extra-header tag.
			for (IRSReportElement cell : refcells) {
				if (BreakUtils.isTransparent(cell)) {
					if (horizontal) {
						int col = cell.getColumn();
						for (IRSReportElement elem : insertednameofelems) {
							if (elem.getColumn() != col) {
								continue;
							} else {
								elem.setClassTag("ia-break-separator");
							}
						}
					} else {
						int row = cell.getRow();
						for (IRSReportElement elem : insertednameofelems) {
							if (elem.getRow() != row) {
								continue;
							} else {
								elem.setClassTag("ia-break-separator");
							}
						}
					}

					cell.setClassTag("ia-break-separator");
					break;
				}
			}

			// set classTag of nameofcells
			for (IRSReportElement elem : headerheader.getChildren()) {
				if (horizontal) {
					if (elem.getColumn() != maxcol - 1) {
						continue;
					} else {
						elem.setClassTag("ia-extra-header");
					}
				} else {
					if (elem.getRow() != maxrow - 1) {
						continue;
					} else {
						elem.setClassTag("ia-extra-header");
					}
				}
			}
		}
	}

	/**
	 * Prepares all object id cells for subsequent transfer of measure-, detail-
	 * or dimension objects as new content.
	 */
	public static int prepareObjNameCells(final IRSXTable xtab,
			final boolean clean) {
		int level = isObjectNameVisible(xtab);

		// The level is returned whether or not content is cleared. Clearing happens only when
		// cells are visible and clean is set.
		if (level > 0) {
			if (clean) {
				removeObjNameCellContent(xtab);
			}
		}

		return level;
	}

	/**
	 * Removes all contents of each cells with object id function(ex. nameOf()).
	 */
	private static void removeObjNameCellContent(final IRSXTable xtab) {
		for (Zone zone : headerzones) {
			IRSWob wob = (IRSWob) xtab.getElementAtZone(zone);
			if (wob != null && !wob.getChildren().isEmpty()) {
				removeCellContentObjNameAndTag(wob);
			}
		}
	}

	/**
	 * Removes content from object id cells. Also clears classTag.
	 */
	private static void removeCellContentObjNameAndTag(final IRSWob header) {
		for (IRSReportElement elem : header.getChildren()) {
			// isObjectNameElement covers both Aurora tagged cells and legacy NameOf cells.
			if (elem instanceof IRSCell && isObjectNameElement(elem)) {
				((IRSCell) elem).getCellContent().clearContent();
				elem.setClassTag(null);
			}
		}
	}

	/**
	 * Returns the dictstyle of an object id cell of a legacy xtab.
	 */
	public static IDictStyle getLegacyNamofStyle(final IRSXTable xtab) {
		IRSWob headerheader = (IRSWob) xtab.getElementAtZone(headerzones[0]);
		// The header-header zone is assumed present. The first legacy name cell with a parent
		// style wins, and null means none was found.
		for (IRSReportElement elem : headerheader.getChildren()) {
			if (isLegacyObjectNameElement(elem)) {
				ILocalStyle locStyle = elem.getStyle();
				if (locStyle == null || locStyle.getParent() == null) {
					continue;
				}

				return locStyle.getParent();
			}
		}

		return null;
	}

	/**
	 * Iterates over the given changed items (all cells if null) and sets their
	 * corresponding nameof object id.
	 */
	public static void setObjNameCells(final IRSXTable xtab,
			final IDictStyle legacystyle,
			final List<? extends IRSReportElement> changeditems,
			final boolean horizontal) {
		// This overload always passes false for bForce.
		setObjNameCells(xtab, legacystyle, changeditems, horizontal, false);
	}

	public static void setObjNameCells(final IRSXTable xtab,
			final IDictStyle legacystyle,
			final List<? extends IRSReportElement> changeditems,
			final boolean horizontal, final boolean bForce) {
		if (horizontal) {
			setObjNameCellsHorizontal(xtab, legacystyle, changeditems, bForce);
		} else {
			setObjNameCellsVertical(xtab, legacystyle, changeditems, bForce);
		}
	}

	/**
	 * Sets the objects name in a horizontal sequential way.
	 */
	private static void setObjNameCellsHorizontal(final IRSXTable xtab,
			final IDictStyle legacystyle,
			final List<? extends IRSReportElement> changeditems, boolean bForce) {
		IRSWob headerheader = (IRSWob) xtab.getElementAtZone(headerzones[0]);
		IRSWob bodyheader = (IRSWob) xtab.getElementAtZone(headerzones[1]);
		IRSWob headerbody = (IRSWob) xtab.getElementAtZone(headerzones[2]);
		IRSWob bodybody = (IRSWob) xtab.getElementAtZone(new Zone());

		boolean done;
		if (headerheader != null && !headerheader.getChildren().isEmpty()
				&& headerbody != null && !headerbody.getChildren().isEmpty()) {
			// For each column, the scan goes top to bottom and stops at the first changed cell
			// with an expression. That cell's NameOf goes into the last header-header row, same
			// column.
			for (int col = 0; col < headerbody.getColumnCount(); col++) {
				// go downwards until a match was found
				for (int row = 0; row < headerbody.getRowCount(); row++) {
					done = setObjNameCells(headerbody, headerheader,
							legacystyle, changeditems, row, col,
							headerheader.getRowCount() - 1, col, bForce);

					if (done) {
						break;
					}
				}
			}
		}

		if (headerheader != null && !headerheader.getChildren().isEmpty()
				&& bodyheader != null && !bodyheader.getChildren().isEmpty()) {
			// The last body-header row is skipped. Each remaining row writes into the last
			// header-header column.
			for (int row = 0; row < bodyheader.getRowCount() - 1; row++) {
				// go rightwards until a match was found
				for (int col = 0; col < bodyheader.getColumnCount(); col++) {
					done = setObjNameCells(bodyheader, headerheader,
							legacystyle, changeditems, row, col, row,
							headerheader.getColumnCount() - 1, bForce);

					if (done) {
						break;
					}
				}
			}
		}

		if (bodyheader != null && !bodyheader.getChildren().isEmpty()
				&& bodybody != null && !bodybody.getChildren().isEmpty()) {
			// go downwards
			for (int col = 0; col < bodybody.getColumnCount(); col++) {
				// Only row 0 of each body column is used, written into the last body-header row.
				setObjNameCells(bodybody, bodyheader, legacystyle,
						changeditems, 0, col, bodyheader.getRowCount() - 1,
						col, bForce);

			}
		}

	}

	/**
	 * Sets the objects name in a vertical sequential way.
	 */
	private static void setObjNameCellsVertical(final IRSXTable xtab,
			final IDictStyle legacystyle,
			final List<? extends IRSReportElement> changeditems, boolean bForce) {
		IRSWob headerheader = (IRSWob) xtab.getElementAtZone(headerzones[0]);
		IRSWob bodyheader = (IRSWob) xtab.getElementAtZone(headerzones[1]);
		IRSWob headerbody = (IRSWob) xtab.getElementAtZone(headerzones[2]);
		IRSWob bodybody = (IRSWob) xtab.getElementAtZone(new Zone());

		boolean done;
		// Body/Header to the right
		if (headerheader != null && !headerheader.getChildren().isEmpty()
				&& bodyheader != null && !bodyheader.getChildren().isEmpty()) {
			// Every body-header row is scanned, unlike the horizontal case where the last row is
			// skipped.
			for (int row = 0; row < bodyheader.getRowCount(); row++) {
				for (int col = 0; col < bodyheader.getColumnCount(); col++) {
					done = setObjNameCells(bodyheader, headerheader,
							legacystyle, changeditems, row, col, row,
							headerheader.getColumnCount() - 1, bForce);

					if (done) {
						break;
					}
				}
			}
		}

		// Header/Body
		if (headerheader != null && !headerheader.getChildren().isEmpty()
				&& headerbody != null && !headerbody.getChildren().isEmpty()) {
			// The last header-body column is skipped here.
			for (int col = 0; col < headerbody.getColumnCount() - 1; col++) {
				for (int row = 0; row < headerbody.getRowCount(); row++) {
					done = setObjNameCells(headerbody, headerheader,
							legacystyle, changeditems, row, col,
							headerheader.getRowCount() - 1, col, bForce);

					if (done) {
						break;
					}
				}
			}
		}

		// Body/Body
		if (headerbody != null && !headerbody.getChildren().isEmpty()
				&& bodybody != null && !bodybody.getChildren().isEmpty()) {
			// go downwards
			for (int row = 0; row < bodybody.getRowCount(); row++) {
				// Only column 0 of each body row is used, written into the last header-body
				// column.
				setObjNameCells(bodybody, headerbody, legacystyle,
						changeditems, row, 0, row,
						headerbody.getColumnCount() - 1, bForce);
			}
		}
	}

	/**
	 * Sets the cell of an object id by using the object information of the given
	 * body cell. Returns true if the body cell has an expression and is among
	 * the changed items.
	 */
	private static boolean setObjNameCells(final IRSWob bodyzone,
			final IRSWob headerzone, final IDictStyle legacystyle,
			final List<? extends IRSReportElement> changeditems,
			final int bodyrow, final int bodycol, final int headerrow,
			final int headercol, final boolean bForce) {
		IRSXTable xtab = (IRSXTable) bodyzone.getParent();
		Check.isNotNull(xtab, "bodyzone");

		// The cell at the given position is assumed to exist.
		IRSCell cell = rbhelper.getCellAt(bodyzone, bodyrow, bodycol);
		IFormulaExpression expr = cell.getCellContent().getExpression();

		if (expr != null && expr.getSingleExpression() != null) {
			if (isInList(cell, changeditems)) {
				IRSCell extraheadercell = rbhelper.getCellAt(headerzone,
						headerrow, headercol);
				boolean named = ReportBlockExpressionUtils.setNameOf(
						extraheadercell, expr, bForce);
				// set the extra header style
				if (named) {
					// The legacy style is applied only to cells that were actually named. Without
					// a legacy style the cell keeps its own.
					if (legacystyle != null) {
						extraheadercell.getStyle().setParent(legacystyle);
					}
					extraheadercell.setClassTag("ia-extra-header");
				}

				// Returns true even when setNameOf named nothing, so the caller's scan stops at
				// the first changed cell with an expression.
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks whether given cell is contained within the given items list
	 */
	private static boolean isInList(final IRSCell cell,
			final List<? extends IRSReportElement> items) {
		// A null list means every cell counts as changed. Membership is tested with equals.
		if (items == null) {
			return true;
		}
		if (items.contains(cell)) {
			return true;
		}

		return false;
	}

}
