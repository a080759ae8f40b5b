package com.torvevia.rebean.wi.toolbox.calculation;

import com.torvevia.rebean.wi.model.expression.IFormulaContent;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.cell.TableCellUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.CalculationUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.TableTool;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.toolbox.model.ITableCalculation;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.function.FunctionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Low-level calculation scanner: finds the calculations of a table, that is the footer cells
 * whose formula is a calculation (sum, count, percentage... or the plain measure) over a body
 * cell of the same column (footer row) or of the same row (footer column).
 * <p>
 * A calculation found in a footer row (vertical footer, zone with a FOOTER vertical type) is a
 * vertical one (horizontal = false); one found in a footer column is horizontal. This is the
 * layout {@link CalculationCreator} produces.
 */
public final class CalculationScanner
{
    private CalculationScanner()
    {
    }

    /**
     * @return the function building a calculation of that type, or null for
     *         {@link CalculationType#DEFAULT} (the plain expression) and null.
     */
    public static FunctionType toFunctionType(CalculationType calctype)
    {
        if (calctype == null)
        {
            return null;
        }
        switch (calctype)
        {
            case SUM:
                return FunctionType.SUM;
            case AVERAGE:
                return FunctionType.AVERAGE;
            case MIN:
                return FunctionType.MIN;
            case MAX:
                return FunctionType.MAX;
            case COUNT:
                return FunctionType.COUNT;
            case PERCENT:
                return FunctionType.PERCENTAGE;
            default:
                return null;
        }
    }

    /**
     * @return true when the cell holds a calculation function (sum, average, min, max, count or
     *         percentage) applied to an expression.
     */
    public static boolean isCalculation(IRSCell cell)
    {
        IFormulaExpression expr = getFormula(cell);
        return expr != null && CalculationUtils.getCalculationType(expr) != null;
    }

    /**
     * Scans every footer of the block. The map always holds the main footer zones of the block
     * type (empty lists when they hold no calculation); break footers are present only when they
     * hold calculations. A form (no footer) gives an empty map.
     * @param context unused, may be null
     */
    public static Map<Zone, List<ITableCalculation>> scanCalculations(IContext context, IRSReportBlock block)
    {
        Map<Zone, List<ITableCalculation>> result = new LinkedHashMap<Zone, List<ITableCalculation>>();
        if (block == null)
        {
            return result;
        }
        TableTool.TableType type;
        try
        {
            type = TableTool.getType(block);
        }
        catch (UnsupportedOperationException e)
        {
            return result;
        }
        if (type == TableTool.TableType.FORM)
        {
            return result;
        }
        result.put(TableTool.getFooterZone(type, true, null, null), new ArrayList<ITableCalculation>());
        result.put(TableTool.getFooterZone(type, false, null, null), new ArrayList<ITableCalculation>());
        if (type == TableTool.TableType.XTABLE)
        {
            result.put(new Zone(CapType.BODY, CapType.FOOTER), new ArrayList<ITableCalculation>());
            result.put(new Zone(CapType.FOOTER, CapType.BODY), new ArrayList<ITableCalculation>());
        }

        for (IRSReportElement child : block.getChildren())
        {
            if (!(child instanceof IRSWob))
            {
                continue;
            }
            Zone zone = block.getZone(child);
            if (zone == null)
            {
                continue;
            }
            boolean footerRow = zone.getVType() == CapType.FOOTER;
            boolean footerColumn = zone.getHType() == CapType.FOOTER;
            // the footer/footer corner crosses both directions: it holds no calculation of its own
            if (footerRow == footerColumn)
            {
                continue;
            }
            boolean horizontal = footerColumn;
            Zone bodyZone = horizontal ? new Zone(CapType.BODY, zone.getVType()) : new Zone(zone.getHType(), CapType.BODY);
            IRSWob body = TableTool.getWob(block, bodyZone);
            List<ITableCalculation> calcs = scanWob((IRSWob) child, body, horizontal);
            if (calcs.isEmpty())
            {
                continue;
            }
            List<ITableCalculation> list = result.get(zone);
            if (list == null)
            {
                list = new ArrayList<ITableCalculation>();
                result.put(zone, list);
            }
            list.addAll(calcs);
        }
        return result;
    }

    /**
     * @return the calculations of the body cell's table that are based on that body cell, in the
     *         given direction (empty when there are none).
     */
    public static List<ITableCalculation> scanCalculations(IRSCell bodycell, boolean horizontal)
    {
        if (bodycell == null)
        {
            return Collections.emptyList();
        }
        IRSReportBlock block = ReportBlockUtils.getBlock(bodycell);
        List<ITableCalculation> result = new ArrayList<ITableCalculation>();
        for (List<ITableCalculation> calcs : scanCalculations(null, block).values())
        {
            for (ITableCalculation calc : calcs)
            {
                if (calc.isHorizontal() == horizontal && calc.getBasedOnCell() == bodycell)
                {
                    result.add(calc);
                }
            }
        }
        return result;
    }

