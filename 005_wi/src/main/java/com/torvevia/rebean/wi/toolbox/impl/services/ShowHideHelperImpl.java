/*
 * Finds and reveals hidden elements in blocks and layout containers. Report blocks are handled
 * through VisuBlockUtils: hidden cells are found there and then unhidden along their whole row or
 * column strip, together with the matching row or column setting. Other dynamic blocks go through
 * a slice-and-dice action plan, whose zones are scanned for elements with the HIDDEN property.
 * Showing clears that property and applies the plan only if something changed. Layout containers
 * are walked by a visitor whose single handler either records or clears hidden state. The class
 * has no fields; services come from Core or ServiceProvider on each call.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.impl.reportspec.ContainsHiddenReportElementsHandler;
import com.torvevia.rebean.wi.impl.reportspec.ShowHiddenReportElementsHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSLayoutContainer;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IColumnSetting;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSLayoutContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.IRowSetting;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.impl.utils.VisuBlockUtils;
import com.torvevia.rebean.wi.toolbox.model.ElementProperty;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDice;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceActionPlan;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceZone;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IShowHideHelper;
import com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/*
 * Show/Hide helper
 */
public class ShowHideHelperImpl implements IShowHideHelper {
    /**
     * @see com.torvevia.rebean.wi.toolbox.services.IShowHideHelper#containsHiddenObjects(com.torvevia.sdk.core.context.IContext,
     *      com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock)
     */
    @Override
    public boolean containsHiddenObjects(IContext context, IRSDynamicBlock block) {
        // Report blocks are checked through VisuBlockUtils, and sections fall through to false.
        // Every other dynamic block type is inspected through slice-and-dice.
        if (block instanceof IRSReportBlock) {
            return hasHiddenObjects((IRSReportBlock) block);
        } else if (block instanceof IRSSection) {
        } else {
            // The plan here is only read to find hidden elements. It is never applied, so the
            // block is not modified.
            ISliceNDiceService snds = Core.getService(ISliceNDiceService.class);

            ISliceNDiceActionPlan plan = snds.startSliceNDiceActionPlan(context, block);
            ISliceNDice snd = plan.getCurrentSliceNDice();
            Set<SliceNDiceZoneType> zoneTypes = snd.getZoneTypes();
            // Scans every element of every zone and returns at the first element whose HIDDEN
            // property is true.
            for (SliceNDiceZoneType zt : zoneTypes) {

                ISliceNDiceZone zone = snd.getZone(zt);
                List<ISliceNDiceElement> elements = zone.getElements();
                for (ISliceNDiceElement el : elements) {
                    Boolean val = el.getBooleanProperty(ElementProperty.HIDDEN);
                    if (val) {
                        return true;
                    }
                }
            }
        }

        // Reached for sections and for blocks with no hidden element found.
        return false;
    }

    @Override
    public boolean containsHiddenReportElements(IContext context, IRSLayoutContainer container) {
        Check.isNotNull(context, "context");
        Check.isNotNull(container, "container");
        // The container must be an RSLayoutContainer, because the visitor needs the wrapped
        // ILayoutContainer it exposes.
        final RSLayoutContainer<?> lc = Check.isInstanceOf(container, RSLayoutContainer.class, "container");
        final VisitorWithHandler visitor = new VisitorWithHandler();
        final ContainsHiddenReportElementsHandler handler = new ContainsHiddenReportElementsHandler();
        // The handler collects its result while the visitor walks the wrapped container. The
        // result is read only after accept returns.
        visitor.getHandlers().add(handler);
        ((ILayoutContainer) lc.getWrapped()).accept(visitor);
        return handler.containsHiddenObjects();
    }

    @Override
    public void showAllChildrenReportElements(IContext context, IRSLayoutContainer container) {
        Check.isNotNull(context, "context");
        Check.isNotNull(container, "container");
        final RSLayoutContainer<?> lc = Check.isInstanceOf(container, RSLayoutContainer.class, "container");
        final VisitorWithHandler visitor = new VisitorWithHandler();
        // Same traversal as containsHiddenReportElements, but the handler clears hidden state
        // instead of recording it. Nothing is returned.
        final ShowHiddenReportElementsHandler handler = new ShowHiddenReportElementsHandler();
        visitor.getHandlers().add(handler);
        ((ILayoutContainer) lc.getWrapped()).accept(visitor);
    }

