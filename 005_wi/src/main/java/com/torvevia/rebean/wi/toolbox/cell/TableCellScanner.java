package com.torvevia.rebean.wi.toolbox.cell;

import com.torvevia.rebean.wi.impl.services.ComplexFormulaService;
import com.torvevia.rebean.wi.model.expression.IFormulaContent;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.calculation.CalculationScanner;
import com.torvevia.rebean.wi.toolbox.impl.utils.CalculationUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.WobUtils;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.function.FunctionType;

import java.util.List;
import java.util.Map;

/**
 * class supporting scanning the cell info in a table.
 */
public final class TableCellScanner {

    /**
     * These services are looked up once, when the class is initialised. The services must
     * therefore be registered in Core before this class is first used.
     */
    static private IReportBlockHelper reportblockhelper = Core
            .getService(IReportBlockHelper.class);

    static private IComplexFormulaService cfservice = (IComplexFormulaService) Core
            .getService(ComplexFormulaService.class);

    static private IFormulaService formulaService = Core
            .getService(IFormulaService.class);

    static private Zone[] FooterZones = { new Zone(CapType.BODY,
            CapType.FOOTER), new Zone(CapType.FOOTER, CapType.BODY),
            new Zone(CapType.HEADER, CapType.FOOTER), new Zone(CapType.FOOTER,
                    CapType.HEADER) };

    /**
     * scan calculation options.
     */
    public static final int SCAN_CALCULATION = 0x0001;
    /**
     * scan nameof option.
     */
    public static final int SCAN_NAMEOF = 0x0002;

    /**
     * if the given formula is the same with itself.
     */
    public static final int SELF = 0x0004;

    /**
     * get the expression of the body cell related to the given cell.
     * 
     * @param cell -
     *            the cell whose body cell is looked up.
     * @return IFormulaExpression of the body cell, or null if there is none.
     */
    public static IFormulaExpression getBodyExpr(IRSCell cell) {
        // Returns null both when there is no related body cell and when that cell's content has no
        // expression.
        IRSCell bodycell = TableCellUtils.getBodyCell(cell);
        if (bodycell != null) {
            return bodycell.getCellContent().getExpression();
        } else {
            return null;
        }
    }

