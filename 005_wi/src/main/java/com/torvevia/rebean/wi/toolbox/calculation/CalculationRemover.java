/*
 * Removes table calculations from a report block. The two cell-based entry points resolve the body
 * cell, scan its calculations in one direction and hand each formula to removeCalculation(block,
 * formula). That method gathers the block's cells holding the formula: footer cells always, and
 * body cells for percentages only. Footer cells are cleared, along with any label left without a
 * calculation, and their strip is passed to removeEmptyRowColumn. The whole strip of a body cell
 * is removed. No state is kept.
 */
package com.torvevia.rebean.wi.toolbox.calculation;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.cell.TableCellUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.CalculationUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportElementUtils;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.toolbox.model.ITableCalculation;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Low-level calculation remover, the reverse of {@link CalculationCreator}: the calculation cells
 * are emptied, the calculation labels left alone on their strip are cleared, the footer strips
 * left empty are removed, and the body strip a percentage added next to its based-on cell is
 * removed with it.
 */
public final class CalculationRemover
{
    /**
     * Private, so the class is never instantiated and callers use the static methods.
     */
    private CalculationRemover()
    {
    }

    /**
     * Removes the calculations of that type based on the body cell of the given cell, in the given
     * direction.
     */
    public static void removeCalculation(IContext context, Locale locale, IRSCell bodycell, CalculationType calctype,
            boolean horizontal)
    {
        Check.isNotNull(bodycell, "bodycell");
        Check.isNotNull(calctype, "calctype");
        IRSCell body = TableCellUtils.getBodyCell(bodycell);
        // A cell with no body cell gives nothing to scan, so the call ends without change.
        if (body == null)
        {
            return;
        }
        IRSReportBlock block = ReportBlockUtils.getBlock(body);
        for (ITableCalculation calc : CalculationScanner.scanCalculations(body, horizontal))
        {
            // Only calculations of the requested type go on. Their formula may be null, which
            // removeCalculation ignores.
            if (calc.getType() == calctype)
            {
                removeCalculation(block, calc.getCalculationCell().getCellContent().getExpression());
            }
        }
    }

    /**
     * Removes every calculation based on the body cell of the given cell, in the given direction.
     */
    public static void removeAllCalcutions(IContext context, Locale locale, IRSCell cell, boolean horizontal)
    {
        Check.isNotNull(cell, "cell");
        IRSCell body = TableCellUtils.getBodyCell(cell);
        if (body == null)
        {
            return;
        }
        IRSReportBlock block = ReportBlockUtils.getBlock(body);
        // Formulas are gathered first and removed after the scan loop. This keeps the block
        // unchanged while calculations are iterated, and removes each equal formula once.
        List<IFormulaExpression> formulas = new ArrayList<IFormulaExpression>();
        for (ITableCalculation calc : CalculationScanner.scanCalculations(body, horizontal))
        {
            IFormulaExpression f = calc.getCalculationCell().getCellContent().getExpression();
            // Null expressions are dropped, and duplicates are found with compareFormula through
            // contains rather than with equals.
            if (f != null && !contains(formulas, f))
            {
                formulas.add(f);
            }
        }
        for (IFormulaExpression f : formulas)
        {
            removeCalculation(block, f);
        }
    }

