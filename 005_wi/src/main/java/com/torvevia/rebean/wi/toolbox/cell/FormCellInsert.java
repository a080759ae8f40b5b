/*
 * Places expressions and cell contents into a form laid out as name/value cell pairs along the
 * rows of a wob grid. Cells are classified as name cells (constant text or a NAMEOF formula),
 * value cells (any other formula), or, when empty, candidate name or value slots by even or odd
 * column. Insertion first reuses empty cells next to the target, otherwise asks the report block
 * helper to insert a row or two columns, then finds the new cells again by row and column. The
 * value cell receives the expression and the name cell a NAMEOF formula of it tagged
 * "ia-form-header". Results put value cells before name cells.
 */
package com.torvevia.rebean.wi.toolbox.cell;

import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.toolbox.cell.TableCellUtils.ChangedItem;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.WobUtils;
import com.torvevia.rebean.wi.toolbox.model.CellZone;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.function.FunctionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helper for Insert, Copy, Move, Swap and Drag&drop operations for form cells.
 * 
 */
public class FormCellInsert {
	/**
	 * Services are looked up once when the class loads and are shared by every call.
	 */
	private static IReportBlockHelper			reportblockhelper		= Core
																				.getService(IReportBlockHelper.class);
	private static IComplexFormulaService		cformulaservice			= Core
																				.getService(IComplexFormulaService.class);
	private static IReportElementHelper			reportelemhelper		= Core
																				.getService(IReportElementHelper.class);

	/**
	 * Inserts the contents of a list of cells near target. Cells are
	 * inserted according to cellzone.
	 */
	public static List<ChangedItem> insertTableCellsIntoForm(List<IRSCell> cells, IRSCell target, CellZone cellzone) {
		List<ChangedItem> changeditems = new ArrayList<ChangedItem>();
		// For RIGHT and BOTTOM each formula pair goes after the value cell just filled, so the
		// pairs keep the input order. Constant and empty sources always use the original target.
		IRSCell currenttarget = target;
		// Each source cell is handled independently; a source that yields nothing does not stop
		// the loop.
		for (IRSCell cell : cells) {
			boolean isformula = cell.getCellContent().getContentType() == ContentType.FORMULA;
			// Only FORMULA sources insert a new pair, so only they are chained onto the last
			// inserted pair.
			ChangedItem changed = replaceCellContent(cell, isformula ? currenttarget : target, cellzone);
			// A null or empty result is skipped and leaves currenttarget unchanged.
			if (changed != null && !changed.cells.isEmpty()) {
				changeditems.add(changed);
				if (isformula && (cellzone == CellZone.RIGHT || cellzone == CellZone.BOTTOM)) {
					// For a formula the first changed cell is the new value cell, so the next pair
					// lands after it.
					currenttarget = (IRSCell) changed.cells.get(0);
				}
			}
		}
		return changeditems;
	}

	/**
	 * Inserts the expressions beside the target cell of the form, as
	 * name/value pairs.
	 * 
	 * @param cellzone
	 *            must not be center
	 */
	public static List<ChangedItem> dropExpressionsBeside(List<IFormulaExpression> exprs, IRSCell target,
			CellZone cellzone) {
		int n = exprs.size();
		List<ChangedItem> changedItems = new ArrayList<ChangedItem>(n);
		// For RIGHT and BOTTOM the target moves to the value cell just filled; for TOP and LEFT
		// every expression is inserted relative to the original target.
		for (int i = 0; i < n; i++) {
			ChangedItem changedItem = insertExprIntoForm(target, exprs.get(i), cellzone);
			if (changedItem != null) {
				changedItems.add(changedItem);
				if (cellzone == CellZone.RIGHT || cellzone == CellZone.BOTTOM) {
					// A non-null result from insertExprIntoForm always holds two cells, so index 0
					// exists and is the value cell.
					target = (IRSCell) changedItem.cells.get(0);
				}
			}
		}
		return changedItems;
	}

