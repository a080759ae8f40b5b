package com.torvevia.rebean.wi.toolbox.impl.utils;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.rebean.wi.model.expression.IFormulaContent;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.calculation.CalculationScanner;
import com.torvevia.rebean.wi.toolbox.cell.TableCellInfo;
import com.torvevia.rebean.wi.toolbox.cell.TableCellScanner;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.toolbox.model.ITableCalculation;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.sap.sl.datasource.DataType;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.function.FunctionType;
import com.sap.sl.function.OperatorType;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class manages calculations: building calculation formulas, detecting calculation types and labels,
 * and updating the calculations related to a table cell.
 */
public class CalculationUtils {

	/**
	 * The services are looked up once, when the class loads, so Core must be able to provide them
	 * before the first use of this class.
	 */
	private static IFormulaService fservice = Core.getService(IFormulaService.class);
	private static IComplexFormulaService cfservice =Core.getService(IComplexFormulaService.class);
	private static IReportBlockHelper reportblockhelper = Core.getService(IReportBlockHelper.class);

	/**
	 * @param basedonexpr the expression on which you want to apply a calculation
	 * @param calctype
	 * @return true if the calculation can be apply on the expression. False otherwise.
	 */
	public static boolean canApplyCalculation(IFormulaExpression basedonexpr, CalculationType calctype) {
		// SUM, AVERAGE and PERCENT need a NUMERIC or DECIMAL expression; MIN, MAX and COUNT accept
		// any type.
		if (basedonexpr.getType() != DataType.NUMERIC && basedonexpr.getType() != DataType.DECIMAL && (calctype == CalculationType.SUM 
				|| calctype == CalculationType.AVERAGE || calctype == CalculationType.PERCENT)) {
			return false;
		}

		// DEFAULT means the raw measure, so it applies only to measure expressions.
		if (basedonexpr.getQualification() != ExpressionQualification.MEASURE && calctype == CalculationType.DEFAULT) {
			return false;
		}

		return true;
	}

	/**
	 * @param structure the report structure
	 * @param basedonexpr the expression on which you want to apply the calculation
	 * @param calctype
	 * @param op The percentage operator type.
	 * @return the formula embedding the calculation
	 */
	public static IFormulaExpression getCalculationFormula(IRSReportStructure structure, IFormulaExpression basedonexpr, CalculationType calctype, OperatorType ...op) {		
		if (canApplyCalculation(basedonexpr, calctype)) {
			if (calctype == CalculationType.DEFAULT) {
				// DEFAULT is not wrapped in a function; the expression itself is the calculation.
				return basedonexpr;
			}

			IFormulaExpression calculation = cfservice.createSimpleFunctionCallFormula(structure, basedonexpr, CalculationScanner.toFunctionType(calctype), op);

			return calculation;
		}

		// Null when the type does not fit the expression; computeCalculationFormula passes it on
		// unchanged.
		return null;
	}

	/**
	 * @param table the report block for which the current expression vis based
	 * @param basedonexpr
	 * @param calctype
	 * @param horizontal this parameter is used only if the report block is a crosstab and if the calculation is a percentage. 
	 * 		If <i>true</i> and if the calculation is a percentage, the calculation returned is the cell percentage depending on the row.
	 * 		If <i>false</i> and if the calculation is a percentage, the calculation returned is the cell percentage depending on the column.
	 * @return the calculation formula
	 */ 
	public static IFormulaExpression computeCalculationFormula(IRSReportBlock table, IFormulaExpression basedonexpr, CalculationType calctype, boolean horizontal) {
		if (basedonexpr != null) {
			OperatorType op = null;

			if (table instanceof IRSXTable && calctype == CalculationType.PERCENT) {
				// For a crosstab percentage, true gives the percentage along the row and false
				// along the column; other blocks and types use no operator.
				op = horizontal ? OperatorType.ROW : OperatorType.COL;
			}

			// The split keeps the operator list empty when op is null; passing a null op would
			// send a one-element array holding null.
			return (op == null) ? 
					getCalculationFormula(table.getStructure(), basedonexpr, calctype)
					: getCalculationFormula(table.getStructure(), basedonexpr, calctype, op);
		}
		return null;
	}
	/**
	 * @param formula an expression
	 * @return the calculation type of the given expression, or null if the expression is not a calculation
	 */
	public static CalculationType getCalculationType(IFormulaContent formula) {
		FunctionType ftype = getFunctionType(formula);
		if (ftype == null) {
			return null;
		}

		CalculationType type;

		switch (ftype) {
		case AVERAGE:
			type = CalculationType.AVERAGE;
			break;
		case MIN:
			type = CalculationType.MIN;
			break;
		case MAX:
			type = CalculationType.MAX;
			break;
		case COUNT:
			type = CalculationType.COUNT;
			break;
		case PERCENTAGE:
			type = CalculationType.PERCENT;
			break;
		case SUM:
			type = CalculationType.SUM;
			break;

		// Other function types, NAMEOF among them, are not calculations, so callers see null.
		default:
			type = null;
		}

		return type;	
	}   

