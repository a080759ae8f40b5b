/*
 * Reads, initializes and reorders the breaks on a report block's row and column axes. Each break
 * reached through a CascadingBreakList becomes a BreakElementImpl. initBreak fills each element
 * either with defaults, when the break is judged newly added, or with header, footer, separator
 * and duplicate settings read back from the block's zones. Whether a break lies on an axis is
 * found by a depth-first identity search through each top-level break and its children. Swapping
 * removes the first-level break separator, reorders the cascading list, and rebuilds the separator
 * only if a transparent line was removed.
 */
package com.torvevia.rebean.wi.toolbox.impl.blockbreak;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.BreakDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IBreakCondition;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.impl.utils.BreakUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Class BreakScanner.
 */
public final class BreakScanner {

	/**
	 * Fetched from Core once, when the class loads, and used only by hasBreakSeparator to turn a
	 * footer zone strip into a cell strip.
	 */
	private static IReportBlockHelper rbHelper = Core
			.getService(IReportBlockHelper.class);

	/**
	 * Swaps two breaks of the same axis.
	 * 
	 * @param brk1
	 *            the first break
	 * @param brk2
	 *            the second break
	 */
	public static void swapBreaks(IGenericBreak brk1, IGenericBreak brk2) {
		// The axes are compared by reference, so breaks from two distinct axis objects fail this
		// check even if the axes look alike.
		Check.isTrue(canBeSwap(brk1, brk2), "brk1, brk2");

		// When the axis belongs to a block that is not an IRSReportBlock, nothing is changed.
		if (brk1.getAxis().getBlock() instanceof IRSReportBlock) {
			swapAxes((IRSReportBlock) brk1.getAxis().getBlock(), brk1, brk2);
		}
	}

	/**
	 * Gets all break elements of the block, row axis first.
	 * 
	 * @param block
	 *            the block
	 * @return the break elements, empty for a form
	 */
	public static List<IBreakElement> getAllBreakElements(IRSReportBlock block) {
		Check.isNotNull(block, "block");
		List<IBreakElement> all = new ArrayList<IBreakElement>(1);
		// Forms get an immutable empty list, so callers must not add to the result.
		if (block instanceof IRSForm) {
			return Collections.emptyList();
		}
		// Row-axis elements come before column-axis elements; passing false means reading never
		// switches sorting on for new breaks.
		addBreakElements(block, true, all, false);
		addBreakElements(block, false, all, false);
		return all;
	}

	public static List<IBreakElement> getBreakElements(IRSReportBlock block,
			boolean isrow) {
		List<IBreakElement> all = new ArrayList<IBreakElement>(1);
		addBreakElements(block, isrow, all, false);
		return all;
	}

	private static void addBreakElements(IRSReportBlock block, boolean isrow,
			List<IBreakElement> all) {
		// Unlike the public readers, this overload passes true, letting initialization set a new
		// leaf break to sorted.
		addBreakElements(block, isrow, all, true);
	}

	private static void addBreakElements(IRSReportBlock block, boolean isrow,
			List<IBreakElement> all, boolean modifyBreak) {
		IRSAxis axis = isrow ? block.getRowAxis() : block.getColumnAxis();
		if (null != axis) {
			// Elements are added in the iteration order of the cascading list; a null axis adds
			// none.
			CascadingBreakList rowbrks = new CascadingBreakList(axis);
			for (IGenericBreak brk : rowbrks) {
				BreakElementImpl brkelem = new BreakElementImpl(brk, block,
						modifyBreak);
				all.add(brkelem);
			}
		}
	}

	/**
	 * Checks whether the strip through the footer holds only transparent
	 * cells.
	 * 
	 * @param footer
	 *            the footer
	 * @param isrowseparator
	 *            the isrowseparator
	 * @return true, if is break separator
	 */
	public static boolean isBreakSeparator(IRSWob footer, boolean isrowseparator) {
		Check.isNotNull(footer, "footer");
		if (footer.getParent() instanceof IRSReportBlock) {
			IRSReportBlock parent = (IRSReportBlock) footer.getParent();
			// The strip runs through the footer's zone, across rows or columns as chosen, and
			// collects every zone the strip meets in the block.
			Zone zone = parent.getZone(footer);
			ZoneStrip zstrip = new ZoneStrip(zone, isrowseparator);
			List<Zone> allzones = ReportBlockUtils.getZonesOnStrip(parent,
					zstrip);
			for (Zone z : allzones) {
				IRSReportElement elem = parent.getElementAtZone(z);
				// Non-wob elements are skipped. One wob with any non-transparent child is enough
				// to return false.
				if (elem instanceof IRSWob
						&& !BreakUtils.containsTransparentCellsOnly(((IRSWob) elem)
								.getChildren())) {
					return false;
				}
			}
			return true;
		}
		// A footer whose parent is not a report block never counts as a separator.
		return false;
	}