	/**
	 * @param cellzone
	 *            must not be center
	 * @return null or the changed cells. The first is the value, the second is the name.
	 */
	private static ChangedItem insertExprIntoForm(IRSCell target, IFormulaExpression expr, CellZone cellzone) {
		// CENTER fails here; the switch default also throws for any zone other than the four
		// sides.
		Check.isTrue(cellzone != CellZone.CENTER, "cellzone");
		IRSCell[] cells = null;
		IRSCell c0 = null;
		IRSCell c1 = null;
		switch (cellzone) {
			case BOTTOM:
			case TOP:
				cells = insertRowInForm(target, (cellzone == CellZone.TOP));
				break;
			case LEFT:
			case RIGHT:
				cells = insertFormNameValuePairCells(target, (cellzone == CellZone.LEFT));
				break;
			default:
				throw new UnsupportedOperationException();
		}
		// The helpers return null or an empty array when no pair could be found, which leaves c0
		// and c1 null and makes the method return null.
		if ((cells != null) && (cells.length == 2)) {
			c0 = cells[0];
			c1 = cells[1];
		}
		if ((c0 != null) && (c1 != null)) {
			// The class tag is cleared on the value cell after its expression is set.
			c1.getCellContent().setExpression(expr);
			c1.setClassTag(null);
			// The NAMEOF name is only built for a single dictionary expression; otherwise the name
			// cell keeps its content and is not tagged.
			if (expr.getSingleExpression() != null) {
				IFormulaExpression nameof = cformulaservice.createSimpleFunctionCallFormula(
						target.getStructure(), expr, FunctionType.NAMEOF);
				c0.getCellContent().setExpression(nameof);
				reportelemhelper.addTag(c0, "ia-form-header");
			}
			// Value cell first, name cell second, which callers rely on when they take index 0.
			ChangedItem changedItem = new ChangedItem();
			changedItem.cells.add(c1);
			changedItem.cells.add(c0);
			return changedItem;
		}
		return null;
	}

	private static IRSCell[] insertRowInForm(IRSCell target, boolean top) {
		// A name or even-column empty target makes the pair the target column and the next one;
		// any other target is the value, paired with the column to its left.
		boolean isnamecell = isFormNameOfCell(target) || isCandidateFormNameCell(target);
		int row = target.getRow();
		int column = target.getColumn();
		IRSWob cm = (IRSWob) target.getParent();
		IRSCell[] cells = null;
		// Going below skips the whole span of the target, e.g. a target at row 2 spanning 2 rows
		// gives row 4.
		if (!top) {
			row += target.getRowSpan();
		}

		IRSCell c0 = null;
		IRSCell c1 = null;
		c0 = (isnamecell) ? WobUtils.getCellAt(cm, row, column) : WobUtils.getCellAt(cm, row, column - 1);
		c1 = (isnamecell) ? WobUtils.getCellAt(cm, row, column + 1) : WobUtils.getCellAt(cm, row, column);
		// Existing cells are only reused when both are empty and neither is a form separator.
		if ((c0 != null) && (c1 != null) && (c0.getCellContent().getContentType() == ContentType.NONE)
				&& (c1.getCellContent().getContentType() == ContentType.NONE) && !TableCellUtils.isFormSeparator(c0)
				&& !TableCellUtils.isFormSeparator(c1)) {
			cells = new IRSCell[2];
			cells[0] = c0;
			cells[1] = c1;
		}
		// we must insert a row in form
		else {
			IRSForm table = (IRSForm) ReportBlockUtils.getBlock(target);
			TableElementStrip refstrip = ReportBlockUtils.getStrip(target, true);
			// For TOP the new strip index is the reference index minus the row span plus one, e.g.
			// index 5 with span 2 gives 4; for BOTTOM it is index plus one.
			TableElementStrip addstrip = (top) ? new TableElementStrip(refstrip.getZonestrip(), refstrip.getIndex()
					- target.getRowSpan() + 1) : new TableElementStrip(refstrip.getZonestrip(), refstrip.getIndex() + 1);
			reportblockhelper.insertRowColumn(table, addstrip, refstrip);
			// The inserted cells are found again by the same row and column computed before the
			// insertion; these lookups are not null-checked here, insertExprIntoForm checks them.
			c0 = (isnamecell) ? WobUtils.getCellAt(cm, row, column) : WobUtils.getCellAt(cm, row, column - 1);
			c1 = (isnamecell) ? WobUtils.getCellAt(cm, row, column + 1) : WobUtils.getCellAt(cm, row, column);
			cells = new IRSCell[2];
			cells[0] = c0;
			cells[1] = c1;
		}
		return cells;
	}