	/**
	 * This method takes the calculation formula and returns the generic calculation type of the calculation, ie sum, min, max, average, count, percent or default for measure values 
	 * @param calculation the calculation formula
	 * @return the generic calculation type of the calculation
	 */
	public static CalculationType getGenericCalculationType(IFormulaExpression calculation) {
		CalculationType ctype = CalculationUtils.getCalculationType(calculation);

		// A formula that is not a calculation still counts as DEFAULT when it is a single measure;
		// composite formulas have no single expression and stay null.
		if (ctype == null) {
			DictionaryExpression d = calculation.getSingleExpression();
			// DEFAULT
			if (d != null && d.getQualification() == ExpressionQualification.MEASURE) {
				ctype = CalculationType.DEFAULT;
			}
		}
		return ctype;
	}

	/**
	 * @param formula the formula
	 * @return the function type of the expression, or null if the formula is not a function call with a first argument.
	 */
	public static FunctionType getFunctionType(IFormulaContent formula) {
		Check.isNotNull(formula, "formula");

		IFormulaFunctionCall functioncall = formula.getFunctionCall();

		if (functioncall == null) {
			return null;
		}

		IFormulaContent firstarg = functioncall.getFirstArgumentContent();

		// A function call without a first argument is not treated as a calculation.
		if (firstarg == null) {
			return null;
		}

		return functioncall.getFunctionType();
	}

	/**
	 * @param context the current context
	 * @param locale the locale for the text
	 * @param calctype the calculation type from which you want the label.
	 * @return the calculation label for the specified calculation type, according to the locale.
	 */
	public static String getCalculationLabel(IContext context, Locale locale, CalculationType calctype) {
		Check.isNotNull(calctype, "calctype");
		String msg;
		Locale herelocale = locale;

		// The locale comes from the argument first, then from the context's shared data, and falls
		// back to English only when both are null.
		if (locale == null) {
			if (context == null) {
				herelocale = Locale.ENGLISH;
			} else {
				herelocale = (Locale)CoreContext.getSharedData(context, ContextParams.LOCALE);
			}
		}

		switch (calctype) {
		case COUNT:
			msg = MessageKeys.CountLabel.getResourceBundle(herelocale).getString(MessageKeys.CountLabel.getBundleKey());
			break;
		case MIN:
			msg = MessageKeys.MinLabel.getResourceBundle(herelocale).getString(MessageKeys.MinLabel.getBundleKey());
			break;
		case MAX:
			msg = MessageKeys.MaxLabel.getResourceBundle(herelocale).getString(MessageKeys.MaxLabel.getBundleKey());
			break;
		case SUM:
			msg = MessageKeys.SumLabel.getResourceBundle(herelocale).getString(MessageKeys.SumLabel.getBundleKey());
			break;
		case PERCENT:
			msg = MessageKeys.PercentLabel.getResourceBundle(herelocale).getString(MessageKeys.PercentLabel.getBundleKey());
			break;
		case AVERAGE:
			msg = MessageKeys.AverageLabel.getResourceBundle(herelocale).getString(MessageKeys.AverageLabel.getBundleKey());
			break;
		case DEFAULT:
			msg = MessageKeys.TotalLabel.getResourceBundle(herelocale).getString(MessageKeys.TotalLabel.getBundleKey());
			break;
		default:
			// A CalculationType added without a label here fails at run time.
			throw new UnsupportedOperationException();
		}

		return msg;
	}

	/**
	 * Send back the header for the percent column of Cross tabs.
	 * @param context the current context
	 * @param locale the locale for the text
	 * @return the default header according to the locale
	 */
	public static String getPercentHeader(IContext context, Locale locale){	
		Locale herelocale = locale;

		if (locale == null) {
			if (context == null) {
				herelocale = Locale.ENGLISH;
			} else {
				herelocale = (Locale)CoreContext.getSharedData(context, ContextParams.LOCALE);
			}
		}

		return MessageKeys.PercentHeader.getResourceBundle(herelocale).getString(MessageKeys.PercentHeader.getBundleKey());
	}