	private static boolean canBeSwap(IGenericBreak axis1, IGenericBreak axis2) {

		return axis1.getAxis() == axis2.getAxis();

	}

	private static void swapAxes(IRSReportBlock block, IGenericBreak brk1,
			IGenericBreak brk2) {

		IRSAxis axis = brk1.getAxis();

		// brk1 is preferred when both are top-level breaks; with two nested breaks no separator
		// work is done.
		IGenericBreak fstbrk = isFirstLevelAxisBreak(brk1) ? brk1
				: (isFirstLevelAxisBreak(brk2) ? brk2 : null);

		boolean hasTransparentLigne = false;
		boolean isrow = false;
		if (null != fstbrk) {
			isrow = isRowBreak(block, fstbrk);
			// The separator must come out before reordering; the result records whether a
			// transparent line existed, to be rebuilt at the end.
			hasTransparentLigne = BreakZoneCreator.removeBreakSeparator(fstbrk,
					block);
		}
		CascadingBreakList brks = new CascadingBreakList(axis);
		int brk1pos = -1;
		int brk2pos = -1;

		for (int i = 0, size = brks.size(); i < size; ++i) {
			if (brk1 == brks.get(i)) {
				brk1pos = i;
			}
			if (brk2 == brks.get(i)) {
				brk2pos = i;
			}
			// The test uses > 0, so a break at index 0 never ends the loop early; it just scans to
			// the end, and both positions are still recorded.
			if (brk1pos > 0 && brk2pos > 0)
				break;
		}
		// Example on [A,B,C] swapping A (0) and C (2): removing A gives [B,C]; 2 is not below size
		// 2, so A is appended, giving [B,C,A]; removing C gives [B,A]; C is inserted at 0, giving
		// [C,B,A].
		brks.remove(brk1);
		if (brk2pos < brks.size())
			brks.add(brk2pos, brk1);
		else
			brks.add(brk1);
		brks.remove(brk2);
		if (brk1pos < brks.size())
			brks.add(brk1pos, brk2);
		else
			brks.add(brk2);

		// The separator is rebuilt only when the removal above actually took away a transparent
		// line.
		if (null != fstbrk && hasTransparentLigne) {
			BreakZoneCreator.completeFirstBreakSeparator(isrow, block);
		}
	}

	/**
	 * Checks if is first level axis break.
	 * 
	 * @param axisbrk
	 *            the axisbrk
	 * @return true, if is first level axis break
	 */
	static boolean isFirstLevelAxisBreak(IGenericBreak axisbrk) {
		return null == axisbrk.getParent();
	}