	private static IRSCell[] insertFormNameValuePairCells(IRSCell target, boolean before) {
		// An empty array makes insertExprIntoForm return null, so nothing is inserted beside a
		// separator.
		if (TableCellUtils.isFormSeparator(target)) {
			return new IRSCell[0];
		}
		int row = target.getRow();
		int column = target.getColumn();
		IRSWob cm = (IRSWob) target.getParent();
		IRSCell valuecell = null;
		IRSCell namecell = null;
		IRSCell[] cells = null;
		// If the target matches none of the four kinds, namecell and valuecell stay null and the
		// method returns null.
		if (isFormNameOfCell(target)) {
			namecell = target;
			valuecell = getMyValueCell(namecell);
		} else if (isFormValueOfCell(target)) {
			valuecell = target;
			namecell = getMyNameCell(valuecell);
		} else if (isCandidateFormNameCell(target)) {
			namecell = target;
			valuecell = WobUtils.getCellAt(cm, row, column + 1);
		} else if (isCandidateFormValueCell(target)) {
			valuecell = target;
			namecell = WobUtils.getCellAt(cm, row, column - 1);
		}
		// These defaults remain only when inserting before a name in column 0 or 1; one of columns
		// 0 and 1 is then the name cell itself, so the emptiness check fails and columns are
		// inserted.
		int newnamecellindex = 0;
		int newvaluecellindex = 1;
		if ((namecell != null) && (valuecell != null)) {
			if (before) {
				// Example: name in column 4, inserting before gives value column 3 and name column
				// 2.
				if (namecell.getColumn() >= 2) {
					newvaluecellindex = namecell.getColumn() - 1;
					newnamecellindex = newvaluecellindex - 1;
				}
			} else {
				// Example: value in column 3 spanning 1 gives new name column 4 and new value
				// column 5.
				newnamecellindex = valuecell.getColumn() + valuecell.getColumnSpan();
				newvaluecellindex = newnamecellindex + 1;
			}
			IRSCell newvalue = WobUtils.getCellAt(cm, row, newvaluecellindex);
			IRSCell newname = WobUtils.getCellAt(cm, row, newnamecellindex);
			cells = new IRSCell[2];
			// Cells already present and empty are reused without changing the grid.
			if ((newvalue != null) && (newname != null)
					&& (newname.getCellContent().getContentType() == ContentType.NONE)
					&& (newvalue.getCellContent().getContentType() == ContentType.NONE)) {
				cells[0] = newname;
				cells[1] = newvalue;
			} else {
				// The wob's parent is taken to be the form that owns the columns.
				IRSForm table = (IRSForm) cm.getParent();
				if (before) {
					// The first insertion shifts the name cell, so its strip is read again before
					// the second insertion, which takes the value strip as its reference.
					TableElementStrip namestrip = ReportBlockUtils.getStrip(namecell, false);
					reportblockhelper.insertRowColumn(table, namestrip, namestrip);
					namestrip = ReportBlockUtils.getStrip(namecell, false);
					TableElementStrip valuestrip = ReportBlockUtils.getStrip(valuecell, false);
					reportblockhelper.insertRowColumn(table, namestrip, valuestrip);

					// namecell.getColumn() is read after both insertions, so it already reflects
					// the two-column shift.
					newnamecellindex = namecell.getColumn() - 2;
					newvaluecellindex = newnamecellindex + 1;

				} else {
					TableElementStrip namestrip = ReportBlockUtils.getStrip(namecell, false);
					TableElementStrip valuestrip = ReportBlockUtils.getStrip(valuecell, false);
					// The new name strip goes right after the value strip and the new value strip
					// right after that, each inserted with the matching existing strip as its
					// reference.
					TableElementStrip newnamestrip = new TableElementStrip(valuestrip.getZonestrip(), valuestrip
							.getIndex() + 1);
					TableElementStrip newvaluestrip = new TableElementStrip(newnamestrip.getZonestrip(),
							newnamestrip.getIndex() + 1);

					reportblockhelper.insertRowColumn(table, newnamestrip, namestrip);
					reportblockhelper.insertRowColumn(table, newvaluestrip, valuestrip);

					// The new name column is taken as two past the name cell's column.
					newnamecellindex = namecell.getColumn() + 2;
					newvaluecellindex = newnamecellindex + 1;
				}
				// As in insertRowInForm, the new cells are found by coordinates after insertion.
				newname = WobUtils.getCellAt(cm, row, newnamecellindex);
				newvalue = WobUtils.getCellAt(cm, row, newvaluecellindex);

				cells[0] = newname;
				cells[1] = newvalue;
			}
		}
		return cells;
	}

