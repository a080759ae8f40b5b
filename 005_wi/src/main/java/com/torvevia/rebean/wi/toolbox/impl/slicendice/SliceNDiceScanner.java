/*
 * Builds a slice and dice action plan from an existing block. getPlan picks the kind with getType,
 * creates the plan and its slice and dice, fills the zones through the scanner for that kind, and
 * then clears the actions recorded while filling them. The table and form scanners order cells
 * with sortedCells and pair each one with its name cell through cellAt.
 * attachBreaksSortsCalculations then gives each break and sort to the first zone holding a
 * matching expression, and copies calculations zone by zone. The class holds no state: everything
 * is written into the plan passed down.
 */
package com.torvevia.rebean.wi.toolbox.impl.slicendice;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.HiddenExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedHelper;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.services.IVisualizationToolService;
import com.torvevia.rebean.wi.toolbox.impl.utils.CalculationUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.TableTool;
import com.torvevia.rebean.wi.toolbox.model.ElementProperty;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.ITableCalculation;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceType;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads an existing block into a slice and dice (the reverse of {@link SliceNDiceCreator}): one
 * element per object of the block, in the zones the creator builds the same kind of block from,
 * with the breaks, sorts and calculations of the block attached to the zones of their objects.
 * <ul>
 * <li>vertical table: HORIZONTAL zone, one element per body column (with its header cell);</li>
 * <li>horizontal table and form: VERTICAL zone, one element per body row (with its header cell);</li>
 * <li>cross table: HORIZONTAL zone from the top header rows, VERTICAL zone from the left header
 * columns, BODY zone from the body cells;</li>
 * <li>visualization and custom element: one zone per feed, holding the feed's expressions, then
 * the hidden expressions (as hidden elements) in the zone of their feed.</li>
 * </ul>
 * Reading records no action in the plan: the plan starts empty.
 */
public final class SliceNDiceScanner
{
    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private SliceNDiceScanner()
    {
    }

    /**
     * @return the slice and dice type of the block
     * @throws UnsupportedOperationException for other blocks (sections...)
     */
    public static SliceNDiceType getType(IRSDynamicBlock block)
    {
        // Without this check a null block would fail every instanceof test and then fail again at
        // block.getClass() in the throw.
        Check.isNotNull(block, "block");
        // The first test that matches decides the type, so the order matters only for a block that
        // implements several of these interfaces.
        if (block instanceof IRSVTable)
        {
            return SliceNDiceType.VTABLE;
        }
        if (block instanceof IRSHTable)
        {
            return SliceNDiceType.HTABLE;
        }
        if (block instanceof IRSXTable)
        {
            return SliceNDiceType.XTABLE;
        }
        if (block instanceof IRSForm)
        {
            return SliceNDiceType.FORM;
        }
        if (block instanceof IRSVisualization)
        {
            return SliceNDiceType.VISUALIZATION;
        }
        if (block instanceof IRSCustomElement)
        {
            return SliceNDiceType.CUSTOM_ELEMENT;
        }
        throw new UnsupportedOperationException("No slice and dice for " + block.getClass().getName());
    }

    /**
     * @return a plan for a new block of the structure, starting from an empty vertical table
     */
    public static SliceNDiceActionPlan getDefaultPlan(IRSReportStructure structure)
    {
        Check.isNotNull(structure, "structure");
        // The plan is bound to the report structure rather than to a block, because no block
        // exists yet.
        SliceNDiceActionPlan plan = new SliceNDiceActionPlan(structure);
        SliceNDice snd = new SliceNDice(plan, SliceNDiceType.VTABLE);
        plan.internalSetSND(snd);
        // Clearing after internalSetSND leaves the new plan with no recorded action, the same as
        // getPlan does after scanning.
        plan.getActions().getInternalList().clear();
        return plan;
    }

