/*
 * Adds aggregate calculation cells, such as totals or percentages, to the footers of a report
 * table and labels them. addCalculation and sndAddCalculation find a formula body cell and an
 * orientation, then hand off to internalAddCalculation. That method builds the calculation
 * formula, checks the calculations already present, and writes the formula into the table footer
 * and break footers through addCalculationInBodyFooterZone and setCalculation; for crosstabs it
 * also fills the break footers of the other axis. addLabelForCalculation then writes the label
 * text into the footer cell just before the calculations and tags it. All methods are static and
 * share only the helper services fetched from Core.
 */
package com.torvevia.rebean.wi.toolbox.calculation;

import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaContent;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSSimpleTable;
import com.torvevia.rebean.wi.model.reportspec.IRSStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.TextHAlign;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.cell.TableCellUtils;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakZoneCreator;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.CascadingBreakList;
import com.torvevia.rebean.wi.toolbox.impl.utils.BreakUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.CalculationUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockHeaderFooterUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportElementUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.TableTool;
import com.torvevia.rebean.wi.toolbox.impl.utils.WobUtils;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.toolbox.model.ICalculationElement;
import com.torvevia.rebean.wi.toolbox.model.ITableCalculation;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.function.FunctionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Low-level calculation creator.
 */
final public class CalculationCreator {

    /**
     * Each service is looked up once when the class loads and is shared by every static method;
     * the class keeps no other state.
     */
    private static IReportBlockHelper reportBlockHelper = Core
            .getService(IReportBlockHelper.class);

    private static IFormulaService formulaService = Core
            .getService(IFormulaService.class);

    private static IFormatNumberService formatNumberService = Core
            .getService(IFormatNumberService.class);

    private static IBreakHelper breakHelper = Core.getService(IBreakHelper.class);
    private static IReportElementHelper reportElementHelper = Core
            .getService(IReportElementHelper.class);

    /**
     * Writes the calculation into one cell of the footer wob and returns that cell, or null when
     * no position is found. For a row footer (isRow) the column comes from the reference body
     * cell, and the row is either the highest row already holding a calculation of the same
     * generic type or the last footer row; for a column footer the roles swap. Example: body cell
     * in column 2 and existing same-type cells on rows 0 and 1 gives target (1, 2).
     */
    private static IRSCell setCalculation(IContext context, IRSCell refBodyCell, IRSWob footer,
            IFormulaExpression calculation, boolean isRow) {
        Check.isNotNull(footer, "footer");

        // -1 means no position yet; the cell lookup below runs only when both indexes are
        // non-negative, so a footer with zero rows or columns gives a null cell.
        int col = -1;
        int row = -1;

        CalculationType calculationType = CalculationUtils.getGenericCalculationType(calculation);

        // Grouping by generic type makes calculations of one kind stack on the same footer row or
        // column.
        List<IRSCell> calculationCells = getCellsByCalculationType(footer, calculationType);

        if (isRow) {
            col = refBodyCell.getColumn();
            if (calculationCells.isEmpty()) {
                row = footer.getRowCount() - 1;
            } else {
                row = getMaxRowIndex(calculationCells);
            }
        } else {
            row = refBodyCell.getRow();
            if (calculationCells.isEmpty()) {
                col = footer.getColumnCount() - 1;
            } else {
                col = getMaxColumnIndex(calculationCells);
            }
        }

        IRSCell cell = col > -1 && row > -1 ? reportBlockHelper.getCellAt(footer, row, col) : null;

        // A cell that already holds a different formula is not overwritten; a new row or column is
        // requested instead. A cell holding an equal formula is reused as is.
        if (cell != null
                && cell.getCellContent().getContentType() == ContentType.FORMULA
                && !formulaService.compareFormula(cell.getCellContent().getExpression(),
                        calculation, true)) {
            cell = addRowColIfNecessary((IRSReportBlock) footer.getParent(), footer, isRow, cell);
        }

        // The target also moves off a strip that already carries a calculation of another generic
        // type, so each footer strip holds one kind of calculation.
        if (hasAnyOtherCalculationsInRowCol(calculationType, cell, isRow)) {
            cell = addRowColIfNecessary((IRSReportBlock) footer.getParent(), footer, isRow, cell);
        }

        if (cell != null) {
            // A non-formula cell here may be an old label, so its label tag is removed before the
            // cell takes the formula.
            if (cell.getCellContent().getContentType() != ContentType.FORMULA) {
                reportElementHelper.removeTag(cell, "ia-calculation-label");
            }
            cell.getCellContent().setExpression(calculation);
            // The style is derived from refBodyCell, which setCalculationCellStyle requires to be
            // a formula cell.
            setCalculationCellStyle(context, cell, calculation, refBodyCell);
        }

        return cell;
    }