    /**
     * get the relation between 2 formula.
     * 
     * @param basedon -
     *            based on formula
     * @param expr -
     *            the expr to test
     * @param option -
     *            it is a combination of SELF,SCAN_CALCULATION,SCAN_NAMEOF
     * @return int
     */
    static private int getRelation(IFormulaExpression basedon,
            IFormulaExpression expr, int option) {
        if (basedon == null)
            return 0;
        if (expr == null)
            return 0;

        // The self test runs before the other tests. An identical formula therefore returns SELF
        // (4), even when it would also qualify as a calculation or a nameof.
        if ((option & SELF) > 0) {
            boolean b = formulaService.compareFormula(basedon, expr, true);
            if (b) {
                return SELF;
            }
        }
        // need to scan calculation?
        if ((option & SCAN_CALCULATION) > 0) {
            // same single dictionary expression counts as a calculation
            DictionaryExpression d = expr.getSingleExpression();
            DictionaryExpression db = basedon.getSingleExpression();
            // d is checked for null first, so two formulas that both lack a single dictionary
            // expression are not treated as related.
            if ((d != null) && (d.equals(db))) {
                return SCAN_CALCULATION;
            }
        }
        if (((option & SCAN_CALCULATION) > 0)
                || ((option & SCAN_NAMEOF) > 0)) {
            // get calculation or nameof
            // need to test a function call
            IFormulaFunctionCall functioncall = expr.getFunctionCall();
            if (functioncall != null) {
                // first argument the same?
                IFormulaContent firstarg = functioncall
                        .getFirstArgumentContent();
                if (firstarg != null) {
                    boolean b = formulaService.compareFormula(basedon, firstarg,
                            true);
                    if (b) {
                        // test type
                        FunctionType ftype = functioncall.getFunctionType();
                        // Aggregate function types count only when the SCAN_CALCULATION bit is
                        // set, and NAMEOF counts only when the SCAN_NAMEOF bit is set. Any other
                        // function type wrapping the based-on formula gives 0.
                        if (((option & SCAN_CALCULATION) > 0)
                                && ((ftype == FunctionType.AVERAGE)
                                        || (ftype == FunctionType.MIN)
                                        || (ftype == FunctionType.MAX)
                                        || (ftype == FunctionType.SUM)
                                        || (ftype == FunctionType.COUNT) || (ftype == FunctionType.PERCENTAGE))) {
                            return SCAN_CALCULATION;
                        } else if (((option & SCAN_NAMEOF) > 0)
                                && (ftype == FunctionType.NAMEOF)) {
                            return SCAN_NAMEOF;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * get cells in the table that refer to the formula in the based on cell.
     * 
     * @param context -
     *            the context.
     * @param basedoncell -
     *            the based on in format of RSCell.
     * @param rowscan -
     *            true if to find all cells in the table that have the same
     *            column concatenated with the
     *            basedoncell,otherwise,will got all the cells in row.
     * @param option -
     *            is combination of TableCellScanner.SELF,
     *            TableCellScanner.SCAN_CALCULATION,
     *            TableCellScanner.SCAN_NAMEOF
     * @return TableCellInfo holding the depending cells of the based on cell.
     */
    public static TableCellInfo scanRelatedExpressionsBasedOn(IContext context,
            IRSCell basedoncell, boolean rowscan, final int option) {
        // assert it is an IRSCell (body cell...)
        Check.isTrue(ReportBlockUtils.isBodyCell(basedoncell), "basedoncell");

        TableCellInfo cellinfo = new TableCellInfo(basedoncell);
        // get the formula of this basedoncell
        IFormulaExpression bodyexpr = basedoncell.getCellContent()
                .getExpression();
        // A cell without an expression yields a TableCellInfo with no depending cells, and no scan
        // is done.
        if (bodyexpr == null) {
            // if no expression in this cell, return
            return cellinfo;
        }
        // get block
        IRSReportBlock table = ReportBlockUtils.getBlock(basedoncell);
        // get the strip on which the basedoncell is.
        TableElementStrip tstrip = ReportBlockUtils
                .getStrip(basedoncell, rowscan);
        // get all the elements on this strip
        List<IRSReportElement> elemsonstrip = reportblockhelper
                .getElementsOnStrip(table, tstrip, 2);
        // test for all those elements with Cell type
        for (IRSReportElement elem : elemsonstrip) {
            if (elem instanceof IRSCell) {
                // non-body cell or the basedoncell, test for related
                if (elem == basedoncell
                        || !ReportBlockUtils.isBodyCell((IRSCell) elem)) {
                    IFormulaExpression cellexpr = ((IRSCell) elem)
                            .getCellContent().getExpression();
                    int relation = getRelation(bodyexpr, cellexpr, option);
                    if (relation > 0) {
                        cellinfo.getDependingCellsInfo().add((IRSCell) elem);
                        // try to get calculation cell (regardless of standard or
                        // custom) of that.
                        if (relation == SCAN_CALCULATION) {
                            // try to find a calculation label cell on strip
                            IRSCell cellbefore = CalculationScanner
                                    .getFooterCellBefore(table, (IRSCell) elem);
                            if (CalculationUtils.isCalculationLabel(cellbefore)) {
                                cellinfo.getDependingCellsInfo()
                                        .add(cellbefore);
                            }
                        }
                    }
                }
            }
        }
        // if need to find percentage, add here
        if ((option & SCAN_CALCULATION) > 0) {
            // still need to find percentage
            // use row/col + 1 to identify relative cell
            IRSWob parent = (IRSWob) basedoncell.getParent();
            // The percentage body cell is expected right after the based-on cell along the scan
            // direction. For example, a cell at (2,3) gives (3,3) when rowscan is true and (2,4)
            // otherwise. The result may be null at the edge of the table.
            IRSCell maybepercentbodycell = rowscan ? WobUtils.getCellAt(parent,
                    basedoncell.getRow() + 1, basedoncell.getColumn())
                    : WobUtils.getCellAt(parent, basedoncell.getRow(),
                            basedoncell.getColumn() + 1);
            if ((maybepercentbodycell != null)
                    && (maybepercentbodycell.getCellContent().getContentType() == ContentType.FORMULA)) {
                // get the percent that is supposed to be
                IFormulaExpression percentage = maybepercentbodycell
                        .getCellContent().getExpression();
                // exercise creating a percentage, and compare to see if it is
                // the same
                IFormulaExpression percentagewanted = CalculationUtils
                        .computeCalculationFormula(table, bodyexpr,
                                CalculationType.PERCENT, rowscan);
                // The neighbour counts as a percentage cell only if its formula equals the percent
                // formula computed from the based-on expression. Any other formula in that cell
                // leaves the result unchanged.
                if (formulaService.compareFormula(percentage,
                        percentagewanted, true)) {
                    // get the footer one strip below
                    tstrip = new TableElementStrip(tstrip.getZonestrip(),
                            tstrip.getIndex() + 1);
                    // scan for that..
                    elemsonstrip = ReportBlockUtils.getElementsOnStrip(table,
                            tstrip, 3);
                    for (IRSReportElement elem : elemsonstrip) {
                        if (elem instanceof IRSCell) {
                            ICellContent cellcontent = ((IRSCell) elem)
                                    .getCellContent();
                            // if cellcontent is a formula, compare
                            if ( (cellcontent.getContentType() == ContentType.FORMULA) && (formulaService.compareFormula(percentage,
                                    cellcontent.getExpression(), true)) ) {
                                cellinfo.getDependingCellsInfo()
                                        .add((IRSCell) elem);
                                IRSCell cellbefore = CalculationScanner
                                        .getFooterCellBefore(table,
                                                (IRSCell) elem);
                                if (cellbefore != null && CalculationUtils.isCalculationLabel(cellbefore) ){
                                    cellinfo.getDependingCellsInfo()
                                            .add(cellbefore);
                                }
                            }
                        }
                    }
                }
            }
        }
        return cellinfo;
    }

    /**
     * dump the cell infos.
     * 
     * @param cellinfos
     */
    public static void dumpCellInfos(final Map<IRSCell, TableCellInfo> cellinfos) {
        // Only formula cells are printed, together with their depending cells. A cell without a
        // zone still prints its position and formula.
        for (IRSCell cell : cellinfos.keySet()) {
            if (cell.getCellContent().getContentType() == ContentType.FORMULA) {
                Zone zone = reportblockhelper.getCellBelongZone(cell);
                System.out.print("cell (r " + cell.getRow() + ",c "
                        + cell.getColumn() + ") "
                        + cell.getCellContent().getExpression().getXmlString());
                if (zone != null) {
                    System.out.print(" Zone:H " + zone.getHType().getName()
                            + ",V " + zone.getVType());
                    if (zone.getHBreak() != null) {
                        System.out.print(",HB " + zone.getHBreak().getID());
                    }
                    if (zone.getVBreak() != null) {
                        System.out.print(",VB " + zone.getVBreak().getID());
                    }
                }
                System.out.println("");
                TableCellInfo cellinfo = cellinfos.get(cell);
                dumpTableCellInfo(cellinfo);
            }
        }
    }

    /**
     * dump a cell info.
     * 
     * @param cellinfo -
     *            the cell info.
     */
    public static void dumpTableCellInfo(final TableCellInfo cellinfo) {
        // A null cell info prints nothing. Depending cells that are neither FORMULA nor CONST are
        // skipped without output.
        if (cellinfo != null) {
            for (IRSCell depending : cellinfo.getDependingCellsInfo()) {
                Zone zone = reportblockhelper.getCellBelongZone(depending);
                if (depending.getCellContent().getContentType() == ContentType.FORMULA) {
                    System.out.print(" Depending cell (r "
                            + depending.getRow() + ",c "
                            + depending.getColumn() + ") "
                            + depending.getCellContent().getExpression()
                                    .getXmlString());
                    if (zone != null) {
                        System.out.print(" Zone:H " + zone.getHType().getName()
                                + ",V " + zone.getVType());
                        if (zone.getHBreak() != null) {
                            System.out.print(",HB " + zone.getHBreak().getID());
                        }
                        if (zone.getVBreak() != null) {
                            System.out.print(",VB " + zone.getVBreak().getID());
                        }
                    }
                    System.out.println("");
                } else if (depending.getCellContent().getContentType() == ContentType.CONST) {
                    System.out.print(" Depending cell (r "
                            + depending.getRow() + ",c "
                            + depending.getColumn() + ") "
                            + depending.getCellContent().getText());
                    if (zone != null) {
                        System.out.print(" Zone:H " + zone.getHType().getName()
                                + ",V " + zone.getVType());
                        if (zone.getHBreak() != null) {
                            System.out.print(",HB " + zone.getHBreak().getID());
                        }
                        if (zone.getVBreak() != null) {
                            System.out.print(",VB " + zone.getVBreak().getID());
                        }
                    }
                    System.out.println("");
                }
            }
        }
    }

    /**
     * dump the cell.
     * 
     * @param cell -
     *            the cell.
     */
    public static void dumpCell(final IRSCell cell) {
        // Cells that are neither FORMULA nor CONST print nothing.
        if (cell.getCellContent().getContentType() == ContentType.FORMULA) {
            System.out.println(" cell (r " + cell.getRow() + ",c "
                    + cell.getColumn() + ") "
                    + cell.getCellContent().getExpression().getXmlString());
        } else if (cell.getCellContent().getContentType() == ContentType.CONST) {
            System.out.println("cell (r " + cell.getRow() + ",c "
                    + cell.getColumn() + ") "
                    + cell.getCellContent().getText());
        }
    }
}