    /**
     * @return a plan on the block, whose slice and dice holds the block's current content
     */
    public static SliceNDiceActionPlan getPlan(IContext context, IRSDynamicBlock block)
    {
        Check.isNotNull(block, "block");
        // getType runs before any plan is built, so a block with no slice and dice throws before
        // anything is created.
        SliceNDiceType type = getType(block);
        SliceNDiceActionPlan plan = new SliceNDiceActionPlan(block);
        SliceNDice snd = new SliceNDice(plan, type);
        plan.internalSetSND(snd);

        switch (type)
        {
            case VTABLE:
                // The header wob is read at Zone(BODY, HEADER) here and at Zone(HEADER, BODY) for
                // a horizontal table. byColumn decides whether header cells are matched to body
                // cells by column or by row.
                scanTable(plan, snd, (IRSReportBlock) block, SliceNDiceZoneType.HORIZONTAL,
                    new Zone(CapType.BODY, CapType.BODY), new Zone(CapType.BODY, CapType.HEADER), true);
                break;
            case HTABLE:
                scanTable(plan, snd, (IRSReportBlock) block, SliceNDiceZoneType.VERTICAL,
                    new Zone(CapType.BODY, CapType.BODY), new Zone(CapType.HEADER, CapType.BODY), false);
                break;
            case FORM:
                scanForm(plan, snd, (IRSForm) block);
                break;
            case XTABLE:
                scanCrossTable(plan, snd, (IRSXTable) block);
                break;
            case VISUALIZATION:
            case CUSTOM_ELEMENT:
                // Both kinds read their feeds, and the flag limits the hidden expression pass to
                // visualizations.
                scanFeeds(context, plan, snd, (IRSXElement) block, type == SliceNDiceType.VISUALIZATION);
                break;
            default:
                break;
        }
        // Building elements from cells records property actions: the plan starts from what the
        // block already is.
        plan.getActions().getInternalList().clear();
        return plan;
    }

    // ------------------------------------------------------------------ tables

    private static void scanTable(SliceNDiceActionPlan plan, SliceNDice snd, IRSReportBlock block,
            SliceNDiceZoneType zoneType, Zone bodyZone, Zone headerZone, boolean byColumn)
    {
        SliceNDiceZone zone = snd.internalGetZone(zoneType);
        // Either wob may be null. sortedCells then returns no cells, and cellAt returns a null
        // name cell.
        IRSWob body = TableTool.getWob(block, bodyZone);
        IRSWob header = TableTool.getWob(block, headerZone);
        for (IRSCell cell : sortedCells(body, byColumn))
        {
            // For example, a body cell in column 2 of a vertical table is paired with the
            // lowest-row header cell of column 2, found by cellAt(header, -1, 2).
            IRSCell nameof = byColumn ? cellAt(header, -1, cell.getColumn()) : cellAt(header, cell.getRow(), -1);
            // Elements are appended in sortedCells order, so the zone order follows the table's
            // column or row order.
            add(zone, new SliceNDiceElement(plan, cell, nameof));
        }
        // This runs after the zone is filled, because breaks and sorts are placed by searching the
        // zone's elements.
        attachBreaksSortsCalculations(snd, block);
    }

    private static void scanForm(SliceNDiceActionPlan plan, SliceNDice snd, IRSForm form)
    {
        SliceNDiceZone zone = snd.internalGetZone(SliceNDiceZoneType.VERTICAL);
        IRSReportElement bodyElement = form.getBody();
        // When the body is not a wob, the zone stays empty and no breaks, sorts or calculations
        // are attached.
        if (!(bodyElement instanceof IRSWob))
        {
            return;
        }
        IRSWob body = (IRSWob) bodyElement;
        for (IRSCell cell : sortedCells(body, false))
        {
            // column 0 holds the names, column 1 the values
            if (cell.getColumn() == 0)
            {
                continue;
            }
            // For example, the value cell at row 3, column 1 is paired with the name cell at row
            // 3, column 0.
            add(zone, new SliceNDiceElement(plan, cell, cellAt(body, cell.getRow(), 0)));
        }
        attachBreaksSortsCalculations(snd, form);
    }