	/**
	 * Checks if is row break.
	 * 
	 * @param block
	 *            the block
	 * @param brk
	 *            the brk
	 * @return true, if is row break
	 */
	static boolean isRowBreak(IRSReportBlock block, IGenericBreak brk) {
		IRSAxis axis = block.getRowAxis();
		// Only the row axis tree is searched, so a break found solely on the column axis yields
		// false.
		if (scan(axis, brk)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks for break separator.
	 * 
	 * @param block
	 *            the block
	 * @param brk
	 *            the brk
	 * @return true, if successful
	 */
	static boolean hasBreakSeparator(IRSReportBlock block, IGenericBreak brk) {
		boolean isrow = isRowBreak(block, brk);
		ZoneStrip zstrip = new ZoneStrip(brk, CapType.FOOTER, isrow);
		// At least two rows or columns are needed: the last one, at index count-1, is tested as
		// the separator line apart from the footer content.
		int count = BreakZoneCreator.getMaxRowColumnCount(zstrip, block);
		if (count > 1) {
			TableElementStrip cellstrip = rbHelper.getStrip(zstrip, count - 1);
			List<IRSReportElement> elems = ReportBlockUtils.getElementsOnStrip(
					block, cellstrip, 3);
			for (IRSReportElement elem : elems) {
				if (!BreakUtils.isTransparent(elem)) {
					return false;
				}
			}
			// True only when every element on that last strip is transparent; a footer of one row
			// or column, or of none, yields false.
			return true;
		}

		return false;
	}

	/**
	 * Inits the break.
	 * 
	 * @param reportblock
	 *            the reportblock
	 * @param brkelem
	 *            the brkelem
	 * @param modifyBreak
	 *            whether a new break may be set to sorted
	 */
	static void initBreak(IRSReportBlock reportblock, BreakElementImpl brkelem, boolean modifyBreak) {
		Check.isTrue(!(reportblock instanceof IRSForm), "block");
		IRSAxis axis = brkelem.getBreak().getAxis();
		Check.isNotNull(axis, "brkelem");

		int c = scanAxisBreak(reportblock, brkelem.getBreak());
		// c is -1 when the break is on neither axis; the column axis is searched first, so a break
		// on both counts as a column break.
		Check.isTrue(c >= 0, "brkelem");
		brkelem.setRowBreak(c == 0);
		if (isNewAddedBreak(reportblock, brkelem)) {
			if(modifyBreak){
				// Only a break with no children is set to sorted, and only when the caller allows
				// modification.
				if(brkelem.getBreak().getChildren().isEmpty()){
					brkelem.getBreak().setSort(true);
				}
			}
			// A new break gets a separator by default only when it is top-level.
			brkelem.setSeparator(isFirstLevelAxisBreak(brkelem.getBreak()));
			brkelem.setDuplicateType(BreakDuplicateType.REMOVE);
			brkelem.setNew(true);
			// Crosstabs never show a new break's header. Other blocks show it when any header zone
			// is visible in the orientation opposite to the break.
			brkelem
					.setHeaderVisible((!(reportblock instanceof IRSXTable))
							&& BreakUtils.hasAnyHeaderZoneVisible(reportblock,
									!brkelem.isRowBreak()));
		} else {
			// An existing break keeps its layout; its settings are read back from the block.
			scanBreak(brkelem, reportblock);
		}
	}

	private static boolean isNewAddedBreak(IRSReportBlock reportblock,
			BreakElementImpl brkelem) {
		IGenericBreak brk = brkelem.getBreak();
		for (IRSReportElement e : reportblock.getChildren()) {
			Zone z = reportblock.getZone(e);
			// A child zone that names this break as its horizontal or vertical break shows it is
			// already laid out, so it is not new.
			if (z.getHBreak() == brk || z.getVBreak() == brk) {
				return false;
			}
		}
		IRSReportElement elem = reportblock
				.getElementAtZone(BreakUtils
						.computeHeaderReferenceZone(brkelem.isRowBreak(),
								(reportblock instanceof IRSXTable)));
		if (null != elem) {
			List<IRSReportElement> bodycells = getRSElementWithBreakInBody(
					elem, brkelem);
			// Body cells already tied to the break also mean it is not new.
			if (!bodycells.isEmpty()) {
				return false;
			}
		}
		List<IFormulaExpression> brkexps;

		if (brk instanceof IAxisBreak) {
			brkexps = ((IAxisBreak) brk).getExpressions();
		} else {
			// Any break that is not an IAxisBreak is cast to IBreakCondition, and its dictionary
			// expression is wrapped as one formula.
			DictionaryExpression dexpr = ((IBreakCondition) brk)
					.getExpression();
			IFormulaExpression expr = Core
					.getService(IFormulaService.class)
					.createDictionaryExpressionFormula(reportblock
							.getStructure(), dexpr);
			brkexps = Collections.singletonList(expr);
		}

		// A break without expressions is never treated as new.
		if (brkexps == null || brkexps.size() == 0)
			return false;
		else {
			if (null != elem) {
				IFormulaService fServ = Core
						.getService(IFormulaService.class);

				// Every break expression must match the expression of some cell in the header
				// reference element; non-cell children are skipped. One unmatched expression
				// returns false.
				for (IFormulaExpression f : brkexps) {
					boolean found = false;
					for (IRSReportElement e : elem.getChildren()) {
						if (!(e instanceof IRSCell))
							continue;
						IRSCell cell = (IRSCell) e;
						IFormulaExpression exp = cell.getCellContent()
								.getExpression();
						if (fServ.compareFormula(f, exp, false)) {
							found = true;
							break;
						}
					}
					if (!found)
						return false;
				}
				return true;
			} else {
				// Without a header reference element the break cannot be recognized as new.
				return false;
			}
		}
	}

	/**
	 * Checks if is column axis break.
	 * 
	 * @param block
	 *            the block
	 * @param axisbreak
	 *            the axisbreak
	 * @return true, if is column axis break
	 */
	static boolean IsColumnAxisBreak(IRSReportBlock block,
			IGenericBreak axisbreak) {
		IRSAxis axis = block.getColumnAxis();
		if (scan(axis, axisbreak)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if is row axis break.
	 * 
	 * @param block
	 *            the block
	 * @param axisbreak
	 *            the axisbreak
	 * @return true, if is row axis break
	 */
	static boolean IsRowAxisBreak(IRSReportBlock block, IGenericBreak axisbreak) {
		IRSAxis axis = block.getRowAxis();
		if (scan(axis, axisbreak)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * @param block
	 * @param axisbreak
	 * @return -1, not in axis, 0 row, 1 column.
	 */
	private static int scanAxisBreak(IRSReportBlock block,
			IGenericBreak axisbreak) {
		// The column axis is checked first, so 1 wins over 0 for a break found on both axes.
		IRSAxis axis = block.getColumnAxis();
		if (scan(axis, axisbreak)) {
			return 1;
		} else {
			axis = block.getRowAxis();
			if (scan(axis, axisbreak)) {
				return 0;
			} else {
				return -1;
			}
		}
	}

	private static boolean scan(IRSAxis axis, IGenericBreak axisbreak) {
		if (null == axis)
			return false;
		for (IGenericBreak b : axis.getBreaks()) {
			// Depth-first search; it stops at the first top-level subtree that holds the break by
			// identity.
			if (scan(b, axisbreak)) {
				return true;
			}
		}
		return false;
	}

	private static boolean scan(IGenericBreak parent, IGenericBreak axisbreak) {
		if (parent == axisbreak) {
			return true;
		} else
			for (IGenericBreak child : parent.getChildren()) {
				if (scan(child, axisbreak)) {
					return true;
				}
			}
		return false;
	}

	/**
	 * Removes the first break separator.
	 * 
	 * @param isrowseparator
	 *            the isrowseparator
	 * @param block
	 *            the block
	 * @return true, if successful
	 */
	static boolean removeFirstBreakSeparator(boolean isrowseparator,
			IRSReportBlock block) {
		IRSAxis axis = isrowseparator ? block.getRowAxis() : block
				.getColumnAxis();
		if (null != axis) {
			// The first break in the flattened list is used; an absent axis or an axis without
			// breaks returns false.
			List<IGenericBreak> brks = BreakUtils.getAllBreaksList(axis);
			if (!brks.isEmpty()) {
				return BreakZoneCreator.removeBreakSeparator(brks.get(0), block);
			}
		}
		return false;
	}

	/**
	 * Reads the break settings of an existing break from the block into the
	 * element.
	 * 
	 * @param brkelem
	 *            the brkelem
	 * @param block
	 *            the block
	 */
	private static void scanBreak(BreakElementImpl brkelem,
			IRSReportBlock block) {
		Check.isNotNull(brkelem, "brkelem");
		Check.isNotNull(block, "block");

		boolean isrowbreak = isRowBreak(block, brkelem.getBreak());

		Zone headerzone = BreakZoneCreator.computeBreakHeaderZone(
				block instanceof IRSXTable, brkelem);
		IRSReportElement header = block.getElementAtZone(headerzone);
		// A disabled header counts as hidden. Repetition is read from the Y flag for row breaks
		// and the X flag for column breaks.
		if (null != header && header.isEnable()) {
			brkelem.setHeaderOnEveryPage(isrowbreak ? header.isRepeatingY()
					: header.isRepeatingX());
			brkelem.setHeaderVisible(header.isEnable());
		} else {
			brkelem.setHeaderVisible(false);
		}

		brkelem.setFooterVisible(BreakUtils.isFooterVisible(brkelem.getBreak(),
				block));

		brkelem.setSeparator(hasBreakSeparator(block, brkelem.getBreak()));

		List<IRSReportElement> bodybrkcells = getRSElementWithBreakInBody(
				getBodyWob(brkelem, block), brkelem);
		// When several body cells belong to the break, the last one's duplicate type wins; with
		// none, the type is left unchanged.
		for (IRSReportElement bodybrkcell : bodybrkcells) {
			brkelem.setDuplicateType(bodybrkcell.getBreakDuplicateInfoType());
		}
	}

	private static IRSWob getBodyWob(BreakElementImpl brkelem,
			IRSReportBlock reportblock) {
		IRSReportElement body = null;
		if (reportblock instanceof IRSXTable) {
			// In a crosstab the body element is looked up in the HEADER/BODY zone for row breaks
			// and the BODY/HEADER zone for column breaks.
			Zone headerrefrencezone = brkelem.isRowBreak() ? new Zone(
					CapType.HEADER, CapType.BODY, null, null) : new Zone(
					CapType.BODY, CapType.HEADER, null, null);
			body = reportblock.getElementAtZone(headerrefrencezone);
		} else {
			body = reportblock.getBody();
		}
		// A body that is not a wob gives null, and getRSElementWithBreakInBody then returns an
		// empty list.
		if (body instanceof IRSWob) {
			return (IRSWob) body;
		}
		return null;
	}

	static List<IRSReportElement> getRSElementWithBreakInBody(
			IRSReportElement wob, BreakElementImpl brkelem) {
		// Only direct children are tested; a null element yields an immutable empty list.
		if (null == wob) {
			return Collections.emptyList();
		}
		List<IRSReportElement> elems = new ArrayList<IRSReportElement>(1);
		for (IRSReportElement child : wob.getChildren()) {
			if (BreakZoneCreator.belongsBreak(brkelem, child)) {
				elems.add(child);
			}
		}
		return elems;
	}

}