	/**
	 * Update the related calculation for all table kind
	 * @param basedoncell the cell on which the result cell is computed
	 * @param newexpr the expression corresponding to the newly added dimension or measure 
	 */
	public static void updateRelatedExpressions(IRSCell basedoncell, IFormulaExpression newexpr) {
		IRSReportBlock table = ReportBlockUtils.getBlock(basedoncell);
		
		// Forms hold no calculations, so there is nothing to update.
		if (table instanceof IRSForm) {
			return;
		}
		
		// Only a change to a body cell propagates to calculations.
		if (ReportBlockUtils.isBodyCell(basedoncell)) {
			if (table instanceof IRSXTable) {
				// Each call scans footers in one direction and then runs the generic update in the
				// other.
				updateRelatedExpressionsInXTable(basedoncell, newexpr, true);
				updateRelatedExpressionsInXTable(basedoncell, newexpr, false);
			}
			else {
				// A horizontal table scans horizontally, any other non-crosstab block vertically.
				updateRelatedExpressions(table, basedoncell, newexpr, table instanceof IRSHTable);
			}
		}
	}

	/**
	 * Lookup all the calculations for a given zone for a given block.
	 * @param block
	 * @param zonetype
	 * @return the calculations corresponding to the given zone for the given block. If there is no calculation, an empty list is returned.
	 */
	public static List<ITableCalculation> getCalculations(IRSReportBlock block, SliceNDiceZoneType zonetype) {
		TableTool.TableType type = TableTool.getType(block);

		// Every call rescans all calculation zones of the block.
		Map<Zone, List<ITableCalculation>> elems = CalculationScanner.scanCalculations(null, block);

		switch (type) {

		// A horizontal table keeps its calculations in the vertical footer zone only, a vertical
		// table in the horizontal one; other zone requests get an empty list.
		case HTABLE:
			if (zonetype == SliceNDiceZoneType.VERTICAL) {
				return elems.get(TableTool.getFooterZone(type, true, null, null));
			}
			break;
		case VTABLE:
			if (zonetype == SliceNDiceZoneType.HORIZONTAL) {
				return elems.get(TableTool.getFooterZone(type, false, null, null));
			}
			break;
		case XTABLE:
			if (zonetype == SliceNDiceZoneType.VERTICAL) {
				return elems.get(TableTool.getFooterZone(type, true, null, null));
			}
			else if (zonetype == SliceNDiceZoneType.HORIZONTAL) {
				return elems.get(TableTool.getFooterZone(type, false, null, null));
			}
			else if (zonetype == SliceNDiceZoneType.BODY) {
				// Crosstab body calculations sit in the two zones where a footer crosses the body,
				// so both are read and merged.
				Zone bodyfooter = new Zone(CapType.FOOTER, CapType.BODY);
				Zone footerbody = new Zone(CapType.BODY, CapType.FOOTER);

				List<ITableCalculation>  bodyfooterelems = elems.get(bodyfooter);
				List<ITableCalculation>  footerbodyelems = elems.get(footerbody);

				if (bodyfooterelems.isEmpty()) {
					return footerbodyelems;
				}
				else if (footerbodyelems.isEmpty()) {
					return bodyfooterelems;
				}
				else {
					// The merge appends into the list from this call's own scan, whose map is not
					// kept.
					footerbodyelems.addAll(bodyfooterelems);
					return footerbodyelems;
				}
			}

			break;
		default:
			throw new UnsupportedOperationException();
		}

		return Collections.emptyList();
	}

	/**
	 * It uses the classTag to detect whether or not the given cell is a label calculation.
	 * @param cell
	 * @return true if the cell is a label calculation, false otherwise
	 */
	public static boolean isCalculationLabel(IRSCell cell) {
		if (cell == null) {
			return false;
		}
		// null classTag should not occurs.
		ICellContent content = cell.getCellContent();

		// A label is a non-empty constant whose class tag carries the calculation label marker.
		return content.getContentType() == ContentType.CONST && !Strings.isEmpty(content.getText()) && cell.getClassTag().contains("ia-calculation-label");
	}

	/**
	 * @param context the current context
	 * @param locale the locale for the text
	 * @param calculation the calculation
	 * @return the appropriated calculation label
	 */
	public static String getCalculationLabel(IContext context, Locale locale, IFormulaExpression calculation) {
		// Unlike the other overload, this one requires a context even when a locale is given.
		Check.isNotNull(context, "context");
		Check.isNotNull(calculation, "calculation");

		// getCalculationType never yields DEFAULT, and for a non-calculation it yields null, which
		// is labelled as DEFAULT.
		CalculationType ctype = getCalculationType(calculation);
		return getCalculationLabel(context, locale, ctype == null ? CalculationType.DEFAULT : ctype);
	}

	// ---------------------------------- privates methods ------------------------------//
	