    private static void scanCrossTable(SliceNDiceActionPlan plan, SliceNDice snd, IRSXTable table)
    {
        SliceNDiceZone horizontal = snd.internalGetZone(SliceNDiceZoneType.HORIZONTAL);
        // Cross table header cells get no separate name cell, so the name cell is null for all
        // three zones.
        for (IRSCell cell : sortedCells(TableTool.getWob(table, new Zone(CapType.BODY, CapType.HEADER)), false))
        {
            add(horizontal, new SliceNDiceElement(plan, cell, null));
        }
        SliceNDiceZone vertical = snd.internalGetZone(SliceNDiceZoneType.VERTICAL);
        // Left header cells are read column by column, and top header and body cells row by row.
        for (IRSCell cell : sortedCells(TableTool.getWob(table, new Zone(CapType.HEADER, CapType.BODY)), true))
        {
            add(vertical, new SliceNDiceElement(plan, cell, null));
        }
        SliceNDiceZone body = snd.internalGetZone(SliceNDiceZoneType.BODY);
        for (IRSCell cell : sortedCells(TableTool.getWob(table, new Zone(CapType.BODY, CapType.BODY)), false))
        {
            add(body, new SliceNDiceElement(plan, cell, null));
        }
        attachBreaksSortsCalculations(snd, table);
    }

    private static void attachBreaksSortsCalculations(SliceNDice snd, IRSReportBlock block)
    {
        IBreakHelper breakHelper = Core.getService(IBreakHelper.class);
        // A break goes to the first zone, in getZoneTypes order, that holds an element matching
        // its break expression. A break that no zone holds is not kept.
        for (IBreakElement brk : breakHelper.getBreakElements(block))
        {
            // A break element without a break has nothing that holds can match, so it is skipped.
            if (brk.getBreak() == null)
            {
                continue;
            }
            for (SliceNDiceZoneType type : snd.getZoneTypes())
            {
                SliceNDiceZone zone = snd.internalGetZone(type);
                if (holds(zone, brk, breakHelper))
                {
                    // a detached copy: the block's own break still belongs to the old table
                    zone.internalGetBreaks().add((IBreakElement) brk.clone());
                    break;
                }
            }
        }

        for (int i = 0; i < block.countAxis(); i++)
        {
            IRSAxis axis = block.getAxis(i);
            // Axes may be missing at some indexes. Those are skipped and do not stop the loop.
            if (axis == null)
            {
                continue;
            }
            for (IAxisSort sort : axis.getSorts())
            {
                // A sort is kept only when an element of some zone has the same formula. Otherwise
                // it is dropped.
                SliceNDiceZone zone = zoneOf(snd, sort.getExpression());
                if (zone != null)
                {
                    zone.internalGetSorts().add(new SliceNDiceSort(sort));
                }
            }
        }

        if (block instanceof IRSForm)
        {
            // forms have no footer, hence no calculation
            return;
        }
        // Calculations are read per zone type. A null or empty list leaves that zone unchanged.
        for (SliceNDiceZoneType type : snd.getZoneTypes())
        {
            List<ITableCalculation> calcs = CalculationUtils.getCalculations(block, type);
            if (calcs != null && !calcs.isEmpty())
            {
                snd.internalGetZone(type).internalGetCalculations().addAll(calcs);
            }
        }
    }

    // ------------------------------------------------------------------ visualizations

    private static void scanFeeds(IContext context, SliceNDiceActionPlan plan, SliceNDice snd, IRSXElement xelement,
            boolean visualization)
    {
        IVisualizationService vizService = Core.getService(IVisualizationService.class);
        // The visualization type is set on the slice and dice before the feed zones are created.
        snd.setVisualizationType(vizService.getVisualizationType(context, xelement));
        List<IFeed> feeds = vizService.getFeeds(context, xelement);
        for (IFeed feed : feeds)
        {
            // Each feed gets its own zone, keyed by the feed's ID, which is cast to String, and by
            // its name.
            SliceNDiceZone zone = snd.internalGetZone(new SliceNDiceZoneType((String) feed.getID(), feed.getName()));
            zone.setActive(true);
            for (IFormulaExpression expr : feed.getExpressions())
            {
                // Null expressions in a feed are skipped, so a zone may hold fewer elements than
                // its feed lists.
                if (expr != null)
                {
                    add(zone, new SliceNDiceElement(plan, expr));
                }
            }
        }
        // Custom elements stop here, because only visualizations have hidden expressions.
        if (!visualization)
        {
            return;
        }
        IVisualizationToolService toolService = Core.getService(IVisualizationToolService.class);
        for (HiddenExpression he : toolService.getHiddenExpressions(context, (IRSVisualization) xelement))
        {
            if (he.expression == null)
            {
                continue;
            }
            // The hidden expression goes into the zone whose ID equals this feed id. When no zone
            // matches, the hidden expression is not added.
            String feedId = FeedHelper.getInstance().getFeedPerAxisIndex(context, (IRSVisualization) xelement, he);
            for (SliceNDiceZoneType type : snd.getZoneTypes())
            {
                if (type.getID().equals(feedId))
                {
                    SliceNDiceElement element = new SliceNDiceElement(plan, he.expression);
                    // The flag keeps the element in the zone but marks it as not shown, matching
                    // the hidden expression it comes from.
                    element.actionSetProperty(ElementProperty.HIDDEN, Boolean.TRUE);
                    add(snd.internalGetZone(type), element);
                    break;
                }
            }
        }
    }