    /**
     * Returns -1 for an empty list; setCalculation only calls it when the list has cells.
     */
    private static int getMaxRowIndex(List<IRSCell> cells) {
        int maxRow = -1;
        for (IRSCell cell : cells) {
            if (cell.getRow() > maxRow) {
                maxRow = cell.getRow();
            }
        }
        return maxRow;
    }

    private static int getMaxColumnIndex(List<IRSCell> cells) {
        int maxCol = -1;
        for (IRSCell cell : cells) {
            if (cell.getColumn() > maxCol) {
                maxCol = cell.getColumn();
            }
        }
        return maxCol;
    }

    /**
     * Sets the number format or alignment of a calculation cell from its function. COUNT over a
     * non-measure expression is only right-aligned. PERCENTAGE takes the first percent format for
     * the context locale. Any other function, and an expression with no function call, copies the
     * reference body cell's number format.
     */
    private static void setCalculationCellStyle(IContext context, IRSCell cell,
            IFormulaExpression calculation, IRSCell refBodyCell) {
        Check.isNotNull(refBodyCell, "refbodycell");

        IRSStyle cellStyle = cell.getStyle();
        IFormulaFunctionCall functionCall = calculation.getFunctionCall();

        Check.isTrue(ContentType.FORMULA == refBodyCell.getCellContent().getContentType(),
                "refbodycell");

        if (functionCall != null) {
            FunctionType functionType = functionCall.getFunctionType();
            if (functionType == FunctionType.COUNT
                    && refBodyCell.getCellContent().getExpression().getQualification() != ExpressionQualification.MEASURE) {
                cellStyle.setTextHorizontalAlignment(TextHAlign.RIGHT);
                // Returning here leaves the number format unchanged; a count over a non-measure
                // expression only gets right alignment.
                return;
            } else if (functionType == FunctionType.PERCENTAGE) {
                IFormatNumber[] formats = formatNumberService.getFormatNumbers(context,
                        FormatNumberType.PERCENT,
                        (Locale) CoreContext.getSharedData(context, ContextParams.LOCALE));

                // If the locale has no percent format, the cell keeps its current number format.
                if (formats.length > 0) {
                    cell.getCellContent().setFormatNumber(formats[0]);
                }
            } else {
                cell.getCellContent().setFormatNumber(
                        refBodyCell.getCellContent().getFormatNumber());
            }
        } else {
            cell.getCellContent().setFormatNumber(refBodyCell.getCellContent().getFormatNumber());
        }
    }