    /**
     * @see com.torvevia.rebean.wi.toolbox.services.IShowHideHelper#showAllObjects(com.torvevia.sdk.core.context.IContext,
     *      com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock)
     */
    @Override
    public void showAllObjects(IContext context, IRSDynamicBlock block) {
        // Both lists are filled by VisuBlockUtils.getHiddenObjects for report blocks and stay
        // empty for every other block type.
        List<IFormulaExpression> hiddenExpresssions = new ArrayList<IFormulaExpression>();
        List<IRSCell> hiddenCells = new ArrayList<IRSCell>();
        if (block instanceof IRSReportBlock) {
            VisuBlockUtils.getHiddenObjects((IRSReportBlock) block, hiddenExpresssions, hiddenCells);
            // Hidden cells of a report block are unhidden directly, together with their row or
            // column strips.
            showObjects(block, hiddenCells);
        }
        // The slice-and-dice pass runs for non-report blocks, and for report blocks only when
        // hidden formula expressions were found. A report block with only hidden cells stops after
        // showObjects.
        if (!(block instanceof IRSReportBlock) || !hiddenExpresssions.isEmpty()) {
            ISliceNDiceService snds = Core.getService(ISliceNDiceService.class);

            ISliceNDiceActionPlan plan = snds.startSliceNDiceActionPlan(context, block);
            ISliceNDice snd = plan.getCurrentSliceNDice();
            Set<SliceNDiceZoneType> zoneTypes = snd.getZoneTypes();
            // Tracks whether any element changed, so the plan is applied only when at least one
            // HIDDEN flag was cleared.
            boolean dirty = false;
            for (SliceNDiceZoneType zt : zoneTypes) {

                ISliceNDiceZone zone = snd.getZone(zt);
                List<ISliceNDiceElement> elements = zone.getElements();
                for (ISliceNDiceElement el : elements) {

                    if (el.getBooleanProperty(ElementProperty.HIDDEN)) {
                        el.setProperty(ElementProperty.HIDDEN, false);
                        dirty = true;
                    }
                }
            }
            if (dirty) {
                // Writes the cleared HIDDEN flags back through the plan. When nothing was hidden,
                // this call is skipped entirely.
                plan.apply(context);
            }
        }
    }

    @Override
    public void showAllMeasures(IContext context, IRSDynamicBlock block) {

        // Only report blocks are handled. For any other block type this method has no effect.
        List<IRSCell> hiddenCells = new ArrayList<IRSCell>();
        if (block instanceof IRSReportBlock) {
            VisuBlockUtils.getHiddenMeasures((IRSReportBlock) block, hiddenCells);
            showObjects(block, hiddenCells);
        }

    }

    /**
     * {@inheritDoc}
     * @param block
     * @param hiddenCells
     *
     * @see com.torvevia.rebean.wi.toolbox.services.IShowHideHelper#showObjects
     */
    @Override
    public void showObjects(IRSDynamicBlock block, List<IRSCell> hiddenCells) {
        // Each hidden cell is revealed together with every cell on its row or column strip, and
        // the matching row or column setting is revealed too.
        for (IRSCell cell : hiddenCells) {

            IReportBlockHelper reportBlockHelper = ServiceProvider.getReportBlockHelper();
            boolean isRow = false;
            // Horizontal tables and forms always work by row. A cross table works by row only when
            // the cell's wob sits in a zone whose vertical type is HEADER. Every other case works
            // by column.
            if (block instanceof IRSHTable || block instanceof IRSForm) {
                isRow = true;
            } else {
                if (block instanceof IRSXTable) {
                    // The cell's parent must be an IRSWob, because the cross table locates the
                    // cell's zone from its wob.
                    IRSWob wob = (IRSWob) cell.getParent();
                    Zone zone = ((IRSTable) block).getZone(wob);
                    if (zone.getVType() == CapType.HEADER) {
                        isRow = true;
                    }
                }

            }

            TableElementStrip strip = reportBlockHelper.getStrip(cell, isRow);
            // The block is cast to IRSReportBlock here, so callers must pass a report block even
            // though the parameter type is IRSDynamicBlock.
            List<IRSReportElement> reOnStrip = reportBlockHelper.getElementsOnStrip((IRSReportBlock) block, strip, 0);
            for (IRSReportElement irsReportElement : reOnStrip) {
                if (irsReportElement instanceof IRSCell) {
                    ((IRSCell) irsReportElement).setHide(false);
                    showColRowSetting(isRow, (IRSCell) irsReportElement);
                }
            }
            // The source cell is unhidden explicitly as well, in case the strip lookup did not
            // return it.
            cell.setHide(false);
            showColRowSetting(isRow, cell);
        }
    }

    /**
     * Unhides the row setting at the cell's row index when isRow is true, and otherwise the column
     * setting at the cell's column index. Cells whose parent is not a wob are left unchanged. The
     * cell's index is used directly as the position in the wob's setting list.
     */
    private void showColRowSetting(Boolean isRow, IRSCell cell) {
        IRSReportElementContainer parent = cell.getParent();
        if (parent instanceof IRSWob) {
            MovableList<IColumnSetting> cols = ((IRSWob) parent).getColumnSettings();
            MovableList<IRowSetting> rows = ((IRSWob) parent).getRowSettings();
            if (isRow) {
                int indexRow = cell.getRow();
                IRowSetting row = rows.get(indexRow);
                row.setHide(false);
            } else {
                int indexCol = cell.getColumn();
                IColumnSetting col = cols.get(indexCol);
                col.setHide(false);
            }

        }

    }

    /*
     * checks for hidden objects in the report block
     */
    private boolean hasHiddenObjects(IRSReportBlock block) {
        // Delegates the whole check to VisuBlockUtils.
        return VisuBlockUtils.hasHiddenObjects(block);
    }
}
