package com.torvevia.rebean.wi.toolbox.impl.utils;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.model.ISortGroupElement;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VisuBlockUtils {
	// ////////////////////////////////////////////////////////////////////
	// Hidden dimension//
	// ////////////////////////////////////////////////////////////////////
	private static Zone[] ReferenceZones;
	/**
	 * Resolved once when the class is initialized; every formula comparison below uses this one
	 * instance.
	 */
	private static IFormulaService fservice = Core.getService(IFormulaService.class);

	static {
		// getZones picks entries by index 0, 1 and 2, so reordering this array changes which zones
		// are scanned.
		ReferenceZones = new Zone[] {
			new Zone(),
			new Zone(CapType.BODY, CapType.HEADER),
			new Zone(CapType.HEADER, CapType.BODY),
		};
	}

	/**
	 * Everything that is not a MEASURE is kept, whatever its other qualification. The result is a
	 * new list, so callers may remove from it without changing the axis.
	 */
	private static List<IFormulaExpression> getDimExpressions(List<IFormulaExpression> exprs) {
		List<IFormulaExpression> allDimensions = new ArrayList<IFormulaExpression>();
		for (IFormulaExpression expr : exprs) {
			if (expr.getQualification() != ExpressionQualification.MEASURE) {
				allDimensions.add(expr);
			}
		}
		return allDimensions;
	}

	/**
	 * Get a list of IRSCell with not null dimension formula in wob
	 * 
	 * @param wob
	 * @return
	 */
	private static List<IRSCell> getDimExpressionInWob(IRSWob wob, boolean rowbyrow) {
		IFormulaExpression cellexpr;
		Check.isNotNull(wob, "wob");
		List<IRSCell> celldims = new ArrayList<IRSCell>(wob.getChildren().size());
		List<List<IRSCell>> celllists = WobUtils.getCellMatrix(wob, rowbyrow);
		for (List<IRSCell> list : celllists) {
			for (IRSCell cell : list) {
				// getCellMatrix pads empty positions with null, so gaps must be skipped.
				if (cell != null) {
					cellexpr = cell.getCellContent().getExpression();
					if (cellexpr != null && cellexpr.getQualification() != ExpressionQualification.MEASURE) {
						celldims.add(cell);
					}
				}
			}
		}
		return celldims;
	}

	/**
	 * A horizontal crosstab scans only zone 1; a vertical crosstab scans zones 0 and 2, in that
	 * order; every other block scans zone 0 only. A new array is returned on each call.
	 */
	private static Zone[] getZones(IRSReportBlock block, boolean horizontal) {
		Zone[] zones = null;
		if (block instanceof IRSXTable) {
			if (horizontal) {
				zones = new Zone[1];
				zones[0] = ReferenceZones[1];
			}
			else {
				zones = new Zone[2];
				zones[0] = ReferenceZones[0];
				zones[1] = ReferenceZones[2];
			}
		}
		else {
			zones = new Zone[1];
			zones[0] = ReferenceZones[0];
		}
		return zones;
	}

	/**
	 * Get axe and cell dimensions and compare; axe dimensions not shown in any cell are added as hidden
	 * 
	 * @param block
	 * @param horizontal :if true, then get Column axe, body and header, otherwise row axe, body and grid
	 * @param hiddenExpresssions :the hidden dimension formulas are added to this list
	 */
	private static void getHiddenDimensions(IRSReportBlock block, boolean horizontal, List<IFormulaExpression> hiddenExpresssions) {
		IRSAxis axis = horizontal ? block.getColumnAxis() : block.getRowAxis();
		if (axis != null) {
			List<IFormulaExpression> dim = getDimExpressions(axis.getExpressions());
			// An axis holding only measures has nothing that could be hidden.
			if (dim.size() == 0) {
				return ;
			}
			// Check if the dimension also exits in header, body
			Zone[] zones = getZones(block, horizontal);
			List<IRSCell> celldims = new ArrayList<IRSCell>(dim.size());
			IRSWob wob;
			for (Zone zone : zones) {
				wob = (IRSWob) block.getElementAtZone(zone);
				if (wob != null && !wob.getChildren().isEmpty()) {
					celldims.addAll(getDimExpressionInWob(wob, horizontal));
				}
			}
			IFormulaExpression axisexpr, cellexpr;
			Iterator<IFormulaExpression> iteraxisexprs;
			// Any axis dimension matching at least one shown cell is removed, and whatever remains
			// in dim is hidden. Iterator removal keeps the loop valid while dim shrinks, and every
			// duplicate of a matching dimension is dropped.
			for (IRSCell cell : celldims) {
				iteraxisexprs = dim.iterator();
				while (iteraxisexprs.hasNext()) {
					axisexpr = iteraxisexprs.next();
					cellexpr = cell.getCellContent().getExpression();
					if (fservice.compareFormula(axisexpr, cellexpr, true)) {
						iteraxisexprs.remove();
					}
				}
			}
			// Appended without deduplication; a crosstab calls this for both axes into the same
			// list.
			hiddenExpresssions.addAll(dim);
		}
	}

	/**
	 * find hidden cells
	 * 
	 * @param block
	 * @param horizontal
	 * @param qualif only get the specified expression qualification, all hidden cells if null
	 * @param hiddenCells the hidden cells are added to this list
	 */
	private static void getHiddenCells(IRSReportBlock block, boolean horizontal, ExpressionQualification qualif, List<IRSCell> hiddenCells) {
		IRSAxis axis = horizontal ? block.getColumnAxis() : block.getRowAxis();
		if (axis != null) {
			Zone[] zones = getZones(block, horizontal);
			IRSWob wob;
			for (Zone zone : zones) {
				wob = (IRSWob) block.getElementAtZone(zone);
				if (wob != null && !wob.getChildren().isEmpty()) {
					List<List<IRSCell>> celllists = WobUtils.getCellMatrix(wob, horizontal);
					for (List<IRSCell> list : celllists) {
						for (IRSCell cell : list) {
							// contains skips cells already in the caller's list, including ones
							// the caller passed in.
							if (cell != null && cell.isHide() && !hiddenCells.contains(cell)) {
								IFormulaExpression cellexpr = cell.getCellContent().getExpression();
								// With qualif null every hidden cell counts, even one with no
								// expression; otherwise the expression must exist and match qualif
								// exactly.
								if (qualif != null && cellexpr != null && cellexpr.getQualification() == qualif) {
									hiddenCells.add(cell);
								}
								else if (qualif == null) {
									hiddenCells.add(cell);
								}
							}
						}
					}
				}
			}
		}
	}

	private static void getHiddenObjects(IRSReportBlock block, boolean horizontal, List<IFormulaExpression> hiddenExpresssions,
		List<IRSCell> hiddenCells) {
		IRSAxis axis = horizontal ? block.getColumnAxis() : block.getRowAxis();
		if (axis != null) {
			// get hidden dims
			getHiddenDimensions(block, horizontal, hiddenExpresssions);
			// get hidden cells
			getHiddenCells(block, horizontal, null, hiddenCells);
		}
	}

	private static void getHiddenMeasures(IRSReportBlock block, boolean horizontal, List<IRSCell> hiddenCells) {
		IRSAxis axis = horizontal ? block.getColumnAxis() : block.getRowAxis();
		if (axis != null) {
			// get hidden cells
			getHiddenCells(block, horizontal, ExpressionQualification.MEASURE, hiddenCells);
		}
	}

	private static boolean hasHiddenObjects(IRSReportBlock block, boolean horizontal) {
		IRSAxis axis = horizontal ? block.getColumnAxis() : block.getRowAxis();
		if (axis != null) {
			List<IFormulaExpression> hiddenExpresssions = new ArrayList<IFormulaExpression>();
			List<IRSCell> hiddenCells = new ArrayList<IRSCell>();
			getHiddenObjects(block, horizontal, hiddenExpresssions, hiddenCells);
			return !hiddenExpresssions.isEmpty() || !hiddenCells.isEmpty();
		}
		else {
			return false;
		}
	}

	/**
	 * check if block has hidden dims or hidden cells
	 * 
	 * @param block
	 * @return true if has hidden objects
	 */
	public static boolean hasHiddenObjects(IRSReportBlock block) {
		if (block instanceof IRSXTable) {
			// Short-circuits, so the row axis is not examined once the column axis reports
			// something.
			return hasHiddenObjects(block, true) || hasHiddenObjects(block, false);
		}
		else if (block instanceof IRSForm) {
			return hasHiddenObjects(block, false);
		}
		else {
			// Vertical tables use the row axis; any other block type falls back to the column
			// axis, as in the two public methods below.
			return hasHiddenObjects(block, (block instanceof IRSVTable) ? false : true);
		}
	}

	/**
	 * get all hidden objects of crosstable, freeform or table
	 * 
	 * @param block
	 * @param hiddenExpresssions the formula of hiddendimensions are inserted in this list
	 * @param hiddenCells the hiddenCells are inserted in this list
	 */
	public static void getHiddenObjects(IRSReportBlock block, List<IFormulaExpression> hiddenExpresssions, List<IRSCell> hiddenCells) {
		if (block instanceof IRSXTable) {
			getHiddenObjects(block, true, hiddenExpresssions, hiddenCells);
			getHiddenObjects(block, false, hiddenExpresssions, hiddenCells);
		}
		else if (block instanceof IRSForm) {
			getHiddenObjects(block, false, hiddenExpresssions, hiddenCells);
		}
		else {
			getHiddenObjects(block, (block instanceof IRSVTable) ? false : true, hiddenExpresssions, hiddenCells);
		}
	}

	/**
	 * get all hidden measures of crosstable, freeform or table
	 * 
	 * @param block
	 * @param hiddenCells the hidden measures are inserted in this list
	 */
	public static void getHiddenMeasures(IRSReportBlock block, List<IRSCell> hiddenCells) {
		if (block instanceof IRSXTable) {
			getHiddenMeasures(block, true, hiddenCells);
			getHiddenMeasures(block, false, hiddenCells);
		}
		else if (block instanceof IRSForm) {
			getHiddenMeasures(block, false, hiddenCells);
		}
		else {
			getHiddenMeasures(block, (block instanceof IRSVTable) ? false : true, hiddenCells);
		}
	}

	// ////////////////////////////////////////////////////////////////////
	// sort, group element //
	// ////////////////////////////////////////////////////////////////////
	private static class SortGroupElementImpl implements ISortGroupElement {
		/**
		 * isHidden stays false unless setHidden(true) is called, which getSortGroupElements does
		 * only for axis dimensions not found among shown cells.
		 */
		private IFormulaExpression formula;
		private boolean isHidden;

		SortGroupElementImpl(IFormulaExpression expr) {
			formula = expr;
		}

		/**
		 * @see com.torvevia.rebean.wi.toolbox.model.ISortGroupElement#getExpression()
		 */
		@Override
		public IFormulaExpression getExpression() {
			return formula;
		}

		/**
		 * @see com.torvevia.rebean.wi.toolbox.model.ISortGroupElement#isHidden()
		 */
		@Override
		public boolean isHidden() {
			return isHidden;
		}

		void setHidden(boolean hide) {
			isHidden = hide;
		}

	}

	/**
	 * get group, sort elements of one axe, order by occurrence in WebiObject
	 * 
	 * @param block
	 * @param horizontal determine to get [row, column] axe group, sort
	 * @return empty list if there isn't axe or no group/sort object
	 */
	private static List<ISortGroupElement> getSortGroupElements(IRSReportBlock block, boolean horizontal) {
		IRSAxis axis = horizontal ? block.getColumnAxis() : block.getRowAxis();
		List<ISortGroupElement> elems = new ArrayList<ISortGroupElement>();
		if (axis != null) {
			// get, visit order by cell order of header, body to get ISortGroupElement
			Zone[] zones = getZones(block, horizontal);
			IRSWob wob;
			for (Zone zone : zones) {
				wob = (IRSWob) block.getElementAtZone(zone);
				// Unlike the hidden-object scans, an empty wob is not skipped; it just yields no
				// rows.
				if (wob != null) {
					List<List<IRSCell>> celllists = WobUtils.getCellMatrix(wob, horizontal);
					for (List<IRSCell> list : celllists) {
						for (IRSCell cell : list) {
							if (cell != null) {
								IFormulaExpression cellexpr = cell.getCellContent().getExpression();
								// we need only non hidden cells
								if (!cell.isHide() && cellexpr != null
									&& !ReportBlockExpressionUtils.isNameOfExpression(cellexpr)) {
									SortGroupElementImpl sortelem = new SortGroupElementImpl(cellexpr);
									elems.add(sortelem);
								}
							}

						}
					}
				}
			}
			// if there is a hidden group/sort element, then add it at end of elems
			List<IFormulaExpression> axisexprs = axis.getExpressions();
			int i;
			for (IFormulaExpression expr : axisexprs) {
				// Only DIMENSION-qualified axis expressions can become hidden elements, which is
				// narrower than the not-MEASURE test in getHiddenDimensions.
				if (expr.getQualification() == ExpressionQualification.DIMENSION) {
					// This is a linear search, and i reaching elems.size() means nothing matched.
					// For example, with 3 elements and no match, i ends at 3 and the hidden
					// element is appended as the fourth.
					for (i = 0; i < elems.size() && !fservice.compareFormula(elems.get(i).getExpression(), expr, true); ++i) {
						;
					}
					if (i == elems.size()) {// get hidden sort element
						SortGroupElementImpl sortelem = new SortGroupElementImpl(expr);
						sortelem.setHidden(true);
						elems.add(sortelem);
					}
				}
			}
		}
		return elems;
	}

	/**
	 * get current sort/group elements of each axis of IRSReportBlock
	 * 
	 * @param context
	 * @param block
	 */
	public static Map<IRSAxis, List<ISortGroupElement>> getSortGroups(IContext context, IRSReportBlock block) {
		// LinkedHashMap keeps the column axis before the row axis for crosstabs. A missing axis
		// becomes a null key mapped to an empty list; if both crosstab axes are null, the second
		// put replaces the first value.
		Map<IRSAxis, List<ISortGroupElement>> groupingSorts = new LinkedHashMap<IRSAxis, List<ISortGroupElement>>();
		// add axe, group, sort elements
		if (block instanceof IRSXTable) {
			groupingSorts.put(block.getColumnAxis(), getSortGroupElements(block, true));
			groupingSorts.put(block.getRowAxis(), getSortGroupElements(block, false));
		}
		else if (block instanceof IRSVTable || block instanceof IRSForm) {
			groupingSorts.put(block.getRowAxis(), getSortGroupElements(block, false));
		}
		else {
			groupingSorts.put(block.getColumnAxis(), getSortGroupElements(block, true));
		}
		return groupingSorts;
	}

}