    /**
     * @return the first cell of the wob (in child order) whose formula is the given one, or null.
     */
    public static IRSCell scanCellWithFormula(IRSWob wob, IFormulaExpression formula)
    {
        if (wob == null || formula == null)
        {
            return null;
        }
        IFormulaService fs = getFormulaService();
        for (IRSReportElement elem : wob.getChildren())
        {
            IFormulaExpression expr = elem instanceof IRSCell ? getFormula((IRSCell) elem) : null;
            if (expr != null && fs.compareFormula(expr, formula, true))
            {
                return (IRSCell) elem;
            }
        }
        return null;
    }

    /**
     * @return the cell of the body wob holding the formula the calculation is based on (the
     *         argument of the calculation function), or null.
     */
    public static IRSCell getReferenceCell(IRSWob body, IFormulaExpression calculation)
    {
        if (body == null || calculation == null)
        {
            return null;
        }
        IFormulaContent basedOn = TableCellUtils.getBasedOnFormula(calculation, false);
        if (basedOn == null)
        {
            return null;
        }
        IFormulaService fs = getFormulaService();
        for (IRSReportElement elem : body.getChildren())
        {
            IFormulaExpression expr = elem instanceof IRSCell ? getFormula((IRSCell) elem) : null;
            if (expr != null && fs.compareFormula(basedOn, expr, true))
            {
                return (IRSCell) elem;
            }
        }
        return null;
    }

    /**
     * @return the footer cell just before the given footer cell along its footer strip: the cell
     *         on its left in a footer row, the cell above in a footer column. At the start of the
     *         strip of a cross table, the cell is taken from the header/footer corner (its last
     *         column, or last row). Null when there is none.
     */
    public static IRSCell getFooterCellBefore(IRSReportBlock block, IRSCell cell)
    {
        if (block == null || cell == null || !(cell.getParent() instanceof IRSWob))
        {
            return null;
        }
        IRSWob wob = (IRSWob) cell.getParent();
        Zone zone = block.getZone(wob);
        if (zone == null)
        {
            return null;
        }
        IReportBlockHelper helper = getReportBlockHelper();
        if (zone.getVType() == CapType.FOOTER && zone.getHType() != CapType.FOOTER)
        {
            if (cell.getColumn() > 0)
            {
                return helper.getCellAt(wob, cell.getRow(), cell.getColumn() - 1);
            }
            if (block instanceof IRSXTable && zone.getHType() != CapType.HEADER)
            {
                IRSWob corner = TableTool.getWob(block, new Zone(CapType.HEADER, CapType.FOOTER, zone.getHBreak(), zone.getVBreak()));
                if (corner != null && corner.getColumnCount() > 0)
                {
                    return helper.getCellAt(corner, cell.getRow(), corner.getColumnCount() - 1);
                }
            }
            return null;
        }
        if (zone.getHType() == CapType.FOOTER && zone.getVType() != CapType.FOOTER)
        {
            if (cell.getRow() > 0)
            {
                return helper.getCellAt(wob, cell.getRow() - 1, cell.getColumn());
            }
            if (block instanceof IRSXTable && zone.getVType() != CapType.HEADER)
            {
                IRSWob corner = TableTool.getWob(block, new Zone(CapType.FOOTER, CapType.HEADER, zone.getHBreak(), zone.getVBreak()));
                if (corner != null && corner.getRowCount() > 0)
                {
                    return helper.getCellAt(corner, corner.getRowCount() - 1, cell.getColumn());
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ internals

    private static List<ITableCalculation> scanWob(IRSWob footer, IRSWob body, boolean horizontal)
    {
        List<ITableCalculation> calcs = new ArrayList<ITableCalculation>();
        if (body == null)
        {
            return calcs;
        }
        for (IRSReportElement elem : footer.getChildren())
        {
            if (!(elem instanceof IRSCell))
            {
                continue;
            }
            IRSCell cell = (IRSCell) elem;
            IFormulaExpression expr = getFormula(cell);
            if (expr == null)
            {
                continue;
            }
            CalculationType ctype = CalculationUtils.getGenericCalculationType(expr);
            if (ctype == null)
            {
                continue;
            }
            IRSCell basedOn;
            if (ctype == CalculationType.PERCENT)
            {
                basedOn = TableCellUtils.getPercentageBodyCell(body, cell, horizontal);
            }
            else
            {
                basedOn = TableCellUtils.getBodyCell(body, cell, horizontal);
            }
            if (basedOn != null)
            {
                calcs.add(new TableCalculation(cell, basedOn, horizontal, ctype));
            }
        }
        return calcs;
    }

    static IFormulaExpression getFormula(IRSCell cell)
    {
        if (cell == null)
        {
            return null;
        }
        ICellContent content = cell.getCellContent();
        if (content == null || content.getContentType() != ContentType.FORMULA)
        {
            return null;
        }
        return content.getExpression();
    }

    static IFormulaService getFormulaService()
    {
        return Core.getService(IFormulaService.class);
    }

    static IReportBlockHelper getReportBlockHelper()
    {
        return Core.getService(IReportBlockHelper.class);
    }
}