	/**
	 * A name cell is either constant text or a NAMEOF formula; null is never a name.
	 */
	private static boolean isFormNameOfCell(IRSReportElement cell) {
		if (cell != null) {
			IRSCell realcell = (IRSCell) cell;
			return ((realcell.getCellContent().getContentType() == ContentType.CONST) || isNameOfFunct(realcell
					.getCellContent().getExpression()));
		}
		return false;
	}

	/**
	 * @return the value cell attached to this name cell, or null if there is none
	 */
	private static IRSCell getMyValueCell(IRSCell name) {
		// Walks right from the column after the name's span, skipping non-value cells, until a
		// value cell is found. Example: name in column 0 with 4 columns checks columns 1, 2 and 3,
		// then returns null because 3 + 1 is not below 4.
		IRSWob wob = (IRSWob) name.getParent();
		int colsize = wob.getColumnCount();
		
		IRSCell nextcell = WobUtils.getCellAt(wob, name.getRow(), name.getColumn() + name.getColumnSpan());
		// initialization: 1) we get the value cell corresponding to the name one
		while (!isFormValueOfCell(nextcell)) {
			// 2) no value found, we go next to the name
			if ((nextcell != null) && (nextcell.getColumn() + nextcell.getColumnSpan() < colsize)) {
				nextcell = WobUtils.getCellAt(wob, name.getRow(), nextcell.getColumn() + nextcell.getColumnSpan());
			} else {
				// end of the row reached, stop
				return null;
			}
		}
		return nextcell;
	}

	/**
	 * @return the name cell corresponding to this value cell, or null if there is none
	 */
	private static IRSCell getMyNameCell(IRSCell value) {
		IRSWob wob = (IRSWob) value.getParent();
		// Walks left one column at a time until a name cell is found; it returns null once column
		// 0 has been checked or a lookup yields null.
		IRSCell beforecell = WobUtils.getCellAt(wob, value.getRow(), value.getColumn() - 1);
		// we put beforecell somewhere (1. initialization), to the left of the
		// value cell.

		// 2. we check if this new position is a name cell. 3. we get next cell to the left
		while (!isFormNameOfCell(beforecell)) {
			// not found...to the left, stop
			if ((beforecell != null) && (beforecell.getColumn() - 1 >= 0)) {
				beforecell = WobUtils.getCellAt(wob, value.getRow(), beforecell.getColumn() - 1);
			} else {
				return null;
			}
		}
		return beforecell;
	}

	/**
	 * True only for a non-null expression whose function call is NAMEOF.
	 */
	private static boolean isNameOfFunct(IFormulaExpression expr) {
		if (expr == null) {
			return false;
		}
		IFormulaFunctionCall ifunct = expr.getFunctionCall();
		return ((ifunct != null) && (ifunct.getFunctionType() == FunctionType.NAMEOF));
	}

	/**
	 * Empty cells in odd columns count as value slots and empty cells in even columns as name
	 * slots.
	 */
	private static boolean isCandidateFormValueCell(IRSCell cell) {
		return (cell.getColumn() % 2 == 1) && (cell.getCellContent().getContentType() == ContentType.NONE);
	}

	private static boolean isCandidateFormNameCell(IRSCell cell) {
		return (cell.getColumn() % 2 == 0) && (cell.getCellContent().getContentType() == ContentType.NONE);
	}

	/**
	 * A value cell is a formula that is not a NAMEOF call; null is never a value.
	 */
	private static boolean isFormValueOfCell(IRSCell cell) {
		if (cell == null) {
			return false;
		}
		return ((cell.getCellContent().getContentType() == ContentType.FORMULA) && !isNameOfFunct(cell.getCellContent()
				.getExpression()));
	}

	/**
	 * Returns the name value pair attached to nameorvalue (name/value or value/name)
	 */
	public static List<IRSReportElement> getNameValuePair(IRSCell nameorvalue) {
		// The name comes first; the partner may be null when no match is found in the row, and a
		// cell of neither kind gives an empty list.
		List<IRSReportElement> elems = new ArrayList<IRSReportElement>();
		if (isFormNameOfCell(nameorvalue)) {
			IRSCell value = getMyValueCell(nameorvalue);
			elems.add(nameorvalue);
			elems.add(value);
		} else if (isFormValueOfCell(nameorvalue)) {
			IRSCell name = getMyNameCell(nameorvalue);
			elems.add(name);
			elems.add(nameorvalue);
		}
		return elems;
	}