    /**
     * Removes the calculation from every footer of the block (main and break footers). For a
     * percentage, the body strip holding the percentage next to its based-on cell is removed too.
     * Does nothing when calculation is null.
     */
    public static void removeCalculation(IRSReportBlock block, IFormulaExpression calculation)
    {
        Check.isNotNull(block, "block");
        if (calculation == null)
        {
            return;
        }
        IFormulaService fs = CalculationScanner.getFormulaService();
        // Unless the calculation is a percentage, only footer zones are examined.
        boolean percent = CalculationUtils.getCalculationType(calculation) == CalculationType.PERCENT;

        List<IRSCell> footerCells = new ArrayList<IRSCell>();
        List<IRSCell> bodyCells = new ArrayList<IRSCell>();
        for (IRSReportElement child : block.getChildren())
        {
            if (!(child instanceof IRSWob))
            {
                continue;
            }
            // A zone with a footer on either axis counts as footer, even if its other axis is
            // body: H=BODY with V=FOOTER is footer, while BODY/BODY is body. A null zone is
            // neither.
            Zone zone = block.getZone(child);
            boolean footer = zone != null && (zone.getHType() == CapType.FOOTER || zone.getVType() == CapType.FOOTER);
            boolean body = zone != null && !footer
                && (zone.getHType() == CapType.BODY || zone.getVType() == CapType.BODY);
            // Skips header zones, null zones, and body zones when the calculation is not a
            // percentage.
            if (!footer && !(percent && body))
            {
                continue;
            }
            // Only direct children of the wob are examined; cells nested deeper are not reached.
            for (IRSReportElement elem : child.getChildren())
            {
                if (!(elem instanceof IRSCell))
                {
                    continue;
                }
                IFormulaExpression expr = CalculationScanner.getFormula((IRSCell) elem);
                if (expr != null && fs.compareFormula(expr, calculation, true))
                {
                    (footer ? footerCells : bodyCells).add((IRSCell) elem);
                }
            }
        }

        // Set from the first footer cell only and used later to choose the body strip direction.
        // It is true when the calculation sits in a footer row.
        boolean footerRow = !footerCells.isEmpty()
            && block.getZone((IRSWob) footerCells.get(0).getParent()).getVType() == CapType.FOOTER;
        for (IRSCell cell : footerCells)
        {
            boolean isRow = block.getZone((IRSWob) cell.getParent()).getVType() == CapType.FOOTER;
            // The cell before is looked up while this cell still holds its content.
            IRSCell before = CalculationScanner.getFooterCellBefore(block, cell);
            cell.getCellContent().clearContent();
            TableElementStrip strip = ReportBlockUtils.getStrip(cell, isRow);
            if (strip == null)
            {
                // Without a strip, the cell stays cleared, but its label and strip are left as
                // they are.
                continue;
            }
            // This check runs after the cell was cleared, so it looks at what remains on the
            // strip. A label that still serves another calculation there is kept.
            if (before != null && CalculationUtils.isCalculationLabel(before) && !hasCalculation(block, strip))
            {
                before.getCellContent().clearContent();
                ReportElementUtils.removeTag(before, "ia-calculation-label");
            }
            // Every strip reached here is passed on; whether it is empty is left to
            // removeEmptyRowColumn.
            ReportBlockUtils.removeEmptyRowColumn(block, strip);
        }

        for (IRSCell cell : bodyCells)
        {
            // the percentage strip lies across the calculation direction: a row percentage (in a
            // footer row) added a body column
            Zone zone = block.getZone((IRSWob) cell.getParent());
            if (zone == null)
            {
                continue;
            }
            // Because && binds tighter than ?:, footerRow decides only when footer cells exist and
            // the zone is BODY on both axes. Otherwise a horizontal BODY type means a column
            // strip. For example, a percentage in a footer row whose body cell sits in a BODY/BODY
            // zone gives columnStrip=true, so the column is removed.
            boolean columnStrip = !footerCells.isEmpty() && zone.getHType() == CapType.BODY
                && zone.getVType() == CapType.BODY ? footerRow : zone.getHType() == CapType.BODY;
            // The second argument means row, as isRow does above, hence the negation.
            TableElementStrip strip = ReportBlockUtils.getStrip(cell, !columnStrip);
            if (strip != null)
            {
                // Unlike a footer strip, the body strip is removed without an emptiness check.
                CalculationScanner.getReportBlockHelper().removeRowColumn(block, strip);
            }
        }
    }

    /**
     * Returns true at the first cell on the strip whose formula has a generic calculation type. An
     * empty strip gives false.
     */
    private static boolean hasCalculation(IRSReportBlock block, TableElementStrip strip)
    {
        for (IRSReportElement elem : ReportBlockUtils.getElementsOnStrip(block, strip, 3))
        {
            if (elem instanceof IRSCell)
            {
                IFormulaExpression expr = CalculationScanner.getFormula((IRSCell) elem);
                if (expr != null && CalculationUtils.getGenericCalculationType(expr) != null)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A linear search with compareFormula, so gathering n distinct formulas takes about n squared
     * comparisons. An empty list gives false.
     */
    private static boolean contains(List<IFormulaExpression> list, IFormulaExpression f)
    {
        IFormulaService fs = CalculationScanner.getFormulaService();
        for (IFormulaExpression e : list)
        {
            if (fs.compareFormula(e, f, true))
            {
                return true;
            }
        }
        return false;
    }
}