    // ------------------------------------------------------------------ internals

    private static void add(SliceNDiceZone zone, SliceNDiceElement element)
    {
        // Appending at index zone.size() keeps the elements in the order the scanners add them.
        zone.actionAddElement(zone.size(), element);
    }

    private static boolean holds(SliceNDiceZone zone, IBreakElement brk, IBreakHelper breakHelper)
    {
        for (SliceNDiceElement element : zone.internalGetElements())
        {
            // Elements without an expression are never matched. The first element that matches
            // ends the search.
            if (element.getExpression() != null && breakHelper.isBreakExpression(brk.getBreak(), element.getExpression()))
            {
                return true;
            }
        }
        return false;
    }

    private static SliceNDiceZone zoneOf(SliceNDice snd, IFormulaExpression expr)
    {
        // A sort without an expression has no zone.
        if (expr == null)
        {
            return null;
        }
        IFormulaService fs = Core.getService(IFormulaService.class);
        // Zones are searched in getZoneTypes order, so when two zones hold the same formula, the
        // earlier zone wins.
        for (SliceNDiceZoneType type : snd.getZoneTypes())
        {
            SliceNDiceZone zone = snd.internalGetZone(type);
            for (SliceNDiceElement element : zone.internalGetElements())
            {
                if (element.getExpression() != null && fs.compareFormula(element.getExpression(), expr, true))
                {
                    return zone;
                }
            }
        }
        return null;
    }

    /**
     * @return the cells of the wob ordered by column then row (byColumn) or by row then column;
     *         empty for a null wob
     */
    private static List<IRSCell> sortedCells(IRSWob wob, final boolean byColumn)
    {
        List<IRSCell> cells = new ArrayList<IRSCell>();
        // A null wob yields an empty list rather than null, so callers can loop over the result
        // directly.
        if (wob == null)
        {
            return cells;
        }
        for (IRSReportElement elem : wob.getChildren())
        {
            // Children of the wob that are not cells are ignored.
            if (elem instanceof IRSCell)
            {
                cells.add((IRSCell) elem);
            }
        }
        // For example, with byColumn set, cells at (row 0, col 1), (row 1, col 0) and (row 0, col
        // 0) sort to (0,0), (1,0), (0,1). Without byColumn they sort to (0,0), (0,1), (1,0).
        Collections.sort(cells, new Comparator<IRSCell>()
        {
            public int compare(IRSCell a, IRSCell b)
            {
                int first = byColumn ? a.getColumn() - b.getColumn() : a.getRow() - b.getRow();
                if (first != 0)
                {
                    return first;
                }
                return byColumn ? a.getRow() - b.getRow() : a.getColumn() - b.getColumn();
            }
        });
        return cells;
    }

    /**
     * @return the first cell of the wob at that row (any row when -1) and column (any column when
     *         -1), or null
     */
    private static IRSCell cellAt(IRSWob wob, int row, int column)
    {
        if (wob == null)
        {
            return null;
        }
        // When no row is given, the cells are searched column by column, so the lowest row of the
        // matching column is found first. When a row is given, they are searched row by row, so
        // the leftmost matching cell is found first.
        for (IRSCell cell : sortedCells(wob, row < 0))
        {
            // A -1 row or column matches any value. With both at -1, the first cell in sort order
            // is returned.
            if ((row < 0 || cell.getRow() == row) && (column < 0 || cell.getColumn() == column))
            {
                return cell;
            }
        }
        // A null result means no cell of the wob matches, and the element is then built without a
        // name cell.
        return null;
    }
}