	/**
	 * Copies the content of a form cell to the target cell of the same form.
	 */
	public static SwapResult copyInSameTable(IRSCell tobecopied, IRSCell target, CellZone cellzone, IRSForm table) {
		// A source without an expression gives EMPTYRESULT and leaves the target untouched.
		IFormulaExpression formula = ((IRSCell) tobecopied).getCellContent().getExpression();
		if (formula != null) {
			ChangedItem citem = replaceCellContent(tobecopied, target, cellzone);
			if (citem != null) {
				return new SwapResult(citem.cells, citem.map);
			}
		}
		return SwapResult.EMPTYRESULT;
	}

	/**
	 * @return the two cells filled in vs the target cell. The first is the value, the second is the name
	 *         of the value
	 */
	public static List<IRSReportElement> dropExpressionIn(IFormulaExpression expr, IRSCell target) {
		// Unlike insertion, this writes into the target pair directly, overwriting whatever the
		// two cells hold.
		if (TableCellUtils.isFormSeparator(target)) {
			return Collections.emptyList();
		}
		IRSWob cm = (IRSWob) (target.getParent());
		IRSCell c0 = null;
		IRSCell c1 = null;
		// A name or candidate-name target pairs with the cell after its span; any other target is
		// treated as the value, paired with the column to its left.
		if (isFormNameOfCell(target) || isCandidateFormNameCell(target)) {
			c0 = target;
			c1 = WobUtils.getCellAt(cm, target.getRow(), target.getColumn() + target.getColumnSpan());
		} else {
			c1 = target;
			c0 = WobUtils.getCellAt(cm, target.getRow(), target.getColumn() - 1);
		}
		List<IRSReportElement> elems = new ArrayList<IRSReportElement>();
		if ((c0 != null) && (c1 != null)) {
			c1.getCellContent().setExpression(expr);
			c1.setClassTag(null);
			if (expr.getSingleExpression() != null) {
				IFormulaExpression nameof = cformulaservice.createSimpleFunctionCallFormula(
						target.getStructure(), expr, FunctionType.NAMEOF);
				c0.getCellContent().setExpression(nameof);
				reportelemhelper.addTag(c0, "ia-form-header");
			}
			// Value cell first, name cell second.
			elems.add(c1);
			elems.add(c0);
			return elems;
		}
		return Collections.emptyList();
	}

	/**
	 * @return null or the name cell associated to the value one.
	 */
	public static IRSCell getNameOfCellByValueCell(IRSForm form, IRSCell valuecell) {
		// Only a single dictionary expression can have a matching name cell.
		IFormulaExpression expr = valuecell.getCellContent().getExpression();
		if (expr != null) {
			DictionaryExpression dictexpr = expr.getSingleExpression();
			if (dictexpr != null) {
				IRSWob formbody = (IRSWob) valuecell.getParent();
				// Only the cell directly to the left is checked, unlike getMyNameCell, which keeps
				// walking left.
				IRSCell namecell = WobUtils.getCellAt(formbody, valuecell.getRow(), valuecell.getColumn() - 1);
				if (namecell == null) {
					return null;
				}
				ICellContent cellcontent = namecell.getCellContent();
				IFormulaExpression nameof = cellcontent.getExpression();
				if (isNameOfFunct(nameof)) {
					IFormulaFunctionCall functcall = nameof.getFunctionCall();
					DictionaryExpression dictexprinnameof = functcall.getDictionaryExpressionFirstArgument();
					// The match is by object identity, so an equal but distinct dictionary
					// expression does not match.
					if (dictexprinnameof == dictexpr) {
						return namecell;
					}
				}
			}
		}
		return null;
	}