    /**
     * Tells whether calElems already holds a calculation of calcType built on the same source.
     * When a reference cell is given, a match needs an equal based-on formula and the same row and
     * column as the element's based-on cell. Without a reference cell, the based-on formula taken
     * from the calculation is compared with each element's based-on expression. A null list means
     * no match.
     */
    private static boolean isExist(IFormulaExpression calculation, IRSCell refCell,
            CalculationType calcType, List<ITableCalculation> calElems) {
        if (calElems == null) {
            return false;
        }

        if (refCell != null) {
            for (ITableCalculation calElem : calElems) {
                IRSCell basedOn = calElem.getBasedOnCell();

                if (basedOn != null
                        && formulaService.compareFormula(basedOn.getCellContent().getExpression(),
                                refCell.getCellContent().getExpression(), true)
                        && refCell.getRow() == basedOn.getRow()
                        && refCell.getColumn() == basedOn.getColumn()
                        && calcType == calElem.getType()) {
                    return true;
                }
            }
        } else {
            for (ITableCalculation calElem : calElems) {
                IFormulaExpression basedOn = calElem.getBasedOnExpression();
                IFormulaContent basedOnContent = TableCellUtils.getBasedOnFormula(calculation,
                        false);

                if (formulaService.compareFormula(basedOn, basedOnContent, true)
                        && calcType == calElem.getType()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Collects the direct child cells of the wob whose expression maps to the given generic
     * calculation type. Cells without an expression are skipped. A null type matches expression
     * cells that have no generic type.
     */
    private static List<IRSCell> getCellsByCalculationType(IRSWob wob, CalculationType type) {
        List<IRSCell> cells = new ArrayList<IRSCell>();
        for (IRSReportElement relem : wob.getChildren()) {
            if (relem instanceof IRSCell) {
                ICellContent content = ((IRSCell) relem).getCellContent();
                if (content.getExpression() != null) {

                    IFormulaExpression expr = content.getExpression();

                    CalculationType calculationType = CalculationUtils
                            .getGenericCalculationType(expr);
                    if (calculationType == type) {
                        cells.add((IRSCell) relem);
                    }
                }
            }
        }
        return cells;
    }

    /**
     * Places the calculation in the table footer next to the body cell's zone and in each
     * non-empty break footer on the same axis, and returns one TableCalculation per cell written.
     * When isRow is true the footer zone keeps the horizontal type and sets the vertical type to
     * FOOTER; otherwise the roles swap. Returns an empty list when the same calculation already
     * exists, when the block is neither a crosstab nor a simple table, or when the footer wob is
     * missing or empty.
     */
    private static List<ITableCalculation> addCalculationInBodyFooterZone(IContext context,
            String label, IRSReportBlock block, IRSCell bodyCell, CalculationType calcType,
            boolean isRow, IFormulaExpression calculation,
            Map<Zone, List<ITableCalculation>> elems, List<IGenericBreak> forceAddFooter) {
        // TableCalculation records orientation as horizontal, which is the inverse of isRow.
        boolean horizontal = !isRow;
        /* ZoneBodyFooter */
        Zone refZone = reportBlockHelper.getCellBelongZone(bodyCell);
        Zone footerZone = isRow ? new Zone(refZone.getHType(), CapType.FOOTER)
                : new Zone(CapType.FOOTER, refZone.getVType());
        // the elems contains all footer zone, so here need to get footer zone related
        // items only
        if (isExist(calculation, bodyCell, calcType, elems.get(footerZone))) {
            return Collections.emptyList();
        }
        // The footer is made visible before it is looked up so that getElementAtZone can return
        // it; this change stays even if a later step returns an empty list.
        if (block instanceof IRSXTable) {
            ReportBlockHeaderFooterUtils.setTableFooterVisible((IRSXTable) block, isRow, true);
        } else if (block instanceof IRSSimpleTable) {
            ReportBlockHeaderFooterUtils.setTableFooterVisible((IRSSimpleTable) block, true);
        } else {
            return Collections.emptyList();
        }

        IRSWob tabFooterWob = (IRSWob) block.getElementAtZone(footerZone);

        if (tabFooterWob == null || tabFooterWob.getChildren().isEmpty()) {
            return Collections.emptyList();
        }
        // For a percentage, a new row or column is first inserted into the body next to the
        // reference cell, and that inserted cell becomes the reference for every footer cell
        // written below.
        boolean isPercentage = CalculationUtils.getCalculationType(calculation) == CalculationType.PERCENT;
        IRSCell percentageRefCell = null;
        if (isPercentage) {
            percentageRefCell = addPercentRowCol(context, label, block, refZone, isRow, calculation);
        }
        List<ITableCalculation> addedCalcs = new ArrayList<ITableCalculation>();
        IRSCell calcCell = setCalculation(context,
                percentageRefCell != null ? percentageRefCell : bodyCell, (IRSWob) tabFooterWob,
                calculation, isRow);

        if (calcCell != null) {
            addedCalcs.add(new TableCalculation(calcCell, bodyCell, horizontal, calcType));
        }

        // The breaks are taken from the axis that matches the footer direction: the row axis for
        // row footers and the column axis for column footers.
        CascadingBreakList breaksList = isRow ? new CascadingBreakList((block.getRowAxis()))
                : new CascadingBreakList((block.getColumnAxis()));
        for (IGenericBreak axisBrk : breaksList) {
            Zone brkFooterZone = isRow ? new Zone(refZone.getHType(), CapType.FOOTER, null, axisBrk)
                    : new Zone(CapType.FOOTER, refZone.getVType(), axisBrk, null);
            IRSWob breakFooterWob = (IRSWob) block.getElementAtZone(brkFooterZone);
            // Breaks whose separator addCalculation removed are passed in forceAddFooter; their
            // footer zones are created here when missing so the calculation also appears at that
            // break level.
            if (breakFooterWob == null && forceAddFooter != null && forceAddFooter.contains(axisBrk)) {
                BreakUtils.addFooterZones(block, axisBrk, isRow, false);
                breakFooterWob = (IRSWob) block.getElementAtZone(brkFooterZone);
            }

            // Break footers with no children are skipped, just like the table footer.
            if (breakFooterWob != null && !breakFooterWob.getChildren().isEmpty()) {
                IRSCell breakCalcCell = setCalculation(context,
                        percentageRefCell != null ? percentageRefCell : bodyCell, breakFooterWob,
                        calculation, isRow);
                if (breakCalcCell != null) {
                    addedCalcs.add(new TableCalculation(breakCalcCell, bodyCell, horizontal,
                            calcType));
                }
            }
        }

        return addedCalcs;
    }

    /**
     * Returns a cell in the last row/column of the target wob, inserting a new row/column when
     * the current one is already used.
     */
    private static IRSCell addRowColIfNecessary(IRSReportBlock block, IRSWob targetWob,
            boolean isRow, IRSCell refCell) {
        // With isRow the target is the last row of the wob in refCell's column; otherwise it is
        // the last column in refCell's row.
        int row = isRow ? targetWob.getRowCount() - 1 : refCell.getRow();
        int col = isRow ? refCell.getColumn() : targetWob.getColumnCount() - 1;

        IRSCell cell = reportBlockHelper.getCellAt((IRSWob) targetWob, row, col);
        TableElementStrip tStrip = ReportBlockUtils.getStrip(cell, isRow);

        // On a break separator cell, a row or column is inserted from the separator's strip and
        // the cell at the same coordinates is read again.
        if (TableCellUtils.isBreakSeparator(cell)) {
            reportBlockHelper.insertRowColumn(block, tStrip);
            cell = reportBlockHelper.getCellAt((IRSWob) targetWob, row, col);
        } else {
            // A strip that already has content gets a new strip inserted right after it (index +
            // 1), and the cell one step further is returned. An empty strip is reused. Example: a
            // row footer with 2 rows whose last row is filled gets a new row at index 2, and cell
            // (2, col) is returned.
            if (!ReportBlockUtils.isEmptyStrip(block, tStrip)) {
                TableElementStrip addStrip = new TableElementStrip(tStrip.getZonestrip(),
                        tStrip.getIndex() + 1);
                reportBlockHelper.insertRowColumn(block, addStrip, tStrip);
                cell = isRow ? reportBlockHelper.getCellAt((IRSWob) targetWob, row + 1, col)
                        : reportBlockHelper.getCellAt((IRSWob) targetWob, row, col + 1);
            }
        }

        return cell;
    }

    /**
     * Scans the elements on the target cell's strip and returns true as soon as a formula cell
     * carries a generic calculation type other than thisType. Formulas with no generic type and
     * cells of the same type do not count.
     */
    private static boolean hasAnyOtherCalculationsInRowCol(CalculationType thisType,
            IRSCell targetCell, boolean isRow) {

        IRSReportBlock table = ReportBlockUtils.getBlock(targetCell);
        TableElementStrip tStrip = ReportBlockUtils.getStrip(targetCell, isRow);
        List<IRSReportElement> cells = ReportBlockUtils.getElementsOnStrip(table, tStrip, 3);

        for (IRSReportElement relem : cells) {
            ICellContent content = ((IRSCell) relem).getCellContent();
            if (content.getContentType() == ContentType.FORMULA) {

                IFormulaExpression expr = content.getExpression();
                CalculationType calculationType = CalculationUtils.getGenericCalculationType(expr);

                if (calculationType != null && calculationType != thisType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Add percentage in <code>isRow</code> direction.
     * 
     * @param context
     * @param label
     * @param block
     * @param refZone
     * @param isRow
     * @param calculation
     * @return the cell where the calculation is located. Return null if doesn't find the
     *         reference cell.
     */
    private static IRSCell addPercentRowCol(IContext context, String label, IRSReportBlock block,
            Zone refZone, boolean isRow, IFormulaExpression calculation) {

        // refZone is the body cell's zone; the reference cell for the calculation is looked up in
        // that wob.
        IRSWob body = (IRSWob) block.getElementAtZone(refZone);
        IRSCell refCell = CalculationScanner.getReferenceCell(body, calculation);
        if (refCell != null) {
            // The strip is taken in the opposite direction (!isRow). A row footer therefore gets a
            // new column right after the reference cell's column, and a column footer gets a new
            // row after its row.
            TableElementStrip refCellStrip = reportBlockHelper.getStrip(refCell, !isRow);
            ZoneStrip zStrip = refCellStrip.getZonestrip();
            TableElementStrip insertStrip = reportBlockHelper.getStrip(zStrip,
                    refCellStrip.getIndex() + 1);

            reportBlockHelper.insertRowColumn(block, insertStrip, refCellStrip);

            // The inserted cell sits just past the reference cell's span. Example: isRow with
            // refCell at column 3 and column span 2 gives the new cell at column 5 in the same
            // row.
            int row = isRow ? refCell.getRow() : (refCell.getRow() + refCell.getRowSpan());
            int col = isRow ? (refCell.getColumn() + refCell.getColumnSpan()) : refCell.getColumn();

            IRSCell insertCell = reportBlockHelper.getCellAt(body, row, col);
            insertCell.getCellContent().setExpression(calculation);

            setCalculationCellStyle(context, insertCell, calculation, refCell);

            // add label
            Zone headerZone = isRow ? new Zone(refZone.getHType(), CapType.HEADER) : new Zone(
                    CapType.HEADER, refZone.getVType());
            IRSWob header = (IRSWob) block.getElementAtZone(headerZone);

            if (header != null) {
                // The label goes in row 0 of the header above the body (isRow) or in column 0 of
                // the header beside it, aligned with the inserted cell.
                row = isRow ? 0 : insertCell.getRow();
                col = isRow ? insertCell.getColumn() : 0;

                IRSCell insertHeaderCell = reportBlockHelper.getCellAt(header, row, col);
                setLabel(insertHeaderCell, label);
            }

            return insertCell;
        }

        return null;
    }

    /**
     * Add calculation.
     * 
     * @param context
     * @param locale
     * @param cell
     * @param calcType
     * @param horizontal
     * @return the calculations added.
     */
    public static List<ITableCalculation> addCalculation(IContext context, Locale locale,
            IRSCell cell, CalculationType calcType, boolean horizontal) {
        // Resolves the body cell from the given cell, and the checks require that it exists and
        // that calcType can apply to its expression. Break separators on both axes are removed for
        // the duration of the insert and restored afterwards. The orientation is forced to match
        // horizontal and vertical tables. Labels are added only when at least one calculation was
        // created.
        IRSCell bodyCell = TableCellUtils.getBodyCell(cell);

        Check.isTrue(bodyCell != null, "cell");

        Check.isTrue(CalculationUtils.canApplyCalculation(bodyCell.getCellContent()
                .getExpression(), calcType), "cell");

        IRSReportBlock block = ReportBlockUtils.getBlock(bodyCell);
        IRSAxis cAxis = block.getColumnAxis();
        IRSAxis rAxis = block.getRowAxis();
        List<IGenericBreak> cSeparatorRemoved = new ArrayList<IGenericBreak>();
        List<IGenericBreak> rSeparatorRemoved = new ArrayList<IGenericBreak>();
        List<IGenericBreak> forceAddFooter = new ArrayList<IGenericBreak>();
        if (cAxis != null) {
            List<IGenericBreak> brks = BreakUtils.getAllBreaksList(cAxis);
            for (IGenericBreak brk : brks) {
                // Removing a separator lets footer zones be added at that break. Each removed
                // break is remembered twice: once to restore its separator later, and once to
                // force its footer to be created.
                if (BreakZoneCreator.removeBreakSeparator(brk, block)) {
                    cSeparatorRemoved.add(brk);
                    forceAddFooter.add(brk);
                }
            }

        }
        if (rAxis != null) {
            List<IGenericBreak> brks = breakHelper.getAllBreaksList(rAxis);

            for (IGenericBreak brk : brks) {
                if (BreakZoneCreator.removeBreakSeparator(brk, block)) {
                    rSeparatorRemoved.add(brk);
                    forceAddFooter.add(brk);
                }
            }
        }

        // Horizontal tables only take horizontal calculations and vertical tables only vertical
        // ones, so the requested orientation is overridden for them.
        TableTool.TableType tableType = TableTool.getType(block);
        if (tableType == TableTool.TableType.HTABLE && !horizontal)
            horizontal = true;
        if (tableType == TableTool.TableType.VTABLE && horizontal)
            horizontal = false;

        String label = CalculationUtils.getCalculationLabel(context, locale, calcType);
        List<ITableCalculation> returned = internalAddCalculation(context, label, block, bodyCell,
                calcType, horizontal, forceAddFooter);

        // Separators are restored only after every calculation cell has been inserted.
        for (IGenericBreak brk : cSeparatorRemoved) {
            BreakZoneCreator.addBreakSeparator(brk, block);
        }
        for (IGenericBreak brk : rSeparatorRemoved) {
            BreakZoneCreator.addBreakSeparator(brk, block);
        }
        // The label is matched using the expression of the first returned calculation cell.
        if (!returned.isEmpty()) {
            addLabelForCalculation(context, ReportBlockUtils.getBlock(bodyCell), label, returned
                    .get(0).getCalculationCell().getCellContent().getExpression());
        }

        return returned;
    }

    /**
     * Builds the calculation formula from the body cell's expression, calcType and orientation,
     * then places it through addCalculationInBodyFooterZone with isRow set to !horizontal. When
     * the block has the other axis, it also copies each footer calculation into that axis's break
     * footers. Throws UnsupportedOperationException when the body cell is not a formula cell.
     */
    private static List<ITableCalculation> internalAddCalculation(IContext context, String label,
            IRSReportBlock block, IRSCell bodyCell, CalculationType calcType, boolean horizontal,
            List<IGenericBreak> forceAddFooter) {
        if (bodyCell.getCellContent().getContentType() != ContentType.FORMULA) {
            throw new UnsupportedOperationException();
        }

        // The existing calculations, grouped by zone, are used to avoid adding the same
        // calculation twice.
        Map<Zone, List<ITableCalculation>> elems = CalculationScanner.scanCalculations(context,
                block);

        IFormulaExpression calculation = CalculationUtils.computeCalculationFormula(block, bodyCell
                .getCellContent().getExpression(), calcType, horizontal);
        List<ITableCalculation> calcs = addCalculationInBodyFooterZone(context, label, block,
                bodyCell, calcType, !horizontal, calculation, elems, forceAddFooter);

        // Add calculations for Header/Footer Zone
        IRSAxis otherAxis = horizontal ? block.getRowAxis() : block.getColumnAxis();
        if (otherAxis != null) {

            List<ITableCalculation> newCalcs = new ArrayList<ITableCalculation>(calcs);
            // only add footer cell for body cell.
            Zone refZone = reportBlockHelper.getCellBelongZone(bodyCell);

            // Cross-footer cells are added only for cells in the BODY×BODY zone and only for
            // non-percentage calculations; otherwise just the footer results are returned.
            if (refZone.getHType() != CapType.BODY || refZone.getVType() != CapType.BODY
                    || calcType == CalculationType.PERCENT) {
                return newCalcs;
            }
            List<IGenericBreak> brkList = new CascadingBreakList(otherAxis);

            IRSWob breakFooterWob;
            Zone footerZone;

            // Each footer calculation cell is copied into every non-empty break footer of the
            // other axis, keeping the cell's own zone type and break. It is also copied into the
            // other axis's last footer, the zone with a null break. Only the break-footer cells
            // are added to the returned list.
            for (ITableCalculation cell : calcs) {
                Zone zone = WobUtils.getElementWobBelongZone(cell.getCalculationCell());

                for (IGenericBreak brk : brkList) {
                    footerZone = horizontal ? new Zone(zone.getHType(), CapType.FOOTER, zone
                            .getHBreak(), brk) : new Zone(CapType.FOOTER, zone.getVType(), brk, zone
                            .getVBreak());

                    breakFooterWob = (IRSWob) block.getElementAtZone(footerZone);
                    if (breakFooterWob != null && !breakFooterWob.getChildren().isEmpty()) {
                        IRSCell calcCell = setCalculation(context, cell.getCalculationCell(),
                                breakFooterWob, calculation, horizontal);
                        newCalcs.add(new TableCalculation(calcCell, bodyCell, !horizontal, calcType));
                    }
                }

                // add footer cell of last break
                footerZone = horizontal ? new Zone(zone.getHType(), CapType.FOOTER, zone.getHBreak(),
                        null) : new Zone(CapType.FOOTER, zone.getVType(), null, zone.getVBreak());

                IRSWob footerWob = (IRSWob) block.getElementAtZone(footerZone);
                if (footerWob != null && !footerWob.getChildren().isEmpty()) {
                    setCalculation(context, cell.getCalculationCell(), footerWob, calculation,
                            horizontal);
                }

            }

            return newCalcs;
        } else {
            return calcs;
        }

    }

    /**
     * Scans the wob column by column, top to bottom within each column, and returns the first
     * formula cell whose expression equals basedOnExpr, or null if none matches.
     */
    private static IRSCell retrieveCellWithExpr(IRSWob body, IFormulaExpression basedOnExpr) {
        IRSCell returnCell = null;
        IRSCell cell;
        for (int col = 0; col < body.getColumnCount(); col++) {
            for (int row = 0; row < body.getRowCount(); ++row) {
                cell = reportBlockHelper.getCellAt(body, row, col);

                if (cell.getCellContent().getContentType() != ContentType.FORMULA) {
                    continue;
                }
                if (formulaService.compareFormula(basedOnExpr, cell.getCellContent()
                        .getExpression(), true)) {
                    returnCell = cell;
                    break;
                }
            }
            if (returnCell != null) {
                break;
            }
        }
        return returnCell;
    }

    /**
     * Looks first in the element at the zone built by the no-argument Zone constructor. For
     * crosstabs only, it then tries the BODY×HEADER wob and then the HEADER×BODY wob. Returns null
     * if no wob has a matching cell.
     */
    private static IRSCell retrieveBodyCellWithExpr(IRSReportBlock block,
            IFormulaExpression basedOnExpr) {

        IRSWob body = (IRSWob) block.getElementAtZone(new Zone());
        IRSCell returnCell = retrieveCellWithExpr(body, basedOnExpr);

        if (returnCell == null && (block instanceof IRSXTable)) {
            body = (IRSWob) block.getElementAtZone(new Zone(CapType.BODY, CapType.HEADER));
            returnCell = retrieveCellWithExpr(body, basedOnExpr);

            if (returnCell == null) {
                body = (IRSWob) block.getElementAtZone(new Zone(CapType.HEADER, CapType.BODY));
                returnCell = retrieveCellWithExpr(body, basedOnExpr);
            }
        }

        return returnCell;

    }

    /*
     * retrieves basedOn cell from basedOnExpr in calcElem and determines horizontal from Zone and
     * locates exist calculations
     */
    public static List<ITableCalculation> sndAddCalculation(IContext context, IRSReportBlock block,
            ICalculationElement calcElem) {

        IRSCell bodyCell = null;
        if (calcElem.getBasedOnExpression() != null) {
            bodyCell = retrieveBodyCellWithExpr(block, calcElem.getBasedOnExpression());
        }

        if (bodyCell == null) {
            return null;
        }
        // The label is built with a null locale.
        String label = CalculationUtils.getCalculationLabel(context, null, calcElem.getType());
        List<ITableCalculation> returned;
        if (block instanceof IRSXTable) {
            Zone bodyZone = reportBlockHelper.getCellBelongZone(bodyCell);
            if (bodyZone.getHType() == CapType.BODY && bodyZone.getVType() == CapType.BODY) {
                returned = internalAddCalculation(context, label, block, bodyCell,
                        calcElem.getType(), calcElem.isHorizontal(), null);
            } else if (bodyZone.getHType() == CapType.HEADER && bodyZone.getVType() == CapType.BODY) {
                returned = internalAddCalculation(context, label, block, bodyCell,
                        calcElem.getType(), false, null);
            } else if (bodyZone.getHType() == CapType.BODY && bodyZone.getVType() == CapType.HEADER) {
                returned = internalAddCalculation(context, label, block, bodyCell,
                        calcElem.getType(), true, null);
            } else {
                // Any other zone combination is rejected by the check.
                Check.isTrue(false, "bodycell");
                return null;
            }

        } else {
            returned = internalAddCalculation(context, label, block, bodyCell, calcElem.getType(),
                    block instanceof IRSHTable, null);
        }

        if (!returned.isEmpty()) {
            // The label is matched against a formula recomputed from the element's based-on
            // expression, type and horizontal flag.
            IFormulaExpression calculation = CalculationUtils.computeCalculationFormula(block,
                    calcElem.getBasedOnExpression(), calcElem.getType(), calcElem.isHorizontal());
            addLabelForCalculation(context, block, label, calculation);
        }

        return returned;
    }

    /**
     * Writes the label text next to each footer run of the calculation. For crosstabs it first
     * tries the HEADER×FOOTER and FOOTER×HEADER wobs, and stops if any label was set there.
     * Otherwise it labels every FOOTER×BODY or BODY×FOOTER wob that holds the calculation. The
     * direction passed on is row-wise when the wob's vertical type is FOOTER.
     */
    public static void addLabelForCalculation(IContext context, IRSReportBlock block,
            String label, IFormulaExpression calculation) {
        IRSCell labelCell = null;

        int labelCount = 0;
        if (block instanceof IRSXTable) {
            for (IRSReportElement wob : block.getChildren()) {
                Zone zone = block.getZone(wob);
                if ((zone.getHType() == CapType.HEADER && zone.getVType() == CapType.FOOTER)
                        || (zone.getHType() == CapType.FOOTER && zone.getVType() == CapType.HEADER)) {
                    labelCell = getLabelForCalculationInFooterWob((IRSWob) wob, label, calculation,
                            zone.getVType() == CapType.FOOTER);
                    if (labelCell != null) {
                        setLabel(labelCell, label);
                        labelCount++;
                    }
                }
            }

        }
        if (labelCount > 0) {
            return;
        }

        labelCount = 0;
        for (IRSReportElement wob : block.getChildren()) {
            Zone zone = block.getZone(wob);
            if (wob instanceof IRSWob
                    && ((zone.getHType() == CapType.FOOTER && zone.getVType() == CapType.BODY) || (zone
                            .getVType() == CapType.FOOTER && zone.getHType() == CapType.BODY))) {
                labelCell = getLabelForCalculationInFooterWob((IRSWob) wob, label, calculation,
                        zone.getVType() == CapType.FOOTER);
                if (labelCell != null) {
                    setLabel(labelCell, label);
                }
            }
        }
    }

    /**
     * Finds the cell holding the calculation, moves back to the first calculation cell of its row
     * or column, and takes the footer cell before it as the label cell. The label cell is used
     * only if it is not a formula cell. Before it is returned, constant cells on that strip with
     * the same text are cleared so the label does not appear twice.
     */
    private static IRSCell getLabelForCalculationInFooterWob(IRSWob wob, String text,
            IFormulaExpression calculation, boolean isRow) {

        IRSCell calcCell = CalculationScanner.scanCellWithFormula(wob, calculation);
        if (calcCell != null) {
            IRSCell firstCell = getFirstCalculationCellInRowCol(calcCell, isRow);
            IRSReportBlock block = (IRSReportBlock) wob.getParent();
            IRSCell labelCell = CalculationScanner.getFooterCellBefore(block, firstCell);
            if (labelCell != null
                    && labelCell.getCellContent().getContentType() != ContentType.FORMULA) {
                TableElementStrip tStrip = ReportBlockUtils.getStrip(firstCell, isRow);
                removeExistingLabelsOnstrip(tStrip, block, text);
                return labelCell;
            }
        }
        return null;
    }

    /**
     * Only CONST cells whose text equals the label exactly are cleared and untagged; other
     * constant text on the strip stays.
     */
    private static void removeExistingLabelsOnstrip(TableElementStrip tStrip, IRSReportBlock block,
            String text) {
        List<IRSReportElement> elems = ReportBlockUtils.getElementsOnStrip(block, tStrip, 3, true,
                ReportBlockUtils.DEFAULTZONESELECTOR);
        for (IRSReportElement elem : elems) {
            ICellContent content = ((IRSCell) elem).getCellContent();
            if (content.getContentType() == ContentType.CONST) {
                if (text.equals(content.getText())) {
                    content.clearContent();
                    ReportElementUtils.removeTag(elem, "ia-calculation-label");
                }
            }
        }
    }

    /**
     * Returns the calculation cell with the lowest column in the same row (isRow), or the lowest
     * row in the same column, among formula cells with a generic calculation type. The bound only
     * decreases as it goes, so the result is the minimum whatever the child order. Example: a
     * calculation at column 4 with others at columns 3 and 1 returns column 1.
     */
    private static IRSCell getFirstCalculationCellInRowCol(IRSCell calcCell, boolean isRow) {
        IRSWob wob = (IRSWob) calcCell.getParent();
        int row = calcCell.getRow();
        int col = calcCell.getColumn();
        if (isRow) {
            for (IRSReportElement elem : wob.getChildren()) {
                if (elem.getRow() == row && elem.getColumn() < col) {
                    if (((IRSCell) elem).getCellContent().getContentType() == ContentType.FORMULA) {
                        if (CalculationUtils.getGenericCalculationType(((IRSCell) elem)
                                .getCellContent().getExpression()) != null) {
                            col = elem.getColumn();
                        }
                    }
                }
            }
        } else {
            for (IRSReportElement elem : wob.getChildren()) {
                if (elem.getRow() < row && elem.getColumn() == col) {
                    if (((IRSCell) elem).getCellContent().getContentType() == ContentType.FORMULA) {
                        if (CalculationUtils.getGenericCalculationType(((IRSCell) elem)
                                .getCellContent().getExpression()) != null) {
                            row = elem.getRow();
                        }
                    }
                }
            }
        }
        return WobUtils.getCellAt(wob, row, col);
    }

    /**
     * The tag marks the cell as a calculation label; setCalculation and
     * removeExistingLabelsOnstrip rely on it when they remove labels.
     */
    private static void setLabel(IRSCell cell, String text) {
        ICellContent content = cell.getCellContent();

        reportElementHelper.addTag(cell, "ia-calculation-label");
        content.setText(text);
    }

}