	/**
	 * Update the related calculation (if any) for XTABLE kind
	 * @param basedoncell the cell on which the result cell is computed
	 * @param newexpr the expression corresponding to the newly added dimension or measure 
	 * @param horizontal a boolean, if true, we will look for the firsts which have the same value at the same column position, the same row otherwise
	 */
	private static void updateRelatedExpressionsInXTable(IRSCell basedoncell, IFormulaExpression newexpr, boolean horizontal) {
		IRSReportBlock table = ReportBlockUtils.getBlock(basedoncell);
		TableCellInfo cellinfo = TableCellScanner.scanRelatedExpressionsBasedOn(null, basedoncell, horizontal, 1);
		
		if (cellinfo != null) {
			for (IRSCell cell : cellinfo.getDependingCellsInfo()) { // change only those which are related to the calculation
				// Only footer formula cells hold calculations here; body and header cells are left
				// to the generic update below.
				if (cell.getCellContent().getContentType() == ContentType.FORMULA && ReportBlockUtils.isFooterCell(cell)) { //ok, look the given strip
					// update
					CalculationType ctype = CalculationUtils.getGenericCalculationType(cell.getCellContent().getExpression());
					if (ctype != null) {
						IFormulaExpression newcalc = CalculationUtils.computeCalculationFormula(table, newexpr, ctype, horizontal);
						//update all footer cells on the strip
						TableElementStrip tstrip = ReportBlockUtils.getStrip(cell, !horizontal);
						List<IRSReportElement>  elems = ReportBlockUtils.getElementsOnStrip(table, tstrip, (1 << 0) | (1<< 1), true, ReportBlockUtils.FFZONESELECTOR);
						for (IRSReportElement elem : elems) {
							// Only formula cells are rewritten; constant label cells on the strip
							// keep their text.
							if (((IRSCell)elem).getCellContent().getContentType() == ContentType.FORMULA) {
								((IRSCell)elem).getCellContent().setExpression(newcalc);
							}
						}
						// The scanned cell is set as well, since the strip selection may not
						// include it.
						cell.getCellContent().setExpression(newcalc);
					}
				}
			}
		}
		
		// After the footer pass, the generic update runs in the opposite direction, so the two
		// calls from updateRelatedExpressions cover both directions twice in total: true then
		// false, and false then true.
		CalculationUtils.updateRelatedExpressions(table, basedoncell, newexpr, !horizontal);
	}
	
	/**
	 * update related calculation.
	 * @param table the block
	 * @param basedoncell
	 * @param newexpr
	 * @param horizontal a boolean, if true, we will look for the firsts which have the same value at the same column position, the same row otherwise
	 */
	private static void updateRelatedExpressions(IRSReportBlock table, IRSCell basedoncell, IFormulaExpression newexpr, boolean horizontal) {

		TableCellInfo cellinfo = TableCellScanner.scanRelatedExpressionsBasedOn(null, basedoncell, horizontal, 7);
		
		if (cellinfo != null) {
			for (IRSCell cell : cellinfo.getDependingCellsInfo()) {
				if (cell.getCellContent().getContentType() == ContentType.FORMULA) { 
					// not a calculation, update the expression if its expression is related to the curr value
					if (fservice.compareFormula(basedoncell.getCellContent().getExpression(), cell.getCellContent().getExpression(), true)
							&& !reportblockhelper.isBodyCell(cell)) {
						// A non-body cell with the same formula as the based-on cell, such as a
						// header, takes the new expression as is.
						cell.getCellContent().setExpression(newexpr);
					}
					else { // cell related to calculation
						CalculationType ctype = getGenericCalculationType(cell.getCellContent().getExpression());

						if (ctype == null) { // NAMEOF case
							IFormulaExpression formulaExpression = cell.getCellContent().getExpression();
							FunctionType ftype = getFunctionType(formulaExpression);
							if (ftype == FunctionType.NAMEOF) {
								IFormulaExpression newcalc = cfservice.createSimpleFunctionCallFormula(table.getStructure(), newexpr, FunctionType.NAMEOF);
								// The NAMEOF formula is built first but set only when the new
								// expression is a single dictionary expression.
								if(newexpr.getSingleExpression() != null) {
									cell.getCellContent().setExpression(newcalc);
								}
							}
						} else {							
							boolean doChange = true;

							// DEFAULT is the bare measure, so it is kept in body cells and when
							// the new expression is not a single dictionary expression.
							if (ctype == CalculationType.DEFAULT &&	(reportblockhelper.isBodyCell(cell) || newexpr.getSingleExpression() == null)) { 
								doChange = false;
							}

							if (doChange) {
								IFormulaExpression newcalc = CalculationUtils.computeCalculationFormula(table, newexpr, ctype, horizontal);
								cell.getCellContent().setExpression(newcalc);
							}	
						}
					}
				}	
			}
		}	
	}
}