	private static ChangedItem replaceCellContent(IRSCell source, IRSCell target, CellZone cellzone) {
		ChangedItem changeditem = null;
		// FORMULA sources insert a new pair near the target, while CONST and NONE sources write
		// into the target cell itself and ignore cellzone.
		switch (source.getCellContent().getContentType()) {
			case FORMULA:
				// A name source is unwrapped to its NAMEOF argument, so dropping a name inserts
				// the full pair; no id mapping is recorded for it.
				if (isNameOfFunct(source.getCellContent().getExpression())) {
					IFormulaExpression expr = source.getCellContent().getExpression().getFunctionCall()
							.getFormulaFirstArgument();
					if (expr != null) {
						changeditem = insertExprIntoForm(target, expr, cellzone);
					}
				} else {
					IFormulaExpression expr = source.getCellContent().getExpression();
					changeditem = insertExprIntoForm(target, expr, cellzone);
					if (changeditem != null) {
						// Maps the source cell's id to the new value cell so callers can follow
						// where the value went.
						changeditem.map.put(new ElementId(source), changeditem.cells.get(0));
					}
				}
				// we also copy the format if there is one
				if (changeditem != null) {
					// The format goes onto the new value cell, and only when the source is a body
					// cell.
					IRSCell bodycell = (IRSCell) changeditem.cells.get(0);
					if (ReportBlockUtils.isBodyCell(source)) {
						TableCellUtils.copyCellFormat(source, bodycell);
					}
				}
				break;
			case CONST:
				changeditem = new ChangedItem();
				// Constant text is copied into the target along with the source format.
				target.getCellContent().setText(source.getCellContent().getText());
				TableCellUtils.copyCellFormat(source, target);
				changeditem.cells.add(target);
				break;
			case NONE:
				changeditem = new ChangedItem();
				// An empty source empties the target.
				target.getCellContent().clearContent();
				changeditem.cells.add(target);
				break;
			default:
				// Any content type other than FORMULA, CONST or NONE is rejected.
				throw new UnsupportedOperationException();
		}
		return changeditem;
	}

	/**
	 * Swap two pairs of cells in the form.
	 */
	public static SwapResult swapPairCells(IRSForm table, IRSCell cell1, IRSCell cell2) {
		Check.isNotNull(cell1, "cell1");
		Check.isNotNull(cell2, "cell2");
		// Both cells must sit in a wob whose parent is the given form.
		Check.isTrue((cell1.getParent() != null) && (cell1.getParent().getParent() == table), "cell1");
		Check.isTrue((cell2.getParent() != null) && (cell2.getParent().getParent() == table), "cell2");
		if (cell1 == cell2) {
			return SwapResult.EMPTYRESULT;
		}
		IRSCell name1 = null;
		IRSCell value1 = null;
		IRSCell name2 = null;
		IRSCell value2 = null;

		// building the pairs to swap
		if (isFormNameOfCell(cell1)) {
			name1 = cell1;
			value1 = getMyValueCell(cell1);
			// Swapping a cell with its own partner is a no-op.
			if (value1 == cell2) {
				return SwapResult.EMPTYRESULT;
			}
		} else if (isFormValueOfCell(cell1)) {
			value1 = cell1;
			name1 = getMyNameCell(cell1);
			if (name1 == cell2) {
				return SwapResult.EMPTYRESULT;
			}
		}
		// Unlike cell1, cell2 may also be an empty candidate slot, paired with its neighbour the
		// same way as in dropExpressionIn.
		if (isFormNameOfCell(cell2)) {
			name2 = cell2;
			value2 = getMyValueCell(cell2);
			if (value2 == cell1) {
				return SwapResult.EMPTYRESULT;
			}
		} else if (isFormValueOfCell(cell2)) {
			value2 = cell2;
			name2 = getMyNameCell(cell2);
			if (name2 == cell1) {
				return SwapResult.EMPTYRESULT;
			}
		} else if (isCandidateFormNameCell(cell2)) {
			name2 = cell2;
			value2 = WobUtils.getCellAt((IRSWob) cell2.getParent(), cell2.getRow(), cell2.getColumn()
					+ cell2.getColumnSpan());
		} else if (isCandidateFormValueCell(cell2)) {
			value2 = cell2;
			name2 = WobUtils.getCellAt((IRSWob) cell2.getParent(), cell2.getRow(), cell2.getColumn() - 1);
		}
		// A pair that could not be completed on either side cancels the swap.
		if ((name1 == null) || (name2 == null) || (value1 == null) || (value2 == null)) {
			return SwapResult.EMPTYRESULT;
		}
		// Pairs that share a name or value cell cancel the swap.
		if ((name1 == name2) || (value1 == value2)) {
			return SwapResult.EMPTYRESULT;
		}

		// Names are swapped with names and values with values, so each pair moves as a unit.
		TableCellUtils.swapCellsPosition(name1, name2);
		TableCellUtils.swapCellsPosition(value1, value2);
		List<IRSReportElement> modifs = new ArrayList<IRSReportElement>();
		modifs.add(value1);
		modifs.add(value2);
		modifs.add(name1);
		modifs.add(name2);
		// The changed cells are listed values first, then names, with no id mapping.
		return new SwapResult(modifs, Collections.EMPTY_MAP);
	}
}
