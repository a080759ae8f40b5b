/*
 * Builds report blocks from a slice'n dice specification and applies later edits to them. The
 * specification has typed zones holding elements, sorts, breaks and calculations.
 * createBlockBySliceNDice switches on the specification type (vertical table, horizontal table,
 * form, crosstab, visualization or custom element) and calls one builder. Each builder lays out
 * cells in wobs or fills feeds, pushes non-measure expressions onto axes, and adds sorts, breaks
 * and calculations; filter, ranking and expand/collapse state follow afterwards. The package-level
 * add, remove, hide, move and format methods edit an existing block by making the same type
 * switch. Shared state is limited to static service handles fetched from Core when the class
 * loads. Elements carry cells cloned from the block the plan started from, and builders copy them
 * after clearing their break information.
 */
package com.torvevia.rebean.wi.toolbox.impl.slicendice;

import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSXElement;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSXTable;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementDataContainer;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.RSCustomElementImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedHelper;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.HiddenExpression;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSVisualization;
import com.torvevia.rebean.wi.impl.services.CustomElementVisualizationServiceDelegate;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.BreakDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IBreakCondition;
import com.torvevia.rebean.wi.model.reportspec.IColumnSetting;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSTable;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.IRowSetting;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IExpandCollapseService;
import com.torvevia.rebean.wi.services.IFilterService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.rebean.wi.services.IRankingService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.services.IVisualizationToolService;
import com.torvevia.rebean.wi.toolbox.calculation.CalculationCreator;
import com.torvevia.rebean.wi.toolbox.calculation.CalculationRemover;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakElementImpl;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakZoneCreator;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.CascadingBreakList;
import com.torvevia.rebean.wi.toolbox.impl.utils.BreakUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.CalculationUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockExpressionUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.TableTool;
import com.torvevia.rebean.wi.toolbox.impl.utils.WobUtils;
import com.torvevia.rebean.wi.toolbox.model.ElementProperty;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.ICalculationElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDice;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceActionPlan;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceSort;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceZone;
import com.torvevia.rebean.wi.toolbox.model.SNDBlockCreationResult;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceType;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneOrientation;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.rebean.wi.toolbox.services.IClassicalTableService;
import com.torvevia.rebean.wi.toolbox.services.IRankingHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.function.FunctionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods and static service handles and never keeps block or specification
 * state of its own. Every edit works on the block, specification, plan and element objects passed
 * in. Callers must give a block whose concrete kind matches the specification type, because most
 * methods cast the block after switching on that type.
 */
public final class SliceNDiceCreator
{
    /**
     * Records a warning when a custom element feed is full. Records an error when a feed rejects
     * an expression, or when a hidden object is given to a custom element. Each call is guarded by
     * an isEnabled check so the message text is built only when that level is on.
     */
    private static final ILogger                                         LOGGER             =
                                                                                                     LoggerFactory.getLogger(SliceNDiceCreator.class);
    /**
     * Compares expressions throughout the class, always with the third argument true. It matches
     * elements against axis expressions, feed expressions, cell expressions, sorts, hidden
     * expressions and calculation bases, so a change in its comparison rule changes which objects
     * every method here finds.
     */
    private static IFormulaService                                       formulaService     =
                                                                                                     Core.getService(IFormulaService.class);
    /**
     * Used only by nameOf, which wraps an element expression in a NAMEOF function call to produce
     * the caption shown in header cells.
     */
    private static IComplexFormulaService                                formulaanalyseService =
                                                                                                     Core.getService(IComplexFormulaService.class);
    /**
     * Used only by createXTable, which normalizes the new crosstab after its break zones exist and
     * before its calculations are added.
     */
    private static IClassicalTableService                                ctService          =
                                                                                                     Core.getService(IClassicalTableService.class);
    /**
     * Removes and swaps breaks on existing blocks, lists all breaks of a crosstab axis, and tests
     * whether a break is keyed on a given expression when duplicate handling is applied to new
     * cells.
     */
    private static IBreakHelper                                          breakHelper        =
                                                                                                     Core.getService(IBreakHelper.class);

    /**
     * Turns an element's stored style into a property bag and copies it onto a target cell,
     * limited to the TableTool style set so that properties outside that set are left alone.
     */
    private static IPropertyService                                      propertyservice    = Core
                                                                                                    .getService(IPropertyService.class);
    /**
     * Does the geometry work on table blocks: it locates strips by index, inserts rows or columns
     * next to a reference strip, reads a cell at a row and column, finds the header and footer
     * wobs, and tells which zone a cell belongs to.
     */
    private static IReportBlockHelper                                    rblockhelper       =
                                                                                                     Core.getService(IReportBlockHelper.class);
    /**
     * Reads the feeds of visualizations and custom elements, switches a new visualization to its
     * type, and creates custom elements. getZoneAxis and the feed-based add and remove paths all
     * look a feed up by comparing its id with the zone type id.
     */
    private static IVisualizationService                                 vizService         =
                                                                                                     Core.getService(IVisualizationService.class);

    /**
     * Used only by setSNDElementInForm to tag a form's name cell with the ia-form-header class.
     */
    private static IReportElementHelper                                  relemhelper        =
                                                                                                     Core.getService(IReportElementHelper.class);

    /**
     * Used only by unhideOneSndElementToVisu to read the hidden expressions of a visualization so
     * the one being shown again can be dropped from that list.
     */
    private static IVisualizationToolService                             viztool            =
                                                                                                     Core.getService(IVisualizationToolService.class);

    /**
     * Add the given slice'n dice element into the block on the given zone
     * (@index) where the index is the one in the corresponding SND zone.
     * After calling this method the block is ready except if some of the
     * individual calls fail. Hence, you may call the relevant creator methods
     * explicitely if you need to modify something.
     * 
     * @param context
     *            the context under which the operation takes place.
     * @param block
     *            the block.
     * @param snd
     *            the slice'n dice block creation spec.
     * @param zonetype
     *            the type of the zone for the sndelem.
     * @param index
     *            the index of the newly added snd element.
     * @param sndelem
     *            the snd element to be added.
     */
    static void addSliceNDiceElement(IContext context, IRSDynamicBlock block, ISliceNDice snd,
            SliceNDiceZoneType zonetype, int index, ISliceNDiceElement sndelem)
    {
        // Narrows the element to its concrete class because the table, form and crosstab helpers
        // read its cloned cells, styles and alerters. The visualization and custom element
        // branches receive the original interface argument instead.
        SliceNDiceElement element = Check.isInstanceOf(sndelem, SliceNDiceElement.class,
                "sndelem");
        // Switches on the specification type. The block is then cast to the matching block
        // interface, so a block of a different kind fails with a ClassCastException before any
        // change is made.
        switch (snd.getType())
        {
            case VTABLE:
            case HTABLE:
            {
                // Vertical and horizontal tables share one path. That path uses the block's row
                // axis when there is one and the column axis otherwise, and uses index both as the
                // axis position and as the body strip where the cell goes.
                addOneSndElementToSimpleTableAndAxis(context, (IRSReportBlock) block, element, index);
                break;
            }

            case FORM:
            {
                // For forms, the expression is inserted on the row axis at index, and a visible
                // element also gets a name cell and a value cell in a form row.
                addOneElementOnFormAndAxis(context, (IRSForm) block, element, index);
                break;
            }

            case XTABLE:
                // For crosstabs, a HORIZONTAL zone uses the column axis and every other zone type
                // uses the row axis. The cell then goes into the header or body strip that the
                // zone type selects.
                addOneSndElementToXTableAndAxis(context, (IRSXTable) block, zonetype, element, index);
                break;
            case VISUALIZATION:
            {
                // A hidden element is recorded as a hidden expression of the matching feed instead
                // of being put in the feed. A negative index appends the expression to the feed.
                addOneSndElementToVisu(context, (IRSVisualization) block, zonetype, index, sndelem);
                break;
            }
            case CUSTOM_ELEMENT:
            {
                // Custom elements only insert the expression into the matching feed; there is no
                // hidden handling on this path.
                addOneSndElementToCustomElement(context, (IRSCustomElement) block, zonetype, index, sndelem);
                break;
            }
            default:
                // Any other specification type is rejected before the block is changed.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Remove the given slice'n dice element from the block on the given zone
     * (corresponding to the snd zone), together with its sort and, for
     * tables, its break.
     * 
     * @param context
     *            the context under which the operation takes place.
     * @param block
     *            the block.
     * @param snd
     *            the slice'n dice block creation spec.
     * @param zonetype
     *            the type of the zone for the sndelem.
     * @param index
     *            the index of the snd element to remove.
     * @param sndelem
     *            the sndelement to remove.
     * @return true if a row or a column was removed
     */
    static boolean removeSliceNDiceElement(IContext context, IRSDynamicBlock block, ISliceNDice snd,
            SliceNDiceZoneType zonetype, int index, ISliceNDiceElement sndelem)
    {
        // Both arguments are narrowed to their concrete classes because removal edits the zone's
        // internal sort and break lists, and identity matching against them needs the same objects
        // the zone holds.
        SliceNDiceElement element = Check.isInstanceOf(sndelem, SliceNDiceElement.class,
                "sndelem");
        SliceNDice sndimpl = Check.isInstanceOf(snd, SliceNDice.class, "snd");
        // Stays false on the visualization and custom element paths, so only table-like removals
        // can report that a row or column disappeared.
        boolean isRowColRemoved = false;
        switch (snd.getType())
        {
            case VTABLE:
            case HTABLE:
            case FORM:
            case XTABLE:
                // Forms and crosstabs share the table removal path. It removes the sort, the
                // break, the body cell and, when no other element in the zone uses the same
                // expression, the axis expression.
                isRowColRemoved = removeOneSndElementFromTableAndAxis(context, (IRSReportBlock) block, sndimpl,
                        zonetype, element, index);
                break;
            case VISUALIZATION:
                // Removes the element's sort. It then either drops the expression from the hidden
                // list, when it was hidden in that feed, or removes it from the feed.
                removeOneSndElementFromVizu(context, (IRSVisualization) block, sndimpl, zonetype,
                        element);
                break;
            case CUSTOM_ELEMENT:
                // Removes the element's sort and its expression from the matching feed; custom
                // elements keep no hidden list.
                removeOneSndElementFromCustomElement(context, (IRSCustomElement) block, sndimpl, zonetype, element);
                break;
            default:
                throw new UnsupportedOperationException();
        }
        // The caller uses this flag to know whether the block's grid shrank. Example: a vertical
        // table with three columns that drops to two after the cell is removed returns true.
        return isRowColRemoved;
    }

    /**
     * Get the axis of the given zonetype.
     * 
     * @param context
     *            the context under which the operation takes place.
     * @param block
     *            the block.
     * @param snd
     *            the snd containing the information about the zone type.
     * @param zonetype
     *            the type of the zone.
     * @return the axis of the zone type in the block or null if the zonetype
     *         does not belong to the snd, or if the zone has no axis in the
     *         block (ex a measure).
     */
    static IRSAxis getZoneAxis(IContext context, IRSDynamicBlock block, ISliceNDice snd,
            SliceNDiceZoneType zonetype)
    {
        // Remains null when a visualization or custom element has no feed whose id equals the zone
        // type id. Callers such as addSortElement dereference the result, so the zone type must
        // name an existing feed there.
        IRSAxis axis = null;
        switch (snd.getType())
        {
            case VTABLE:
            case HTABLE:
            case FORM:
                // Simple tables and forms are treated as having a single relevant axis at position
                // 0, so zonetype is not consulted for them.
                axis = block.getAxis(0);
                break;
            case XTABLE:
                // In a crosstab, HORIZONTAL maps to axis 0 and every other zone type, BODY
                // included, maps to axis 1. Sorts and breaks of body elements therefore land on
                // the same axis as the VERTICAL zone.
                axis = zonetype == SliceNDiceZoneType.HORIZONTAL ? block.getAxis(0) : block
                        .getAxis(1);
                break;
            case VISUALIZATION:
            case CUSTOM_ELEMENT:
            {
                List<IFeed> feeds = vizService.getFeeds(context, (IRSXElement) block);
                // The loop does not stop at the first match, so if two feeds share the zone type
                // id the later feed's axis is the one returned. A feed without an axis also yields
                // null.
                for (IFeed feed : feeds)
                {
                    if (feed.getID().equals(zonetype.getID()))
                    {
                        axis = feed.getAxis();
                    }
                }
                break;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return axis;
    }

    /**
     * Add a sort to the block at the given zone
     * 
     * @param context
     *            the context under which the operation takes place.
     * @param block
     *            the block in which to add the sort.
     * @param snd
     *            the snd containing the information about the zone type.
     * @param zonetype
     *            the type of the zone to add the sort.
     * @param index
     *            the index at which the sort must be added in the list of sorts
     *            of the given axis.
     * @param sort
     *            the sort to be added.
     */
    static void addSortElement(IContext context, IRSDynamicBlock block, ISliceNDice snd,
            SliceNDiceZoneType zonetype, int index, ISliceNDiceSort sort)
    {
        // The sort goes on the axis chosen by getZoneAxis for this zone type. For visualizations
        // that is the axis of the feed whose id matches.
        IRSAxis axis = getZoneAxis(context, block, snd, zonetype);
        IAxisSort sorttoadd = sort.getSort();
        // A sort that matches one already on the axis makes the call do nothing, so adding the
        // same sort twice keeps one. A match needs the same expression under compareFormula, the
        // same hierarchical kind and order, and the same sort type.
        for (IAxisSort axissort : axis.getSorts())
        {
            if (formulaService.compareFormula(axissort.getExpression(),
                    sorttoadd.getExpression(), true)
                    && axissort.getHierarchicalKind() == sorttoadd.getHierarchicalKind()
                    && axissort.getHierarchicalOrder() == sorttoadd.getHierarchicalOrder()
                    && axissort.getType() == sorttoadd.getType())
            {
                return;
            }
        }
        // The sort placed on the axis is a clone of the one in the specification, so the axis and
        // the specification hold different sort objects.
        IAxisSort newsort = (IAxisSort) sorttoadd.clone();
        // Integer.MAX_VALUE means append. Any other value is an insertion position in the axis
        // sort list, and the sorts at and after it shift one place later.
        if (index == Integer.MAX_VALUE)
        {
            axis.getSorts().add(newsort);
        }
        else
        {
            axis.getSorts().add(index, newsort);
        }
    }

    /**
     * Remove the sort at the given index from the given axis.
     * 
     * @param context
     *            the context under which the operation takes place.
     * @param block
     *            the block in which to remove the sort.
     * @param snd
     *            the snd containing the information about the zone type.
     * @param zonetype
     *            the type of the zone to remove the sort.
     * @param index
     *            the index of the sort to be removed.
     */
    static void removeSortElement(IContext context, IRSDynamicBlock block, ISliceNDice snd,
            SliceNDiceZoneType zonetype, int index)
    {
        // The index is a position in the axis sort list, not in the specification zone. Removal
        // shifts every later sort one place earlier, so callers that remove several sorts must
        // account for that shift.
        IRSAxis axis = getZoneAxis(context, block, snd, zonetype);
        axis.getSorts().remove(index);
    }

    /**
     * Move the sort element in the block zone
     * 
     * @param context
     *            the context under which the operation takes place.
     * @param block
     *            the block in which to move the sort.
     * @param snd
     *            the snd containing the information about the zone type.
     * @param zonetype
     *            the type of the zone containing the sort.
     * @param fromindex
     *            the original index of the sort.
     * @param toindex
     *            the target index of the sort.
     */
    static void moveSortElement(IContext context, IRSDynamicBlock block, ISliceNDice snd,
            SliceNDiceZoneType zonetype, int fromindex, int toindex)
    {
        // The move is delegated to the axis sort list, which is a MovableList, so both indexes are
        // positions in that list.
        IRSAxis axis = getZoneAxis(context, block, snd, zonetype);
        axis.getSorts().move(fromindex, toindex);
    }

    /**
     * Add a break to the block at the given zone (corresponding to the snd
     * zone).
     * 
     * @param context
     *            the context under which the operation takes place.
     * @param block
     *            the block in which to add the break.
     * @param snd
     *            the snd containing the information about the zone type.
     * @param zonetype
     *            the type of the zone to add the break.
     * @param index
     *            the index of the newly added break. If the index is equal to
     *            Integer.MAX_VALUE this means the break is appended.
     * @param brkelem
     *            the break to be added.
     */
    static void addBreakElement(IContext context, IRSReportBlock block, ISliceNDice snd,
            SliceNDiceZoneType zonetype, int index, IBreakElement brkelem)
    {
        // The break goes on the axis that getZoneAxis returns for this zone type, which must be
        // backed by RSAxis because the next lines unwrap it.
        IRSAxis axis = getZoneAxis(context, block, snd, zonetype);
        BreakElementImpl brk = Check.isInstanceOf(brkelem, BreakElementImpl.class, "brkelem");
        // Marks the break as a row break when the unwrapped internal axis has id 0. For a crosstab
        // HORIZONTAL zone that is axis 0 from getZoneAxis.
        brk.setRowBreak(((IAxis) ((RSAxis) axis).getWrapped()).getId() == 0);
        // Breaks are inserted through a CascadingBreakList built over the axis. removeBreakElement
        // and moveBreakElement index into the same ordered view, so an index means the same break
        // in all three methods.
        CascadingBreakList brks = new CascadingBreakList(axis);
        IGenericBreak axisbrk = brkelem.getBreak();
        // Integer.MAX_VALUE appends the break after the existing ones; any other value inserts it
        // at that position in the cascading list.
        if (index == Integer.MAX_VALUE)
        {
            brks.add(axisbrk);
        }
        else
        {
            brks.add(index, axisbrk);
        }
        // Zones for the break are created only after the break is on the axis, so BreakZoneCreator
        // sees the final break order.
        BreakZoneCreator.applyBreak(block, brkelem);
    }

    /**
     * Remove the given break from the block zone. We must give the actual
     * ordered index of the break in the list of appended table breaks
     * (CascadingBreakList).
     * 
     * @param context
     *            the context under which the operation takes place.
     * @param block
     *            the block in which the break is to be removed.
     * @param snd
     *            the snd containing the information about the zone type.
     * @param zonetype
     *            the type of the zone containing the break.
     * @param index
     *            the index of the break to be removed. This is the index in the
     *            appended list of table breaks (CascadingBreakList).
     */
    static void removeBreakElement(IContext context, IRSReportBlock block, ISliceNDice snd,
            SliceNDiceZoneType zonetype, int index)
    {
        // The index is resolved against a fresh cascading view of the axis breaks. The helper then
        // removes that break object from the block together with the zones built for it.
        IRSAxis axis = getZoneAxis(context, block, snd, zonetype);
        CascadingBreakList brks = new CascadingBreakList(axis);
        breakHelper.removeBreak(block, brks.get(index));
    }

    /**
     * Move the break in the media.
     * 
     * @param context
     *            the context under which the operation takes place.
     * @param block
     *            the block on which to move.
     * @param snd
     *            the snd containing the information about the zone type.
     * @param zonetype
     *            the type of the zone containing the break.
     * @param fromindex
     *            the index of the break to move, relative to the media.
     * @param toindex
     *            the target index of the break.
     */
    static void moveBreakElement(IContext context, IRSReportBlock block, ISliceNDice snd,
            SliceNDiceZoneType zonetype, int fromindex, int toindex)
    {
        IRSAxis axis = getZoneAxis(context, block, snd, zonetype);
        CascadingBreakList brks = new CascadingBreakList(axis);
        // Both indexes are resolved in the same cascading view, and the move is handed to
        // swapBreak with the two breaks found, not done as a remove followed by an insert.
        breakHelper.swapBreak(brks.get(fromindex), brks.get(toindex));
    }

    /**
     * Add a calculation to the block at the given zone (corresponding to the
     * snd zone).
     * 
     * @param context
     *            the context under which the operation takes place.
     * @param block
     *            the block in which to add the calculation.
     * @param calcelem
     *            the calculation to be added.
     */
    static void addCalculationElement(IContext context, IRSReportBlock block,
            ICalculationElement calcelem)
    {
        // Uses the same creation path that createCalculations applies to each zone calculation
        // when a block is built.
        CalculationCreator.sndAddCalculation(context, block, calcelem);
    }

    /**
     * Remove the calculation from the block at the given zone (corresponding to
     * the snd zone).
     * 
     * @param block
     *            the block in which to remove the calculation.
     * @param calcelem
     *            the calculation to be removed.
     */
    static void removeCalculationElement(IRSReportBlock block, ICalculationElement calcelem)
    {
        // The calculation formula is rebuilt from the based-on expression, the calculation type
        // and the orientation, and removal matches on that formula. calcelem must therefore
        // describe the calculation exactly as it was created.
        IFormulaExpression calculation = CalculationUtils.computeCalculationFormula(block, calcelem
                .getBasedOnExpression(), calcelem.getType(), calcelem.isHorizontal());
        CalculationRemover.removeCalculation(block, calculation);
    }

    /*
     * creation functions
     */

    /**
     * Create a block using the slice'n dice specification. Here the snd is
     * actually the deduced it reflects the initial snd plus the updates done by
     * the end-user in the action plan. The method returns the newly created
     * elements. The default creation values are not reflected in the snd but
     * only in the elements has configured.
     * 
     * @param context
     *            the context under which the creation is done.
     * @param snd
     *            the snd spec.
     * @return the snd element creation result.
     */
    public static SNDBlockCreationResult createBlockBySliceNDice(IContext context, ISliceNDice snd)
    {
        // Narrowed to the concrete class for its structure, filter, ranking, visualization type,
        // custom element server and the couldTurnTo flag.
        SliceNDice sndimpl = Check.isInstanceOf(snd, SliceNDice.class, "snd");
        IRSReportStructure structure = sndimpl.getStructure();
        // The block the plan started from. It can be null, and when it is the expand/collapse
        // state is not transferred below.
        IRSDynamicBlock originalblock = ((SliceNDiceActionPlan) snd.getPlan()).getBlock();

        // Stays null when a builder rejects the specification. createVTable and createXTable
        // return null when a required zone is not a SliceNDiceZone, and the filter, ranking and
        // expand/collapse steps are then skipped.
        SNDBlockCreationResult result = null;
        switch (snd.getType())
        {
            case VTABLE:
                result = createVTable(context, structure, snd);
                // Vertical tables set couldTurnTo to true and horizontal tables set it to false.
                // The other types leave whatever value the specification already had.
                sndimpl.setCouldTurnTo(true);
                break;
            case HTABLE:
                result = createHTable(context, structure, snd);
                sndimpl.setCouldTurnTo(false);
                break;
            case FORM:
                // createForm takes no context because forms get neither calculations nor styled
                // cells at creation.
                result = createForm(structure, snd);
                break;
            case XTABLE:
                result = createXTable(context, structure, snd);
                break;
            case VISUALIZATION:
                // Visualizations and custom elements take their type and server from the
                // specification, not from the original block.
                result = createVisualization(context, sndimpl.getVisualizationType(), snd);
                break;
            case CUSTOM_ELEMENT:
                result = createCustomElement(context, sndimpl.getCustomElementServer(), sndimpl.getVisualizationType(), snd);
                break;
            default:
                throw new UnsupportedOperationException();
        }
        if (result != null)
        {
            // The filter is applied to the finished block, after cells, axes, sorts and breaks
            // exist, so it can refer to them.
            if (sndimpl.getFilter() != null)
            {
                (Core.getService(IFilterService.class)).applyFilter(result.getBlock(),
                        sndimpl.getFilter());
            }
            // The ranking is applied after sorts were built. createAxisSort kept any sort that the
            // ranking service recognizes as a ranking sort, even when its expression is not on the
            // axis.
            if (sndimpl.getRanking() != null)
            {
                (Core.getService(IRankingHelper.class)).applyRanking(context,
                        result.getBlock(), sndimpl.getRanking());
            }
            // Expand and collapse settings move from the original block's axes to the new block,
            // so drill states survive the rebuild.
            if (originalblock != null)
            {
                IExpandCollapseService ecService = Core
                        .getService(IExpandCollapseService.class);
                ecService.transferAxisSet(originalblock, result.getBlock());
            }
        }
        // clear undostack
        ((SliceNDiceActionPlan) snd.getPlan()).getActions().getInternalList().clear();
        // The plan's action list was cleared just before this return, even when result is null, so
        // after any creation attempt the plan holds no actions to undo.
        return result;

    }

    /*
     * private API
     */

    private static void createCalculations(IContext context, ISliceNDiceZone zone,
            IRSReportBlock block)
    {
        // The zone is narrowed to its concrete class for the internal calculation list.
        // Calculations are added in list order, each through the same creator that
        // addCalculationElement uses.
        SliceNDiceZone sndzone = Check.isInstanceOf(zone, SliceNDiceZone.class, "zone");
        List<ICalculationElement> calcelems = sndzone.internalGetCalculations();
        for (ICalculationElement calcelem : calcelems)
        {
            CalculationCreator.sndAddCalculation(context, block, calcelem);
        }
    }

    /**
     * Build a vertical table.
     * 
     * @param context
     * @param structure
     * @param snd
     * @return
     */
    private static SNDBlockCreationResult createVTable(IContext context,
            IRSReportStructure structure, ISliceNDice snd)
    {
        // A vertical table is built from the HORIZONTAL zone. If that zone is not the concrete
        // class, null is returned and nothing has been created.
        ISliceNDiceZone zone = snd.getZone(SliceNDiceZoneType.HORIZONTAL);
        if (!(zone instanceof SliceNDiceZone))
        {
            return null;
        }
        List<SliceNDiceElement> elements = ((SliceNDiceZone) zone).internalGetElements();

        // The table and every wob and cell below are created in the same report structure as the
        // specification.
        IRSVTable table = Core.create(IRSVTable.class, structure);

        IRSWob body = Core.create(IRSWob.class, structure);
        // The body wob always exists, even when the zone is empty, because fillWithEmptyCell later
        // fills it with a placeholder cell.
        table.setElementAtZone(body, new Zone(CapType.BODY, CapType.BODY));
        IRSWob header = null;
        // The header is created only when the specification says the header is visible for the
        // false orientation flag, and it repeats vertically when the specification says so. Its
        // zone is BODY then HEADER.
        if (snd instanceof SliceNDice && ((SliceNDice) snd).getHeaderVisible(false))
        {
            header = Core.create(IRSWob.class, structure);
            header.setRepeatingY(((SliceNDice) snd).getHeaderRepeating(false));
            table.setElementAtZone(header, new Zone(CapType.BODY, CapType.HEADER));
        }
        IRSWob footer = null;
        // The footer follows the same rule with the footer flags and sits at BODY then FOOTER.
        // Footer cells come only from the original block, so an element without one leaves its
        // footer column empty.
        if (snd instanceof SliceNDice && ((SliceNDice) snd).getFooterVisible(false))
        {
            footer = Core.create(IRSWob.class, structure);
            footer.setRepeatingY(((SliceNDice) snd).getFooterRepeating(false));
            table.setElementAtZone(footer, new Zone(CapType.BODY, CapType.FOOTER));
        }

        // The row axis receives every non-measure expression in element order. Measures live only
        // in cells and are never placed on the axis here.
        IRSAxis axis = table.getRowAxis();
        // Column counter shared by the header, footer and body cells of each element. Every
        // element takes a column, hidden or not, so column i is always the element at position i
        // in the zone.
        int i = 0;
        // Maps each element's original id to the body cell created for it; the caller gets this
        // mapping in the result.
        Map<ElementId, IRSReportElement> mapping = new HashMap<>();

        for (SliceNDiceElement element : elements)
        {
            IFormulaExpression expr = element.getExpression();
            // A null expression still produces a body cell, but it is not put on the axis.
            if (expr != null && expr.getQualification() != ExpressionQualification.MEASURE)
            {
                axis.getExpressions().add(expr);
            }
            if (header != null)
            {
                IRSCell headercell = null;
                IRSCell oldHeardercell = null;
                // The element's own cloned name-of cell is preferred as the header source, and
                // break information is cleared on the copy. Without it, the matching header cell
                // is looked up in the original block and cloned as it is.
                if (element.getClonedNameOfCell() != null)
                {
                    headercell = (IRSCell) element.getClonedNameOfCell().clone();
                    oldHeardercell = element.getClonedNameOfCell();
                    clearCellInfo(headercell);
                }
                else
                {
                    oldHeardercell = findCellZoneBySliceNDice(element, CapType.HEADER);
                    if (oldHeardercell != null)
                    {
                        headercell = (IRSCell) oldHeardercell.clone();
                    }
                }
                // No header cell is placed when neither source gave one, so that column's header
                // stays empty.
                if (headercell != null)
                {
                    header.getChildren().add(headercell);
                    headercell.setRow(0);
                    headercell.setColumn(i);
                    headercell.setColumnSpan(1);
                    // The header cell keeps its original text when it had some. Otherwise its
                    // expression becomes NAMEOF of the element expression, which is null when the
                    // expression has no single dictionary expression.
                    if (oldHeardercell != null && oldHeardercell.getCellContent().getText() != null)
                    {
                        headercell.getCellContent().setText(
                                oldHeardercell.getCellContent().getText());
                    }
                    else
                    {
                        headercell.getCellContent().setExpression(nameOf(table.getStructure(), expr));
                    }

                    // A hidden element hides both the header cell and the header's column setting
                    // at i. The column setting is read right after the cell at column i was added.
                    if (element.getBooleanProperty(ElementProperty.HIDDEN))
                    {
                        headercell.setHide(true);
                        ((IColumnSetting) header.getColumnSettings().get(i)).setHide(true);
                    }

                }

            }

            if (footer != null)
            {

                // findCellZoneBySliceNDice returns a new empty cell when the original block was a
                // visualization or when the element has no cloned cells. In those cases the footer
                // gets an empty cell at this column.
                IRSCell oldFooter = findCellZoneBySliceNDice(element, CapType.FOOTER);
                if (oldFooter != null)
                {
                    IRSCell footercell = (IRSCell) oldFooter.clone();
                    footer.getChildren().add(footercell);
                    footercell.setRow(0);
                    footercell.setColumn(i);
                    footercell.setColumnSpan(1);
                    // Text wins over expression, as for headers, so a footer label from the
                    // original block is kept word for word.
                    if (oldFooter.getCellContent().getText() != null)
                    {
                        footercell.getCellContent().setText(oldFooter.getCellContent().getText());
                    }
                    else
                    {
                        footercell.getCellContent().setExpression(
                                oldFooter.getCellContent().getExpression());
                    }
                    if (element.getBooleanProperty(ElementProperty.HIDDEN))
                    {
                        footercell.setHide(true);
                        ((IColumnSetting) footer.getColumnSettings().get(i)).setHide(true);
                    }
                }

            }
            IRSCell bodycell = null;
            // A cloned body cell keeps its expression, style and alerters from the original block,
            // and only its break duplicate settings are cleared. A new cell gets the element
            // expression and alerters.
            if (element.getClonedCell() != null)
            {
                bodycell = (IRSCell) element.getClonedCell().clone();
                clearCellInfo(bodycell);
            }
            else
            {
                bodycell = Core.create(IRSCell.class, structure);
                bodycell.getCellContent().setExpression(expr);
                if (!element.getAlerters().isEmpty())
                {
                    bodycell.getAlerters().addAll(element.getAlerters());
                }
            }
            // The element's format is applied in both cases, so it overrides any format on the
            // cloned cell.
            bodycell.getCellContent().setFormatNumber(element.getFormatNumber());
            body.getChildren().add(bodycell);
            bodycell.setRow(0);
            bodycell.setColumn(i);
            bodycell.setColumnSpan(1);
            // A hidden element keeps its body column but marks both the cell and the body column
            // setting hidden.
            if (element.getBooleanProperty(ElementProperty.HIDDEN))
            {
                bodycell.setHide(true);
                ((IColumnSetting) body.getColumnSettings().get(i)).setHide(true);
            }
            // If two elements share an original id, the later element's cell replaces the earlier
            // one in the mapping.
            mapping.put(element.getOriginalId(), bodycell);
            i++;
        }

        // With an empty zone, a placeholder cell is added to the body and, when present, the
        // header so the table has at least one column. The footer stays empty.
        if (body.getChildren().isEmpty())
        {
            if (header != null)
            {
                fillWithEmptyCell(header);
            }
            fillWithEmptyCell(body);
        }
        // Sorts are created after all axis expressions are in place because createAxisSort keeps a
        // sort only when its expression is on the axis, is a measure found in the specification,
        // or is a ranking sort. Other sorts are dropped from the specification list.
        createAxisSort(zone.getSortElements(), axis, snd);

        // Break zones come next, built against the row axis, and breaks whose expressions left the
        // axis are pruned from the zone.
        createSimpleTableBreakZones(zone, table, true);
        // Calculations are added once break zones exist. The first separator of a break that asks
        // for one is added last.
        createCalculations(context, zone, table);
        addFirstBreakSeparator(zone, table);
        // Rescans every wob child, including wobs that break zones and calculations added. Any
        // column that holds a hidden cell gets a hidden column setting in that wob.
        for (IRSReportElement element : table.getChildren())
        {
            if (element instanceof IRSWob)
            {
                MovableList<IColumnSetting> colSetting = ((IRSWob) element).getColumnSettings();
                // The cell matrix is read with the flag true, and every non-null cell in it is
                // checked for the hidden flag.
                List<List<IRSCell>> celllists = WobUtils.getCellMatrix((IRSWob) element, true);
                List<Integer> indexesToHide = new ArrayList<>();
                for (List<IRSCell> list : celllists)
                {
                    for (IRSCell cell : list)
                    {
                        if (cell != null && cell.isHide())
                        {
                            indexesToHide.add(cell.getColumn());
                        }
                    }
                }
                // Repeated indexes are harmless because each one only sets the same column setting
                // hidden again.
                for (Integer index : indexesToHide)
                {
                    ((IColumnSetting) colSetting.get(index)).setHide(true);
                }
            }
        }
        return new SNDBlockCreationResult(table, mapping);
    }

    private static boolean addOneElementOnForm(IContext context, IRSForm form,
            SliceNDiceElement element, int index)
    {
        // Picks the form body strip at index. If that strip is not an empty row, a new row is
        // inserted first so the element gets a row of its own.
        ZoneStrip zoneStrip = new ZoneStrip(null, CapType.BODY, true);
        // Get the strip where the snd element is inserted
        TableElementStrip addstrip = rblockhelper.getStrip(zoneStrip, index);
        // A row counts as free only when it has elements and each of them is an empty cell without
        // the separator tag. A strip with no elements is not reused.
        if (!isEmptyRow(form, addstrip))
        {
            // Insert a blank row for the snd element, never after the separator
            TableElementStrip refStrip = getRefStrip(form, addstrip);
            // When the reference strip is the separator row, null is passed as the reference to
            // insertRowColumn instead.
            if (isFormSeparator(form, refStrip))
            {
                refStrip = null;
            }
            rblockhelper.insertRowColumn(form, addstrip, refStrip);
        }
        // The name and value cells are then filled. The method returns true in every case, so
        // callers cannot tell a reused row from an inserted one.
        setSNDElementInForm(context, form, element, addstrip);
        return true;
    }

    /**
     * Tests only the first element on the strip, which must exist because get(0) throws on an
     * empty list. The strip is the separator when that element's class tag contains
     * ia-form-separator.
     */
    private static boolean isFormSeparator(IRSForm form, TableElementStrip strip)
    {
        List<IRSReportElement> elementsOnStrip = ReportBlockUtils.getElementsOnStrip(form, strip,
                3);
        if (elementsOnStrip.get(0).getClassTag().contains("ia-form-separator"))
        {
            return true;
        }
        return false;
    }

    /**
     * Example: a row with an empty name cell and an empty value cell returns true. A row holding
     * the separator, or any cell with content, returns false, and a strip with no elements also
     * returns false.
     */
    private static boolean isEmptyRow(IRSForm form, TableElementStrip strip)
    {
        List<IRSReportElement> elementsOnStrip = ReportBlockUtils.getElementsOnStrip(form, strip,
                3);

        if (!elementsOnStrip.isEmpty())
        {
            for (IRSReportElement element : elementsOnStrip)
            {
                // Every element on the strip is cast to a cell, so a form strip is expected to
                // hold only cells.
                IRSCell cell = (IRSCell) element;
                if (cell.getCellContent().getContentType() == ContentType.NONE
                        && !cell.getClassTag().contains("ia-form-separator"))
                {
                    // Go ahead, this is a blank cell
                }
                else
                {
                    // invalid
                    return false;
                }
            }
            // all elements are cells, and all cells are empty, this is a valid
            // empty row
            return true;
        }
        // no elements on this row, so its not empty
        return false;
    }

    private static boolean addOneElementOnFormAndAxis(IContext context, IRSForm form,
            SliceNDiceElement element, int index)
    {
        // Forms use only the row axis. If the form has none, nothing changes and false is
        // returned.
        IRSAxis axis = form.getRowAxis();
        if (axis != null)
        {
            IFormulaExpression expr = element.getExpression();
            // The expression goes on the axis even when the element is hidden. Only visible
            // elements get cells, and only they can make the method return true.
            addExpressionOnAxis(expr, axis, index);
            if (!element.getBooleanProperty(ElementProperty.HIDDEN))
            {
                return addOneElementOnForm(context, form, element, index);
            }
        }
        return false;
    }

    /**
     * Measures and constants never go on an axis. Example: with two axis expressions, index 1
     * inserts before the second and index 5 appends at position 2.
     */
    private static void addExpressionOnAxis(IFormulaExpression expr, IRSAxis axis, int index)
    {
        if (expr != null && expr.getQualification() != ExpressionQualification.MEASURE
                && !expr.isConstant())
        {
            if (index < axis.getExpressions().size())
            {
                axis.getExpressions().add(index, expr);
            }
            else
            {
                axis.getExpressions().add(expr);
            }
        }
    }

    /*
     * Find out if the cells of a strip are all empty.
     */
    private static boolean isEmptyCellsStrip(IRSReportBlock block, TableElementStrip strip)
    {
        List<IRSReportElement> cells = ReportBlockUtils.getElementsOnStrip(block, strip,
                3);
        if (cells.isEmpty())
        {
            return false;
        }
        // The zone in the body band for this strip is built from its orientation. A row strip
        // gives BODY then the strip type, and a column strip gives the strip type then BODY.
        boolean isrowstrip = strip.getZonestrip().isRowStrip();

        Zone zone = null;
        // on recherche la cellule du strip qui appartient à la zone body
        if (isrowstrip)
        {
            zone = new Zone(CapType.BODY, strip.getZonestrip().getType());
        }
        else
        {
            zone = new Zone(strip.getZonestrip().getType(), CapType.BODY);
        }

        // For a crosstab whose zone is the default body zone, only body cells whose row or column
        // equals the strip index are checked. Other cases check every cell returned for the strip.
        if (block instanceof RSXTable && zone.equals(new Zone()))
        {
            Collection<? extends IRSReportElement> children = block.getElementAtZone(zone)
                    .getChildren();
            for (IRSReportElement element : children)
            {
                // All children of the body wob are cast to cells, so the body is expected to hold
                // only cells.
                IRSCell tablecell = (IRSCell) element;
                if (isCellOnStrip(tablecell, strip)
                        && tablecell.getCellContent().getContentType() != ContentType.NONE)
                {
                    return false;
                }
            }
        }
        else
        {
            for (IRSReportElement cell : cells)
            {
                IRSCell tablecell = (IRSCell) cell;
                if (tablecell.getCellContent().getContentType() != ContentType.NONE)
                {
                    return false;
                }
            }
        }

        return true;

    }

    // Look if the cell is on the current strip
    private static boolean isCellOnStrip(IRSCell cell, TableElementStrip strip)
    {
        // Row strips compare the cell's row and column strips compare its column, both against the
        // strip index.
        if (strip.getZonestrip().isRowStrip())
        {
            return cell.getRow() == strip.getIndex();
        }
        else
        {
            return cell.getColumn() == strip.getIndex();
        }
    }

    /*
     * Set a snd element in the given block on the given strip.
     */
    private static void setSNDElementInSimpleTable(IContext context, IRSReportBlock block,
            SliceNDiceElement element, TableElementStrip addstrip)
    {
        // The strip may cross several zones, and each cell is handled according to the zone it
        // belongs to.
        List<IRSReportElement> cells = ReportBlockUtils.getElementsOnStrip(block, addstrip,
                3);
        // The default Zone is the body zone, the same zone getBodyZone returns for simple tables.
        Zone bodyzone = new Zone();
        boolean isrowstrip = addstrip.getZonestrip().isRowStrip();

        for (IRSReportElement cell : cells)
        {
            if (cell instanceof IRSCell)
            {
                IRSCell tablecell = (IRSCell) cell;
                // Body cells get the element's expression, format, style and alerters. Alerters
                // are added to whatever the cell already has.
                if (rblockhelper.isBelongToZone(tablecell, bodyzone))
                {
                    tablecell.getCellContent().setExpression(element.getExpression());
                    tablecell.getCellContent().setFormatNumber(element.getFormatNumber());
                    if (element.getCellStyle() != null)
                    {
                        IPropertyBag propertybag = propertyservice.getPropertyBag(context,
                                element.getCellStyle());
                        propertyservice.setPropertiesIfChanged(tablecell, propertybag, TableTool
                                .getStyleSet());
                    }
                    if (!element.getAlerters().isEmpty())
                    {
                        tablecell.getAlerters().addAll(element.getAlerters());
                    }
                }
                else
                {
                    Zone headerzone = rblockhelper.getCellBelongZone(tablecell);

                    // The && operators bind tighter than ||. The test is therefore: a row strip in
                    // the HEADER then BODY zone, or a column strip in the BODY then HEADER zone.
                    // Cells in other zones, such as footers, are left alone.
                    if (isrowstrip && headerzone.getHType() == CapType.HEADER
                            && headerzone.getVType() == CapType.BODY
                            || !isrowstrip && headerzone.getHType() == CapType.BODY
                            && headerzone.getVType() == CapType.HEADER)
                    {
                        // The header cell's caption is the NAMEOF formula, styled with the
                        // element's name-of style and given its name-of alerters.
                        tablecell.getCellContent().setExpression(
                                nameOf(block.getStructure(), element.getExpression()));
                        if (element.getNameOfCellStyle() != null)
                        {
                            IPropertyBag propertybag = propertyservice.getPropertyBag(context,
                                    element.getNameOfCellStyle());
                            propertyservice.setPropertiesIfChanged(tablecell, propertybag,
                                    TableTool.getStyleSet());
                        }
                        if (!element.getNameOfCellAlerters().isEmpty())
                        {
                            tablecell.getAlerters().addAll(element.getNameOfCellAlerters());
                        }
                    }
                }

            }
        }
    }

    private static void setSNDElementInForm(IContext context, IRSForm form,
            SliceNDiceElement element, TableElementStrip addstrip)
    {
        // The body of the form is assumed to be a wob, because the cast below fails otherwise.
        IRSWob body = (IRSWob) form.getBody();
        //We must add a column which will containe all the alerters, objects, formulas
        if (body.getColumnCount() < 2)
        {
            // Inserts a column at index 1 with column 0 as reference, so a form with a single
            // column gains the value column before the row is filled.
            ZoneStrip zoneStrip = new ZoneStrip(new Zone(), false);
            TableElementStrip addColStrip = new TableElementStrip(zoneStrip, 1);
            TableElementStrip refStrip = new TableElementStrip(zoneStrip, 0);
            rblockhelper.insertRowColumn(form, addColStrip, refStrip);
        }

        //The cell which will have the objects, formulas. It will be the second column (the index = 1)
        List<IRSReportElement> cells = ReportBlockUtils.getElementsOnStrip(form, addstrip,
                3);

        // Column 1 receives the value. Column 0 receives the caption and the ia-form-header tag,
        // and cells in any other column are left as they are.
        for (IRSReportElement cell : cells)
        {
            if (cell instanceof IRSCell)
            {
                if (cell.getColumn() == 1)
                {
                    IRSCell tablecell = (IRSCell) cell;
                    tablecell.getCellContent().setExpression(element.getExpression());
                    tablecell.getCellContent().setFormatNumber(element.getFormatNumber());
                    if (element.getCellStyle() != null)
                    {
                        IPropertyBag propertybag = propertyservice.getPropertyBag(context,
                                element.getCellStyle());
                        propertyservice.setPropertiesIfChanged(tablecell, propertybag, TableTool
                                .getStyleSet());
                    }
                    if (!element.getAlerters().isEmpty())
                    {
                        tablecell.getAlerters().addAll(element.getAlerters());
                    }
                }
                else if (cell.getColumn() == 0)
                {
                    IRSCell headerCell = (IRSCell) cell;
                    headerCell.getCellContent().setExpression(
                            nameOf(form.getStructure(), element.getExpression()));
                    if (element.getNameOfCellStyle() != null)
                    {
                        IPropertyBag propertybag = propertyservice.getPropertyBag(context,
                                element.getNameOfCellStyle());
                        propertyservice.setPropertiesIfChanged(headerCell, propertybag, TableTool
                                .getStyleSet());
                    }
                    relemhelper.addTag(headerCell, "ia-form-header");
                    if (!element.getNameOfCellAlerters().isEmpty())
                    {
                        headerCell.getAlerters().addAll(element.getNameOfCellAlerters());
                    }
                }
            }
        }

    }

    /*
     * Ensure that the header and the default zone exists..
     */
    private static void ensureZoneExists(IRSReportBlock block, ZoneStrip zonestrip)
    {
        // Collects every zone that crosses the strip. New wobs are created only when neither the
        // default body zone nor any header zone on it already holds an element.
        List<Zone> zones = ReportBlockUtils.getZonesOnStrip(block, zonestrip);
        boolean addDefaultZones = true;
        for (Zone zone : zones)
        {
            // Finding any existing body or header wob stops the scan. In that case no zone is
            // created, even if other header zones on the strip are still missing.
            if (zone.equals(new Zone()) && block.getElementAtZone(zone) != null)
            {
                addDefaultZones = false;
                break;
            }
            if ((zone.getHType() == CapType.HEADER || zone.getVType() == CapType.HEADER)
                    && block.getElementAtZone(zone) != null)
            {
                addDefaultZones = false;
                break;
            }
        }
        if (addDefaultZones)
        {
            // Creates empty wobs for the default body zone and for every header zone on the strip
            // that lacks one. Example: a table whose last column was removed gets new body and
            // header wobs before insertRowColumn adds cells to them.
            for (Zone zone : zones)
            {
                if (zone.equals(new Zone()))
                {
                    if (block.getElementAtZone(zone) == null)
                    {
                        IRSWob wob = Core.create(IRSWob.class, block.getStructure());
                        block.setElementAtZone(wob, zone);
                    }
                }
                if (zone.getHType() == CapType.HEADER || zone.getVType() == CapType.HEADER)
                {
                    if (block.getElementAtZone(zone) == null)
                    {
                        IRSWob wob = Core.create(IRSWob.class, block.getStructure());
                        block.setElementAtZone(wob, zone);
                    }
                }

            }
        }
    }

    /*
     * Add one snd elements to a simple table. We need the index of the element
     * in the snd zone to locate the element in the block and not in the axis.
     */
    private static boolean addOneSndElementToSimpleTable(IContext context, IRSReportBlock block,
            SliceNDiceElement element, int index)
    {
        // Hidden elements get no cell here; their axis expression is handled by the caller.
        if (element.getBooleanProperty(ElementProperty.HIDDEN))
        {
            return false;
        }

        // Horizontal tables lay elements out on body row strips, and all other report blocks on
        // body column strips.
        boolean isrowstrip = block instanceof IRSHTable;
        ZoneStrip zonestrip = isrowstrip ? ZoneStrip.GLOBALBODYROWSTRIP
                : ZoneStrip.GLOBALBODYCOLUMNSTRIP;

        TableElementStrip addstrip = rblockhelper.getStrip(zonestrip, index);

        // An empty strip at index is reused in place. Otherwise a new strip is inserted next to
        // the reference strip, and that strip is then filled.
        if (isEmptyCellsStrip(block, addstrip))
        {
            setSNDElementInSimpleTable(context, block, element, addstrip);
        }
        else
        {
            TableElementStrip refStrip = getRefStrip(block, addstrip);
            // Zones are ensured before insertion so that insertRowColumn has body and header wobs
            // to add cells into.
            ensureZoneExists(block, zonestrip);

            rblockhelper.insertRowColumn(block, addstrip, refStrip);
            setSNDElementInSimpleTable(context, block, element, addstrip);
        }

        // Manage break duplicates

        List<IGenericBreak> breaks = BreakUtils.getAllBreaksList(block.getAxis(0));

        // Handles break duplicates only for the first break on axis 0 whose expression is the
        // element's expression. Later matching breaks are ignored because the loop breaks after
        // the first.
        for (IGenericBreak b : breaks)
        {
            if (breakHelper.isBreakExpression(b, element.getExpression()))
            {
                Zone z;
                if (isrowstrip)
                {
                    // The break footer zone sits in the footer band. For a row strip it is FOOTER
                    // then the strip type, keyed by this break and the strip's break; a column
                    // strip mirrors the order.
                    z = new Zone(CapType.FOOTER, zonestrip.getType(), b, zonestrip.getBreak());
                }
                else
                {
                    z = new Zone(zonestrip.getType(), CapType.FOOTER, zonestrip.getBreak(), b);
                }
                IRSReportElement footer = block.getElementAtZone(z);
                if (footer instanceof IRSWob)
                {
                    IRSCell cell;
                    if (isrowstrip)
                    {
                        // The footer cell at the element's position is row index, column 0 for row
                        // strips and row 0, column index for column strips. It is filled only when
                        // it is still empty, so existing footer content is kept.
                        cell = WobUtils.getCellAt((IRSWob) footer, index, 0);
                    }
                    else
                    {
                        cell = WobUtils.getCellAt((IRSWob) footer, 0, index);
                    }
                    if (cell != null && cell.getCellContent().getContentType() == ContentType.NONE)
                    {
                        cell.getCellContent().setExpression(element.getExpression());
                        cell.getCellContent().setFormatNumber(element.getFormatNumber());
                        if (element.getClonedCell() != null)
                        {
                            // The cloned cell's content kind is copied to the footer cell after
                            // the expression is set, so the footer shows the expression the same
                            // way the original cell did.
                            cell.getCellContent().setContentWhat(
                                    element.getClonedCell().getCellContent().getContentWhat());
                        }
                    }
                }

                // Body
                IRSReportElement body = block.getElementAtZone(new Zone());
                if (body instanceof IRSWob)
                {
                    for (IRSReportElement c : body.getChildren())
                    {
                        // Only body cells at the element's index that hold the element's
                        // expression are marked. Each gets the break on the matching direction and
                        // is set to REMOVE duplicates, so repeated values under that break are not
                        // shown.
                        if (isrowstrip && c.getRow() == index || !isrowstrip && c.getColumn() == index)
                        {
                            if (c instanceof IRSCell
                                    && formulaService.compareFormula(element.getExpression(),
                                            ((IRSCell) c).getCellContent().getExpression(), true))
                            {
                                if (isrowstrip)
                                {
                                    c.setHorizontalBreak(b);
                                }
                                else
                                {
                                    c.setVerticalBreak(b);
                                }
                                c.setBreakDuplicateInfoType(BreakDuplicateType.REMOVE);
                            }
                        }
                    }
                }
                break;
            }

        }
        // Returns true whenever the element was visible, whether or not a break matched.
        return true;
    }

    /**
     * Example: adding at index 3 uses strip 2 as the reference. At index 0 the reference is strip
     * 0 when it already holds elements and null when the block has none there.
     */
    private static TableElementStrip getRefStrip(IRSReportBlock block, TableElementStrip addstrip)
    {
        TableElementStrip refStrip = null;
        int index = addstrip.getIndex();
        ZoneStrip zonestrip = addstrip.getZonestrip();
        if (index > 0)
        {
            refStrip = rblockhelper.getStrip(zonestrip, index - 1);
        }
        else
        {
            if (!rblockhelper.getElementsOnStrip(block, addstrip, 0).isEmpty())
            {
                refStrip = rblockhelper.getStrip(zonestrip, 0);
            }
        }
        return refStrip;
    }

    /*
     * Add one snd element to a simple table and the corresponding axis. The
     * index is the index of the element in the snd zone.
     */
    private static boolean addOneSndElementToSimpleTableAndAxis(IContext context,
            IRSReportBlock block, SliceNDiceElement element, int index)
    {
        // The row axis is preferred, which is the axis createVTable fills. A block without one,
        // such as the horizontal table built with its column axis, falls back to the column axis.
        IRSAxis axis = block.getRowAxis() != null ? block.getRowAxis() : block.getColumnAxis();
        if (axis != null)
        {
            IFormulaExpression expr = element.getExpression();
            // The axis insertion uses the element's position in the zone, which equals its axis
            // position only while every earlier element is a non-measure, non-constant expression
            // on that axis.
            addExpressionOnAxis(expr, axis, index);
            if (!element.getBooleanProperty(ElementProperty.HIDDEN))
            {
                return addOneSndElementToSimpleTable(context, block, element, index);
            }
        }
        return false;
    }

    /*
     * Add one element to the visu. The index is the index of the element in the
     * snd zone.
     */
    private static boolean addOneSndElementToVisu(IContext context,
            IRSVisualization block, SliceNDiceZoneType zonetype, int index, ISliceNDiceElement sndelem)
    {
        // Returns true when a feed matches the zone type id, whether the element was hidden or
        // added. It returns false when no feed matches, and the block is then unchanged.
        List<IFeed> feeds = vizService.getFeeds(context, block);
        for (IFeed feed : feeds)
        {
            if (feed.getID().equals(zonetype.getID()))
            {
                // A hidden element is registered with FeedHelper under the feed id and design-view
                // placement id and is not put in the feed's expressions.
                if (sndelem.isHidden())
                {
                    FeedHelper.getInstance().hideExpressionInFeed(context, block,
                            new HiddenExpression(sndelem.getExpression(), feed.getID(), feed
                                    .getDesignViewPlacementID()));
                }
                else
                {
                	
                	// The index is passed straight to List.add, so a non-negative index must not
                	// exceed the feed's current expression count.
                	if(index > -1)
                		//si index > -1 alors ajout à l'index donné en paramètre
                		//si index == -1 alors l'index ne rentre pas en compte 
                		feed.getExpressions().add(index, sndelem.getExpression());
                	else
                		feed.getExpressions().add(sndelem.getExpression());
                }
                return true;
            }

        }
        return false;
    }
    
    /**
     * Unlike the visualization path, the element's hidden flag is not consulted here, so every
     * element given is placed in the feed.
     */
    private static boolean addOneSndElementToCustomElement(IContext context,
            IRSCustomElement customElement, SliceNDiceZoneType zonetype, int index, ISliceNDiceElement sndelem)
    {
        List<IFeed> feeds = (vizService.getFeeds(context, customElement));
        for (IFeed feed : feeds)
        {
            if (feed.getID().equals(zonetype.getID()))
            {
                if (index > -1)
                {
                    feed.getExpressions().add(index, sndelem.getExpression());
                }
                else
                {
                    feed.getExpressions().add(sndelem.getExpression());
                }
                return true;
            }

        }
        return false;
    }


    /*
     * Unhide one element removed from the block and undeleted...
     */
    private static void unhideOneSndElementToVisu(IContext context, IRSVisualization block,
            SliceNDiceZoneType zonetype, int index, ISliceNDiceElement sndelem)
    {
        // Re-adds an element that was hidden. The index is clamped to the feed size, so index 7 on
        // a feed with 3 expressions appends at position 3.
        List<IFeed> feeds = vizService.getFeeds(context, block);
        IFeed thefeed = null;
        for (IFeed feed : feeds)
        {
            if (feed.getID().equals(zonetype.getID()))
            {

                feed.getExpressions().add(Math.min(index, feed.getExpressions().size()),
                        sndelem.getExpression());
                thefeed = feed;
                break;
            }
        }
        // After the expression is back in its feed, the first hidden entry for the same feed with
        // a matching formula is dropped. The method returns at once, so the index loop never runs
        // on past the removal.
        if (thefeed != null)
        {
            List<HiddenExpression> hexprs = viztool.getHiddenExpressions(context, block);
            for (int i = 0; i < hexprs.size(); i++)
            {
                HiddenExpression hexpr = hexprs.get(i);
                if (hexpr.feedID.equals(thefeed.getID())
                        && formulaService.compareFormula(hexpr.expression, sndelem.getExpression(),
                                true))
                {
                    hexprs.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Maps a zone type to the wob that holds its cells. A crosstab maps BODY to the default zone,
     * HORIZONTAL to BODY then HEADER and VERTICAL to HEADER then BODY; any other crosstab zone
     * type gives null. All other block kinds use the default zone.
     */
    private static Zone getBodyZone(SliceNDiceType sndtype, SliceNDiceZoneType zonetype)
    {
        Zone zone = null;
        if (sndtype == SliceNDiceType.XTABLE)
        {
            if (zonetype == SliceNDiceZoneType.BODY)
            {
                zone = new Zone();
            }
            else if (zonetype == SliceNDiceZoneType.HORIZONTAL)
            {
                zone = new Zone(CapType.BODY, CapType.HEADER);
            }
            else if (zonetype == SliceNDiceZoneType.VERTICAL)
            {
                zone = new Zone(CapType.HEADER, CapType.BODY);
            }
        }
        else
        {
            zone = new Zone();
        }
        return zone;
    }

    /**
     * Add back a snd element into the block.
     * 
     * @param block
     * @param snd
     * @param element
     */
    static void addOneSndElementToTableOrVizu(IContext context, IRSDynamicBlock block,
            SliceNDice snd, SliceNDiceElement element)
    {
        // Looks up which zone holds the element by identity, then counts its position among all
        // elements of that zone, hidden ones included. That count is the strip index, matching the
        // layout the builders use.
        SliceNDiceZoneType thiszonetype = findElementZoneType(snd, element);
        List<ISliceNDiceElement> elemsonzone = snd.getZone(thiszonetype).getElements();
        boolean found = false;
        int i = 0;
        for (ISliceNDiceElement elem : elemsonzone)
        {
            if (elem == element)
            {
                found = true;
                break;
            }
            i++;
        }

        // Nothing happens when the element is not in its zone. The axis is never touched here,
        // since hiding kept the expression on the axis.
        if (found)
        {
            switch (snd.getType())
            {
                case VTABLE:
                case HTABLE:
                {
                    addOneSndElementToSimpleTable(context, (IRSReportBlock) block, element, i);
                    break;
                }
                case FORM:
                {
                    addOneElementOnForm(context, (IRSForm) block, element, i);
                    break;
                }   
                case XTABLE:
                    addOneSndElementToXTable(context, (IRSXTable) block, thiszonetype, element, i);
                    break;
                case VISUALIZATION:
                    // Visualizations put the expression back into its feed and drop it from the
                    // hidden list. Custom elements do nothing, because hiding left them unchanged.
                    unhideOneSndElementToVisu(context, (IRSVisualization) block, thiszonetype, i, element);
                    break;
                case CUSTOM_ELEMENT:
                    break;
                default:
                    throw new UnsupportedOperationException();
            }

        }

    }

    /**
     * Hide a snd element from the block
     * 
     * @param block
     * @param snd
     * @param element
     */
    static void hideOneSndElementFromTableOrVizu(IContext context, IRSDynamicBlock block,
            SliceNDice snd, SliceNDiceElement element)
    {
        // Acts only when the element already carries the HIDDEN property, so callers must set the
        // property before calling.
        if (element.getBooleanProperty(ElementProperty.HIDDEN))
        {
            SliceNDiceZoneType thiszonetype = findElementZoneType(snd, element);
            List<ISliceNDiceElement> elemsonzone = snd.getZone(thiszonetype).getElements();
            boolean found = false;
            int i = 0;
            for (ISliceNDiceElement elem : elemsonzone)
            {
                if (elem == element)
                {
                    found = true;
                    break;
                }
                i++;
            }
            if (found)
            {
                // Visualizations move the expression from the feed to the hidden list, custom
                // elements are left unchanged, and table-like blocks empty the element's cell.
                if (snd.getType() == SliceNDiceType.VISUALIZATION)
                {
                    hideOneSndElementFromVizu(context, (IRSVisualization) block,
                            thiszonetype, element);
                    return;
                }
                if (snd.getType() == SliceNDiceType.CUSTOM_ELEMENT)
                {
                    return;
                }
                hideOneSndElementFromTable(context, (IRSReportBlock) block, snd, thiszonetype,
                        element, i);
            }
        }
    }

    /**
     * Sets the format of a snd element in the block. If the element does not
     * yet have an instantiated cell or does not yet have an assigned feed, then
     * setting the format number is only done at creation time.
     * 
     * 
     * @param context
     *            the context.
     * @param block
     *            the block.
     * @param snd
     *            the snd instance.
     * @param element
     *            the element to modify.
     * @param formatNumber
     *            the format number.
     */
    static void setFormatNumber(IContext context, IRSDynamicBlock block, SliceNDice snd,
            SliceNDiceElement element, IFormatNumber formatNumber)
    {
        // Hidden elements are skipped; their format is applied when they are shown again or at the
        // next creation.
        if (element.getBooleanProperty(ElementProperty.HIDDEN))
        {
            return;
        }
        // A null zone type means the element belongs to no zone of the specification, and the
        // block is then left unchanged.
        SliceNDiceZoneType zonetype = findElementZoneType(snd, element);
        if (zonetype != null)
        {
            if (block instanceof IRSReportBlock)
            {
                IRSReportBlock reBlock = (IRSReportBlock) block;
                // Only elements with a cloned cell are updated in tables. The cloned cell's row
                // and column locate the live cell in the body zone for the zone type, so the block
                // layout must still match the positions the element was cloned from.
                IRSCell cellinelem = element.getClonedCell();
                if (cellinelem != null)
                {
                    // only do it if we previously created the cell (i.e. only
                    // for table instances).
                    Zone zone = getBodyZone(snd.getType(), zonetype);
                    IRSWob body = (IRSWob) reBlock.getElementAtZone(zone);
                    IRSCell cellinbody = rblockhelper.getCellAt(body, cellinelem.getRow(),
                            cellinelem.getColumn());
                    if (cellinbody != null)
                    {
                        cellinbody.getCellContent().setFormatNumber(formatNumber);
                    }
                }
            }
            else if (block instanceof IRSVisualization)
            {
                // Visualizations keep formats per feed and expression through FeedHelper, keyed by
                // the zone type id and the element's expression.
                RSVisualization viz = Check.isInstanceOf(block, RSVisualization.class, "block");
                FeedHelper.getInstance().setFormatNumber(viz, zonetype.getID(),
                        element.getExpression(), element.getFormatNumber());
            }
            else if (block instanceof IRSCustomElement)
            {
                RSCustomElementImpl customElement = Check.isInstanceOf(block, RSCustomElementImpl.class, "block");
                // Custom elements keep formats on data containers in the element's cache. The
                // first container of the feed whose data expression matches the element's
                // expression gets the format.
                CustomElementVisualizationServiceDelegate serviceDelegate = new CustomElementVisualizationServiceDelegate();
                CustomElementCache cache = serviceDelegate.getCache(context, customElement);
                List<CustomElementDataContainer> dataContainers = cache.getDataContainers(zonetype.getID());
                for (CustomElementDataContainer customElementDataContainer : dataContainers)
                {
                    if (formulaService.compareFormula(customElementDataContainer.getDataExpressionFormula(), element.getExpression(), true))
                    {
                        customElementDataContainer.setFormatNumber(formatNumber);
                        break;
                    }
                }
            }
        }
    }

    /*
     * methods for simple tables
     */

    private static SliceNDiceZoneType findElementZoneType(SliceNDice snd, SliceNDiceElement element)
    {
        // Scans every zone by identity and keeps the last match. The result is null when no zone
        // holds the element, and callers that use it as a zone key must allow for that.
        Set<SliceNDiceZoneType> zonetypes = snd.getZoneTypes();
        SliceNDiceZoneType thiszonetype = null;
        for (SliceNDiceZoneType zonetype : zonetypes)
        {
            List<ISliceNDiceElement> elements = snd.getZone(zonetype);
            for (ISliceNDiceElement elem : elements)
            {
                if (elem == element)
                {
                    thiszonetype = zonetype;
                }
            }
        }
        return thiszonetype;
    }

    /**
     * Hide the corresponding cell (i.e. set it to empty type and clean
     * everything up)
     * 
     * @param block
     * @param element
     * @param index
     *            the index of the corresponding element in the list of elements
     *            of the snd.
     */
    private static boolean hideOneSndElementFromTable(IContext context, IRSReportBlock block,
            SliceNDice snd, SliceNDiceZoneType zonetype, SliceNDiceElement element, int index)
    {
        // Elements without a cloned cell have no known position in the block, so nothing is hidden
        // and false is returned.
        IRSCell cellinelem = element.getClonedCell();
        if (cellinelem == null)
            return false;
        SliceNDiceZone sndzone = (SliceNDiceZone) snd.getZone(zonetype);
        Zone zone = getBodyZone(snd.getType(), zonetype);
        IRSWob body = (IRSWob) block.getElementAtZone(zone);

        // The live cell is found at the cloned cell's row and column inside the body zone for this
        // zone type.
        IRSCell cellinbody = rblockhelper.getCellAt(body, cellinelem.getRow(), cellinelem
                .getColumn());
        boolean isRowColRemoved = false;

        if (cellinbody != null)
        {
            // remove from calculation
            List<ICalculationElement> calcelems = sndzone.internalGetCalculations();
            // Only the first calculation based on the element's expression is removed from the
            // zone. Removing during the for-each is followed at once by break, so the iteration
            // never continues past the change.
            for (ICalculationElement calcelem : calcelems)
            {
                IFormulaExpression basedon = calcelem.getBasedOnExpression();
                if (basedon != null
                        && formulaService.compareFormula(basedon, element.getExpression(), true))
                {
                    // we found the calc to remove
                    calcelems.remove(calcelem);
                    break;
                }
            }
            // Row and column counts are taken before and after the cell expression is removed.
            // Example: three columns before and two after gives true.
            int nbRows = body.getRowSettings().size();
            int nbCols = body.getColumnSettings().size();
            ReportBlockExpressionUtils.removeTableCellExpression(cellinbody);
            isRowColRemoved = nbRows > body.getRowSettings().size()
                    || nbCols > body.getColumnSettings().size();
            // remove generated intermediate zone if it's empty

            Zone bodyzone = new Zone();
            // Zones whose wob became empty are collected first and pruned afterwards, so the loop
            // over the block's children is not changed while it runs. The default body zone is
            // never pruned this way.
            Iterator<? extends IRSReportElement> iter = block.getChildren().iterator();
            List<ZoneStrip> tobechecked = new ArrayList<>();
            while (iter.hasNext())
            {
                IRSReportElement elem = iter.next();
                if (elem.getChildren().isEmpty())
                {
                    Zone repzone = block.getZone(elem);
                    if (!repzone.equals(bodyzone))
                    {
                        // Each empty zone is checked both as a row strip and as a column strip,
                        // and removeZonesIfAllEmpty drops the zones on a strip only if every zone
                        // on it is empty.
                        tobechecked.add(new ZoneStrip(repzone, true));
                        tobechecked.add(new ZoneStrip(repzone, false));
                    }
                }
            }

            for (ZoneStrip zstrip : tobechecked)
            {
                ReportBlockUtils.removeZonesIfAllEmpty(block, zstrip);
            }

        }
        return isRowColRemoved;
    }

    /**
     * Removes the given one snd elements from the table. Here the index is the
     * index of the corresponding element in the snd zone.
     * 
     * @return true if one or more Cols/Rows has been removed
     */
    private static boolean removeOneSndElementFromTableAndAxis(IContext context,
            IRSReportBlock block, SliceNDice snd, SliceNDiceZoneType zonetype,
            SliceNDiceElement element, int index)
    {
        // remove from axis
        SliceNDiceZone sndzone = snd.getZone(zonetype);
        // Stays -1 for measures, so a measure is never taken off the axis here. For other
        // expressions it becomes the number of zone elements with the same expression.
        int i = -1;
        if (element.getExpression().getQualification() != ExpressionQualification.MEASURE)
        {
            
            i = 0;
            for (ISliceNDiceElement sndelem : sndzone.getElements())
            {
                if (formulaService
                        .compareFormula(sndelem.getExpression(), element.getExpression(), true))
                {
                    i++;

                }
            }
        }
        // The axis expression is removed only when no element in the zone still uses that
        // expression. Example: if two elements share one dimension and one of them is removed from
        // the zone, the count is 1 and the axis keeps it.
        boolean shouldremovefromaxis = i == 0;

        // The sort index is the sort's position in the zone's sort list, found by identity. This
        // relies on the axis holding the zone's sorts in the same order.
        ISliceNDiceSort sortelem = element.getSortElement();
        if (sortelem != null)
        {
            int isort = 0;
            for (ISliceNDiceSort elem : sndzone.internalGetSorts())
            {
                if (elem == sortelem)
                {
                    break;
                }
                isort++;
            }
            removeSortElement(context, block, snd, zonetype, isort);
            sndzone.internalGetSorts().remove(sortelem);
        }

        // The break index is the break's position in the zone's break list, found by identity. It
        // is resolved in removeBreakElement through the cascading break view, so the two lists
        // must be in the same order.
        IBreakElement brkelem = element.getBreakElement();
        if (brkelem != null)
        {
            int ibrk = 0;
            for (IBreakElement elem : sndzone.internalGetBreaks())
            {
                if (elem == brkelem)
                {
                    break;
                }
                ibrk++;
            }
            removeBreakElement(context, block, snd, zonetype, ibrk);
            sndzone.internalGetBreaks().remove(brkelem);
        }

        // The cell is emptied after the sort and break are gone, and its result decides the return
        // value.
        boolean isRowColRemoved = hideOneSndElementFromTable(context, block, snd, zonetype,
                element, index);

        if (shouldremovefromaxis)
        {

            // Removes the first matching axis expression, and the loop stops at once after the
            // removal so iteration does not continue over the changed list.
            IRSAxis axis = getZoneAxis(context, block, snd, zonetype);
            for (IFormulaExpression expr : axis.getExpressions())
            {
                if (formulaService.compareFormula(expr, element.getExpression(), true))
                {
                    axis.getExpressions().remove(expr);
                    break;
                }
            }
        }
        return isRowColRemoved;
    }

    // Specific method which removes the element from the Visualization feed
    // and adds it to the HiddenExpressions list
    private static void hideOneSndElementFromVizu(IContext context, IRSVisualization block,
            SliceNDiceZoneType zonetype, SliceNDiceElement sndelem)
    {
        // Finds the first expression in the matching feed that compares equal to the element's
        // expression, then stops searching other feeds.
        List<IFeed> feeds = vizService.getFeeds(context, block);
        IFormulaExpression beremoved = null;
        IFeed deletedfromfeed = null;
        for (IFeed feed : feeds)
        {
            if (feed.getID().equals(zonetype.getID()))
            {

                for (IFormulaExpression exprinfeed : feed.getExpressions())
                {
                    if (formulaService.compareFormula(exprinfeed, sndelem.getExpression(), true))
                    {
                        beremoved = exprinfeed;
                        deletedfromfeed = feed;
                        break;
                    }
                }

                if (beremoved != null)
                {
                    break;
                }
            }
        }
        // The expression is taken out of the feed and then registered as hidden with that feed's
        // id and placement id, so unhideOneSndElementToVisu can put it back into the same feed.
        if (beremoved != null && deletedfromfeed != null)
        {
            deletedfromfeed.getExpressions().remove(beremoved);
            // on rajoute à la liste des éléments cachés celui qu'on cache à
            // l'utilisateur
            FeedHelper.getInstance().hideExpressionInFeed(context, block,
                    new HiddenExpression(sndelem.getExpression(), deletedfromfeed.getID(),
                            deletedfromfeed.getDesignViewPlacementID()));
        }
    }

    /**
     * Removes the given one snd elements from the visu
     * 
     * @param context
     * @param block
     * @param snd
     * @param zonetype
     * @param sndelem
     */
    private static void removeOneSndElementFromVizu(IContext context,
            IRSVisualization block, SliceNDice snd, SliceNDiceZoneType zonetype,
            SliceNDiceElement sndelem)
    {
        // remove sort
        ISliceNDiceSort sortelem = sndelem.getSortElement();
        // The sort is removed from the feed axis at the zone position found by identity, then from
        // the zone's sort list.
        if (sortelem != null)
        {
            SliceNDiceZone sndzone = (SliceNDiceZone) snd.getZone(zonetype);
            int isort = 0;
            for (ISliceNDiceSort elem : sndzone.internalGetSorts())
            {
                if (elem == sortelem)
                {
                    break;
                }
                isort++;
            }
            removeSortElement(context, block, snd, zonetype, isort);
            sndzone.internalGetSorts().remove(sortelem);

        }

        // si l'élement supprimé fait parti de la liste des éléments cachés, on
        // ne fait que le "supprimer" de cette liste (c'estàdire qu'on n'efface
        // pas l'élément du graphe mais uniquement de cette liste afin de ne
        // plus le cacher pour l'utilisateur.
        RSVisualization visuimpl = Check.isInstanceOf(block, RSVisualization.class, "block");
        // The block must be the concrete visualization class because its hidden expression list is
        // edited directly.
        List<HiddenExpression> hiddens = visuimpl.getHiddenExpressions();
        HiddenExpression toberemoved = null;
        for (HiddenExpression hexpr : hiddens)
        {
            // A hidden entry matches only when both the formula and the feed id match, so the same
            // expression hidden in another feed is left alone.
            if (formulaService.compareFormula(hexpr.expression, sndelem.getExpression(), true))
            {
                if (hexpr.feedID.equals(zonetype.getID()))
                {
                    toberemoved = hexpr;
                    break;
                }
            }
        }

        if (toberemoved == null)
        { // l'élement ne fait pas parti des éléments cachés
            // A visible element is removed by position from the first matching feed: the first
            // expression with an equal formula is removed, and the search over feeds ends.
            List<IFeed> feeds = vizService.getFeeds(context, block);
            int beremoved = -1;
            for (IFeed feed : feeds)
            {
                if (feed.getID().equals(zonetype.getID()))
                {
                    List<IFormulaExpression> expressions = feed.getExpressions();
                    for (int i = 0; i < expressions.size(); i++)
                    {
                        IFormulaExpression exprinfeed = expressions.get(i);
                        if (formulaService.compareFormula(exprinfeed, sndelem.getExpression(), true))
                        {
                            beremoved = i;
                            break;
                        }
                    }
                    if (beremoved > -1)
                    {
                        expressions.remove(beremoved);
                        break;
                    }
                }
            }
        }
        else
        { // l'élement fait parti des éléments cachés
            hiddens.remove(toberemoved); // on ne fait que le supprimer de cette
                                         // liste
            visuimpl.setDirty(); // pour recalculere durtybag de la node
        }
    }

    /**
     * Removes the given one snd elements from the custom element
     * 
     * @param context
     * @param customElement
     * @param snd
     * @param zonetype
     * @param sndelem
     */
    private static void removeOneSndElementFromCustomElement(IContext context,
            IRSCustomElement customElement, SliceNDice snd, SliceNDiceZoneType zonetype,
            SliceNDiceElement sndelem)
    {

        // The sort is removed first, at the element's position in the zone sort list, matching the
        // order used for tables and visualizations.
        ISliceNDiceSort sortelem = sndelem.getSortElement();
        if (sortelem != null)
        {
            SliceNDiceZone sndzone = (SliceNDiceZone) snd.getZone(zonetype);
            int isort = 0;
            for (ISliceNDiceSort elem : sndzone.internalGetSorts())
            {
                if (elem == sortelem)
                {
                    break;
                }
                isort++;
            }
            removeSortElement(context, customElement, snd, zonetype, isort);
            sndzone.internalGetSorts().remove(sortelem);

        }

        // Only the first matching expression in the first feed with the zone type id is removed.
        // If no feed matches, the custom element's feeds are unchanged.
        List<IFeed> feeds = vizService.getFeeds(context, customElement);
        int beremoved = -1;
        for (IFeed feed : feeds)
        {
            if (feed.getID().equals(zonetype.getID()))
            {
                List<IFormulaExpression> expressions = feed.getExpressions();
                for (int i = 0; i < expressions.size(); i++)
                {
                    IFormulaExpression exprinfeed = expressions.get(i);
                    if (formulaService.compareFormula(exprinfeed, sndelem.getExpression(), true))
                    {
                        beremoved = i;
                        break;
                    }
                }
                if (beremoved > -1)
                {
                    expressions.remove(beremoved);
                    break;
                }
            }
        }
    }

    /**
     * Add one snd element into the block, ie on the corresponding column or
     * row.
     * 
     * @param block
     * @param element
     */
    private static void addOneSndElementToXTable(IContext context, IRSXTable block,
            SliceNDiceZoneType zonetype, SliceNDiceElement element, int index)
    {
        // Picks the strip family from the zone type. HORIZONTAL uses header row strips, VERTICAL
        // uses header column strips, and BODY uses body column or row strips depending on its
        // orientation; any other zone type changes nothing.
        IFormulaExpression expr = element.getExpression();
        ZoneStrip zonestrip;
        if (zonetype == SliceNDiceZoneType.HORIZONTAL)
        {
            zonestrip = ZoneStrip.GLOBALHEADERROWSTRIP;
        }
        else if (zonetype == SliceNDiceZoneType.VERTICAL)
        {
            zonestrip = ZoneStrip.GLOBALHEADERCOLUMNSTRIP;
        }
        else if (zonetype == SliceNDiceZoneType.BODY)
        {
            if (SliceNDiceZoneOrientation.HORIZONTAL.equals(zonetype.getOrientation()))
            {
                zonestrip = ZoneStrip.GLOBALBODYCOLUMNSTRIP;

            }
            else
            {
                zonestrip = ZoneStrip.GLOBALBODYROWSTRIP;
            }
        }
        else
        {
            return;
        }
        // Looks for an empty cell at index in the zone where the strip crosses the body band. It
        // returns null when the strip is not empty or has no such cell.
        TableElementStrip addstrip = rblockhelper.getStrip(zonestrip, index);
        IRSCell bexprcell = findCellToAddSndElement(block, addstrip);
        boolean isRowStrip = zonestrip.isRowStrip();
        if (bexprcell == null)
        {
            // Without a free cell, either the header zone for this strip is created or a strip is
            // inserted. The zone is BODY then the strip type for row strips, and the strip type
            // then BODY otherwise.
            Zone headerBodyzone = isRowStrip ? new Zone(CapType.BODY, zonestrip.getType())
                    : new Zone(zonestrip.getType(), CapType.BODY);
            if (block.getElementAtZone(headerBodyzone) == null)
            {
                // When the header zone is missing, a wob is created for each zone on the body
                // strip that already holds an element, so the new header lines up with every body
                // or break zone beside it.
                List<Zone> zonesOnStrip = new ArrayList<>();
                if (isRowStrip)
                {
                    zonesOnStrip.addAll(ReportBlockUtils.getZonesOnStrip(block,
                            ZoneStrip.GLOBALBODYROWSTRIP));
                }
                else
                {
                    zonesOnStrip.addAll(ReportBlockUtils.getZonesOnStrip(block,
                            ZoneStrip.GLOBALBODYCOLUMNSTRIP));
                }
                for (Zone referenceZone : zonesOnStrip)
                {
                    if (block.getElementAtZone(referenceZone) != null)
                    {
                        Zone zoneToCreate = null;
                        if (isRowStrip)
                        {
                            // The new zone keeps the reference zone's break keys, with the header
                            // band type replacing the body band type on the strip side.
                            zoneToCreate = new Zone(referenceZone.getHType(), zonestrip.getType(),
                                    referenceZone.getHBreak(), referenceZone.getVBreak());
                        }
                        else
                        {
                            zoneToCreate = new Zone(zonestrip.getType(), referenceZone.getVType(),
                                    referenceZone.getHBreak(), referenceZone.getVBreak());
                        }
                        generateAndSetWobInZone(block, zoneToCreate, referenceZone, isRowStrip);
                    }
                }
            }
            else
            {
                // When the header zone exists, a new strip is inserted next to the reference strip
                // chosen by getRefStrip.
                TableElementStrip refStrip = getRefStrip(block, addstrip);
                rblockhelper.insertRowColumn(block, addstrip, refStrip);
            }
            // Looks again after the zone or strip was made. If there is still no free cell, the
            // element stays on the axis only.
            bexprcell = findCellToAddSndElement(block, addstrip);
        }

        if (bexprcell != null)
        {
            bexprcell.getCellContent().setExpression(expr);
            bexprcell.getCellContent().setFormatNumber(element.getFormatNumber());
            if (element.getCellStyle() != null)
            {
                IPropertyBag propertybag = propertyservice.getPropertyBag(context, element
                        .getCellStyle());
                propertyservice.setPropertiesIfChanged(bexprcell, propertybag, TableTool
                        .getStyleSet());
            }
            if (!element.getAlerters().isEmpty())
            {
                bexprcell.getAlerters().addAll(element.getAlerters());
            }
            // HORIZONTAL uses the column axis and forces row-strip handling, and VERTICAL uses the
            // row axis with its strip's orientation. BODY returns here, because body cells need no
            // break duplicate handling.
            boolean isrowstrip = isRowStrip;
            IRSAxis axis;
            if (zonetype == SliceNDiceZoneType.HORIZONTAL)
            {
                axis = block.getColumnAxis();
                isrowstrip = true;

            }
            else if (zonetype == SliceNDiceZoneType.VERTICAL)
            {
                axis = block.getRowAxis();

            }
            else
            {
                return;
            }
            // check the break duplicates : is the snd in a break element ?
            List<IGenericBreak> breaks = breakHelper.getAllBreaksList(axis);
            for (IGenericBreak b : breaks)
            {
                if (breakHelper.isBreakExpression(b, element.getExpression()))
                {
                    // the snd expr is in a break => manage the duplicates
                    // Footer
                    IRSReportElement footer;
                    Zone footerz;
                    Zone bodyz;
                    if (isrowstrip)
                    {
                        // The footer zone is keyed by this break on the side that repeats and by
                        // the strip's break on the other side. The body zone uses no break on the
                        // repeating side.
                        footerz = new Zone(CapType.FOOTER, zonestrip.getType(), b, zonestrip
                                .getBreak());
                        bodyz = new Zone(CapType.BODY, zonestrip.getType(), null, zonestrip
                                .getBreak());

                    }
                    else
                    {
                        footerz = new Zone(zonestrip.getType(), CapType.FOOTER, zonestrip
                                .getBreak(), b);
                        bodyz = new Zone(zonestrip.getType(), CapType.BODY, zonestrip.getBreak(),
                                null);
                    }

                    footer = block.getElementAtZone(footerz);
                    if (footer instanceof IRSWob)
                    {
                        IRSCell cell;
                        if (isrowstrip)
                        {
                            cell = rblockhelper.getCellAt((IRSWob) footer, index, 0);
                        }
                        else
                        {
                            cell = rblockhelper.getCellAt((IRSWob) footer, 0, index);
                        }
                        // The footer cell is filled only while it is still empty, so content the
                        // footer already had is kept.
                        if (cell != null
                                && cell.getCellContent().getContentType() == ContentType.NONE)
                        {
                            cell.getCellContent().setExpression(element.getExpression());
                        }
                    }
                    // Body
                    IRSReportElement body = block.getElementAtZone(bodyz);
                    if (body instanceof IRSWob)
                    {
                        for (IRSReportElement c : body.getChildren())
                        {
                            // Body cells at the element's index holding its expression get the
                            // break in the matching direction and the REMOVE duplicate setting, as
                            // in the simple table path.
                            if (isrowstrip && c.getRow() == index || !isrowstrip && c.getColumn() == index)
                            {
                                if (c instanceof IRSCell
                                        && formulaService.compareFormula(element.getExpression(),
                                                ((IRSCell) c).getCellContent().getExpression(),
                                                true))
                                {
                                    if (isrowstrip)
                                    {
                                        c.setHorizontalBreak(b);
                                    }
                                    else
                                    {
                                        c.setVerticalBreak(b);
                                    }
                                    c.setBreakDuplicateInfoType(BreakDuplicateType.REMOVE);
                                }
                            }
                        }

                    }
                    break;
                }
            }

        }

    }
    
    /**
     * Generate an empty WorkingObject and set it in the zone @destZone
     * @param block ReportBlock in which we want to generate the WorkingObject 
     * @param destZone The new destination zone
     * @param referenceZone The reference zone (already on the block) giving the number of cells
     * @param isRowStrip a boolean to know we work on a row or column strip 
     */
    private static void generateAndSetWobInZone(IRSTable block, Zone destZone, Zone referenceZone,
        boolean isRowStrip){
        // Nothing is created when the reference zone has no wob, so the destination zone stays
        // empty.
        IRSWob referenceWob = (IRSWob)block.getElementAtZone(referenceZone);
        if(referenceWob != null){
            IRSWob generatedWob = Core.create(IRSWob.class, block.getStructure());
            // A row strip copies the reference wob's column count, and a column strip copies its
            // row count, so the new wob lines up with the wob beside it.
            int stripCount = isRowStrip ? referenceWob.getColumnCount() : referenceWob.getRowCount();
            // add as many cell as in the reference Wob
            for(int i=0 ; i<stripCount; i++){
                IRSCell cell = Core.create(IRSCell.class, block.getStructure());
                if(isRowStrip){
                    cell.setColumn(i);
                }
                else{
                    cell.setRow(i);
                }
                // In a zone keyed by a break, the last cell gets the ia-break-separator tag.
                // Example: four reference columns give cells 0 to 3, and cell 3 is tagged.
                if((destZone.getHBreak() != null || destZone.getVBreak() != null) && i == stripCount-1){
                    cell.setClassTag("ia-break-separator");
                }
                generatedWob.getChildren().add(cell);
            }
            // set it in the block
            block.setElementAtZone(generatedWob, destZone);
        }
    }
	

    /**
     * Finds the cell where we need to add the snd element
     * 
     * @param block
     * @param addstrip
     * @return
     */
    private static IRSCell findCellToAddSndElement(IRSReportBlock block, TableElementStrip addstrip)
    {
        // The index is the strip position in the block, and the cell is searched in the zone where
        // the strip meets the body band.
        boolean isrowstrip = addstrip.getZonestrip().isRowStrip();
        int index = addstrip.getIndex();
        Zone zone;
        if (isrowstrip)
        {
            zone = new Zone(CapType.BODY, addstrip.getZonestrip().getType());
        }
        else
        {
            zone = new Zone(addstrip.getZonestrip().getType(), CapType.BODY);
        }
        // A cell is offered only when the whole strip is empty according to isEmptyCellsStrip. It
        // is then the first child of the zone wob at that index whose content type is NONE.
        if (isEmptyCellsStrip(block, addstrip))
        {
            IRSReportElement wob = block.getElementAtZone(zone);
            if (wob instanceof IRSWob)
            {
                for (IRSReportElement e : wob.getChildren())
                {
                    if (isrowstrip && e.getRow() == index || !isrowstrip && e.getColumn() == index)
                    {
                        if (e instanceof IRSCell)
                        {
                            IRSCell cell = (IRSCell) e;
                            if (cell.getCellContent().getContentType() == ContentType.NONE)
                            {
                                return cell;
                            }
                        }
                    }
                }

            }

        }
        return null;
    }

    /**
     * Add one snd element into the block, ie on the corresponding column and on
     * the axis. Here the index is the index in the snd zone, not the index in
     * the axis or in the block (since we may have hidden elements).
     * 
     * @param block
     * @param element
     */
    private static void addOneSndElementToXTableAndAxis(IContext context, IRSXTable block,
            SliceNDiceZoneType zonetype, SliceNDiceElement element, int index)
    {
        // HORIZONTAL uses the column axis and every other zone type uses the row axis. This
        // differs from getZoneAxis, which maps HORIZONTAL to axis 0 by position.
        IRSAxis axis = zonetype == SliceNDiceZoneType.HORIZONTAL ? block.getColumnAxis() : block
                .getRowAxis();
        if (axis != null)
        {
            IFormulaExpression expr = element.getExpression();
            // As for tables, a hidden element is put on the axis but gets no cell.
            addExpressionOnAxis(expr, axis, index);
            if (!element.getBooleanProperty(ElementProperty.HIDDEN))
            {
                addOneSndElementToXTable(context, block, zonetype, element, index);
            }
        }
    }

    /*
     * common method for all tables, sort for the axis.
     */

    private static void createAxisSort(List<ISliceNDiceSort> orderedsorts, IRSAxis axis, ISliceNDice snd)
    {
        // Works on the caller's list and removes from it, through the iterator, every sort that is
        // not kept, so the specification no longer lists sorts that could not be applied.
        Iterator<ISliceNDiceSort> it = orderedsorts.iterator();
        SliceNDice sndimpl = Check.isInstanceOf(snd, SliceNDice.class, "snd");
        IRankingService rankingService = Core.getService(IRankingService.class);
        while (it.hasNext())
        {
            // Each kept sort is a clone, so the axis and the specification do not share sort
            // objects.
            IAxisSort asort = (IAxisSort) ((it.next()).getSort().clone());
            // With no ranking on the specification, no sort counts as a ranking sort.
            boolean isRanking = sndimpl.getRanking() != null ? rankingService.isRankingSort(sndimpl.getRanking(), asort) : false;
            // Example: a sort on a dimension that left the axis is removed, a sort on a measure
            // that is still in some zone is kept, and a ranking sort is kept either way.
            if (isRanking || isInAxis(axis, asort.getExpression(), snd))
            {
                axis.getSorts().add(asort);
            }
            else
            {
                it.remove();
            }
        }
    }

    /**
     * Returns true if the given breakelement is in the form of an expression on the dimension axis.
     * @param axis the axis to look for.
     * @param brk the break element.
     * @return true if the expression corresponding to the break element is in the axis, false otherwise.
     */
    private static boolean isInAxis(IRSAxis axis, IGenericBreak brk, ISliceNDice snd)
    {
        // A null axis or break counts as not on the axis, so createSimpleTableBreakZones drops
        // such a break element.
        if (axis == null || brk == null)
        {
            return false;
        }
        // An axis break is on the axis only when each of its expressions is. An axis break with no
        // expressions therefore counts as on the axis.
        if (brk instanceof IAxisBreak)
        {
            for (IFormulaExpression expr : ((IAxisBreak) brk).getExpressions())
            {
                if (!isInAxis(axis, expr, snd))
                {
                    return false;
                }
            }
            return true;
        }
        // Any break that is not an axis break is cast to a break condition, and its expression is
        // wrapped as a dictionary formula in the axis structure before the test.
        IFormulaExpression expr = formulaService.createDictionaryExpressionFormula(axis
                .getStructure(), ((IBreakCondition) brk).getExpression());
        return isInAxis(axis, expr, snd);
    }

    private static boolean isInAxis(IRSAxis axis, IFormulaExpression expr, ISliceNDice snd)
    {
        if (axis == null || expr == null)
        {
            return false;
        }
        
        //On cherche l'expression s'il s'agit d'une mesure
        if(expr.getQualification().equals(ExpressionQualification.MEASURE))
        {
            for(SliceNDiceZoneType zt : snd.getZoneTypes())
            {
                ISliceNDiceZone zone = snd.getZone(zt);
                for(ISliceNDiceElement el : zone.getElements())
                {
                    if(formulaService.compareFormula(el.getExpression(), expr, true)) return true;
                }
            }
        }  
        else
        {
            // on cherche l'exprssion si c'est une expression restant dans les
            // cibles de l'axe
            List<IFormulaExpression> expressions = axis.getExpressions();
            // Other expressions must match one of the axis expressions.
            for (IFormulaExpression ex : expressions)
            {
                if (formulaService.compareFormula(ex, expr, true))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Create the simple table breaks.
     * @param sndzone
     * @param table
     * @param isrow
     */
        private static void createSimpleTableBreakZones(ISliceNDiceZone sndzone,
            IRSReportBlock table, boolean isrow)
    {
        // The zone must be the concrete class for its internal break list. An empty list leaves
        // the table without break zones.
        SliceNDiceZone zone = Check.isInstanceOf(sndzone, SliceNDiceZone.class, "sndzone");
        if (zone.internalGetBreaks().isEmpty())
        {
            return;
        }
        // isrow chooses the row axis and otherwise the column axis. Vertical tables and crosstab
        // VERTICAL zones pass true.
        IRSAxis axis = (isrow ? table.getRowAxis() : table.getColumnAxis());
        // Breaks whose expressions are on the axis are added through a cascading list over the
        // axis, so they end up on the axis in zone order.
        List<IGenericBreak> allnewbrks = new CascadingBreakList(axis);
        for (IBreakElement brk : zone.internalGetBreaks())
        {
            if (isInAxis(axis, brk.getBreak(), sndzone.getPlan().getCurrentSliceNDice()))
            {
                allnewbrks.add(brk.getBreak());
            }
        }
        //we remove the break element which are not in the axis anymore
        for(int i=zone.internalGetBreaks().size()-1 ; i>=0; i--)
        {
            IBreakElement brk = zone.internalGetBreaks().get(i);
            if(!isInAxis(axis, brk.getBreak(), sndzone.getPlan().getCurrentSliceNDice()))
            {
                zone.internalGetBreaks().remove(i);
            }
        }
        // Break zones are built only when breaks remain, and they use the pruned zone list, which
        // now holds exactly the breaks added to the axis.
        if(!zone.internalGetBreaks().isEmpty())
        {
            BreakZoneCreator.applyBreaksZones(zone.internalGetBreaks(), table, false);   
        }
    }
    
    /**
     * If the user specifies to add a break separator, it is added to the first break
     * in the given zone having a separator.
     * 
     * @param sndzone the zone to be processed.
     * @param table the block.
     */
    private static void addFirstBreakSeparator(ISliceNDiceZone sndzone,
            IRSReportBlock table)
    {
        // Only the first break in the zone that asks for a separator gets one; any later break
        // asking for one is skipped.
        SliceNDiceZone zone = Check.isInstanceOf(sndzone, SliceNDiceZone.class, "sndzone");
        if (zone.internalGetBreaks().isEmpty())
        {
            return;
        }
        for (IBreakElement brk : zone.internalGetBreaks())
        {
            if (brk.hasSeparator())
            {
                BreakZoneCreator.addBreakSeparator(brk.getBreak(), table);
                break;
            }
        }

    }

    /**
     * Build an horizontal table.
     * 
     * @param context
     * @param structure
     * @param snd
     * @return
     */
    private static SNDBlockCreationResult createHTable(IContext context,
            IRSReportStructure structure, ISliceNDice snd)
    {
        // A horizontal table is built from the VERTICAL zone. The Check result is unused, and the
        // cast on the next line relies on the zone being the concrete class.
        ISliceNDiceZone zone = snd.getZone(SliceNDiceZoneType.VERTICAL);
        Check.isInstanceOf(zone, SliceNDiceZone.class, "snd");
        List<SliceNDiceElement> elements = null;
        elements = ((SliceNDiceZone) zone).internalGetElements();    

        IRSHTable table = Core.create(IRSHTable.class, structure);

        IRSWob body = Core.create(IRSWob.class, structure);
        table.setElementAtZone(body, new Zone(CapType.BODY, CapType.BODY));
        IRSWob header = null;
        // Header and footer use the true orientation flags, sit in the HEADER then BODY and FOOTER
        // then BODY zones, and repeat horizontally when the specification says so.
        if (snd instanceof SliceNDice && ((SliceNDice) snd).getHeaderVisible(true))
        {
            header = Core.create(IRSWob.class, structure);
            header.setRepeatingX(((SliceNDice) snd).getHeaderRepeating(true));
            table.setElementAtZone(header, new Zone(CapType.HEADER, CapType.BODY));
        }

        IRSWob footer = null;
        if (snd instanceof SliceNDice && ((SliceNDice) snd).getFooterVisible(true))
        {
            footer = Core.create(IRSWob.class, structure);
            footer.setRepeatingX(((SliceNDice) snd).getFooterRepeating(true));
            table.setElementAtZone(footer, new Zone(CapType.FOOTER, CapType.BODY));
        }

        // The column axis receives every non-measure expression, and i is now the row index of
        // each element.
        IRSAxis axis = table.getColumnAxis();
        int i = 0;
        Map<ElementId, IRSReportElement> mapping = new HashMap<>();
        for (SliceNDiceElement element : elements)
        {
            IFormulaExpression expr = element.getExpression();
            if (expr != null && expr.getQualification() != ExpressionQualification.MEASURE)
            {
                axis.getExpressions().add(expr);
            }
            if (header != null)
            {
                IRSCell headercell = null;
                IRSCell oldHeardercell = null;

                // As for vertical tables, the element's cleared name-of cell is preferred, and
                // otherwise the header cell is looked up in the original block.
                if (element.getClonedNameOfCell() != null)
                {
                    headercell = (IRSCell) element.getClonedNameOfCell().clone();
                    oldHeardercell = element.getClonedNameOfCell();
                    clearCellInfo(headercell);
                }
                else
                {
                    oldHeardercell = findCellZoneBySliceNDice(element, CapType.HEADER);
                    if (oldHeardercell != null)
                    {
                        headercell = (IRSCell) oldHeardercell.clone();

                    }
                }
                if (headercell != null)
                {
                    // Each header cell sits in column 0 at row i with a row span of 1, so element
                    // i takes row i in the header, footer and body.
                    header.getChildren().add(headercell);
                    headercell.setColumn(0);
                    headercell.setRow(i);
                    headercell.setRowSpan(1);
                    if (oldHeardercell != null && oldHeardercell.getCellContent().getText() != null)
                    {
                        headercell.getCellContent().setText(
                                oldHeardercell.getCellContent().getText());
                    }
                    else
                    {
                        headercell.getCellContent().setExpression(nameOf(table.getStructure(), expr));
                    }
                    // A hidden element hides the header cell and the header row setting at i.
                    if (element.getBooleanProperty(ElementProperty.HIDDEN))
                    {
                        headercell.setHide(true);
                        ((IRowSetting) header.getRowSettings().get(i)).setHide(true);
                    }
                }


            }

            if (footer != null)
            {

                // Footer cells come only from the original block and keep their text, or else
                // their expression.
                IRSCell oldFooter = findCellZoneBySliceNDice(element, CapType.FOOTER);
                if (oldFooter != null)
                {
                    IRSCell footercell = (IRSCell) oldFooter.clone();
                    footer.getChildren().add(footercell);
                    footercell.setRow(i);
                    footercell.setColumn(0);
                    footercell.setRowSpan(1);
                    if (oldFooter.getCellContent().getText() != null)
                    {
                        footercell.getCellContent().setText(oldFooter.getCellContent().getText());
                    }
                    else
                    {
                        footercell.getCellContent().setExpression(
                                oldFooter.getCellContent().getExpression());
                    }
                    if (element.getBooleanProperty(ElementProperty.HIDDEN))
                    {
                        footercell.setHide(true);
                        ((IRowSetting) footer.getRowSettings().get(i)).setHide(true);
                    }
                }

            }

            IRSCell bodycell = null;
            // The body cell is the cleared clone or a new cell with the expression and alerters,
            // and the element's format overrides either one.
            if (element.getClonedCell() != null)
            {
                bodycell = (IRSCell) element.getClonedCell().clone();
                clearCellInfo(bodycell);
            }
            else
            {
                bodycell = Core.create(IRSCell.class, structure);
                bodycell.getCellContent().setExpression(expr);
                if (!element.getAlerters().isEmpty())
                {
                    bodycell.getAlerters().addAll(element.getAlerters());
                }
            }
            bodycell.getCellContent().setFormatNumber(element.getFormatNumber());
            body.getChildren().add(bodycell);
            bodycell.setColumn(0);
            bodycell.setRow(i);
            bodycell.setRowSpan(1);
            // A hidden element keeps its body row but marks the cell and the row setting hidden.
            if (element.getBooleanProperty(ElementProperty.HIDDEN))
            {
                bodycell.setHide(true);
                ((IRowSetting) body.getRowSettings().get(i)).setHide(true);
            }
            mapping.put(element.getOriginalId(), bodycell);
            i++;

        }

        // An empty zone leaves placeholder cells in the body and header so the table still has one
        // row.
        if (body.getChildren().isEmpty())
        {
            if (header != null)
            {
                fillWithEmptyCell(header);
            }
            fillWithEmptyCell(body);
        }
        // This scan runs before sorts, breaks and calculations, so it covers the header, body and
        // footer wobs built above. Any row holding a hidden cell gets a hidden row setting.
        for (IRSReportElement element : table.getChildren())
        {
            if (element instanceof IRSWob)
            {
                MovableList<IRowSetting> rowSetting = ((IRSWob) element).getRowSettings();
                List<List<IRSCell>> celllists = WobUtils.getCellMatrix((IRSWob) element, true);
                List<Integer> indexesToHide = new ArrayList<>();
                for (List<IRSCell> list : celllists)
                {
                    for (IRSCell cell : list)
                    {
                        if (cell != null && cell.isHide())
                        {
                            indexesToHide.add(cell.getRow());
                        }
                    }
                }
                for (Integer index : indexesToHide)
                {
                    ((IRowSetting) rowSetting.get(index)).setHide(true);
                }
            }
        }
        // Sorts, break zones built against the column axis, calculations and the first break
        // separator are added in the same order as for vertical tables.
        createAxisSort(zone.getSortElements(), axis, snd);
        createSimpleTableBreakZones(zone, table, false);
        createCalculations(context, zone, table);
        addFirstBreakSeparator(zone, table);

        return new SNDBlockCreationResult(table, mapping);

    }
    
    /**
     * Build a form.
     * 
     * @param structure
     * @param snd
     * @return
     */
    private static SNDBlockCreationResult createForm(IRSReportStructure structure,
                ISliceNDice snd)
    {
        // Variables initialisation
        IRSForm form = Core.create(IRSForm.class, structure);
        // A form has one body wob; each element takes a row holding a name cell in column 0 and a
        // value cell in column 1.
        IRSWob formbody = Core.create(IRSWob.class, structure);
        
        form.setBody(formbody);
        // The VERTICAL zone is cast without a check, so a zone of another class fails here with a
        // ClassCastException.
        SliceNDiceZone zone = (SliceNDiceZone) snd.getZone(SliceNDiceZoneType.VERTICAL);
        List<SliceNDiceElement> elements = zone.internalGetElements();
        int rowcount = 0;
        // The row axis receives every non-measure expression in element order.
        IRSAxis axis = form.getRowAxis();
        Map<ElementId, IRSReportElement> mapping = new HashMap<>();

        for (SliceNDiceElement element : elements)
        {
            IFormulaExpression expr = element.getExpression();
            if (expr != null && expr.getQualification() != ExpressionQualification.MEASURE)
            {
                axis.getExpressions().add(expr);
            }
            IRSCell headercell = null;

            // Managing NameofCell or standart cell by cloning it then insert
            // it in column 0 of the form body
            if (element.getClonedNameOfCell() != null)
            {
                // The name cell is the element's cleared name-of cell when it has one, or a new
                // cell otherwise. In both cases it gets the ia-form-header tag and a NAMEOF
                // caption.
                headercell = (IRSCell) element.getClonedNameOfCell().clone();
                clearCellInfo(headercell);
            }
            else
            {
                headercell = Core.create(IRSCell.class, structure);

            }

            formbody.getChildren().add(headercell);
            headercell.setColumn(0);
            headercell.setRow(rowcount);
            headercell.setRowSpan(1);
            headercell.setClassTag("ia-form-header");
            
            // Affecting formula part
             headercell.getCellContent().setExpression(nameOf(form.getStructure(),expr));

            // Managing Objects and Formulas (measures and dimensions part)
            IRSCell cell = null;
            // The value cell follows the table rule: the cleared clone, or a new cell with the
            // expression and alerters, then the element's format.
            if (element.getClonedCell() != null)
            {
                cell = (IRSCell) element.getClonedCell().clone();
                clearCellInfo(cell);
            }
            else
            {
                cell = Core.create(IRSCell.class, structure);
                cell.getCellContent().setExpression(expr);
                if (!element.getAlerters().isEmpty())
                {
                    cell.getAlerters().addAll(element.getAlerters());
                }
            }
            cell.getCellContent().setFormatNumber(element.getFormatNumber());
            formbody.getChildren().add(cell);
            cell.setColumn(1);
            cell.setRow(rowcount);
            cell.setRowSpan(1);

            // A hidden element keeps its row but hides both cells and the row setting.
            if (element.getBooleanProperty(ElementProperty.HIDDEN))
            {
                headercell.setHide(true);
                cell.setHide(true);
                ((IRowSetting) formbody.getRowSettings().get(rowcount)).setHide(true);
            }

            // The mapping points to the value cell, not to the name cell.
            mapping.put(element.getOriginalId(), cell);
            rowcount++;
        }

        // An empty form gets one blank row plus the separator row. Otherwise the separator row is
        // added below the last element row.
        if (formbody.getChildren().isEmpty())
        {
            fillEmptyForm(formbody);
        }
        else
        {
            addFormSeparator(formbody);
        }

        // Any row holding a hidden cell gets a hidden row setting in its wob.
        for (IRSReportElement element : form.getChildren())
        {
            if (element instanceof IRSWob)
            {
                MovableList<IRowSetting> rowSetting = ((IRSWob) element).getRowSettings();
                List<List<IRSCell>> celllists = WobUtils.getCellMatrix((IRSWob) element, true);
                List<Integer> indexesToHide = new ArrayList<>();
                for (List<IRSCell> list : celllists)
                {
                    for (IRSCell cell : list)
                    {
                        if (cell != null && cell.isHide())
                        {
                            indexesToHide.add(cell.getRow());
                        }
                    }
                }
                for (Integer index : indexesToHide)
                {
                    ((IRowSetting) rowSetting.get(index)).setHide(true);
                }
            }
        }

        // Forms get sorts only; no breaks or calculations are built for them here.
        createAxisSort(zone.getSortElements(), axis, snd);
        
        return new SNDBlockCreationResult(form, mapping);		  
    }

	/**
     * Add an empty cell inside the wob <b>wob</b>
     * 
     * @param wob
     */
    private static void fillWithEmptyCell(IRSWob wob)
    {
        // Adds one cell with both spans 1 and no explicit row or column, and only when the wob has
        // no children.
        if (wob.getChildren().isEmpty())
        {
            IRSCell cell = Core.create(IRSCell.class, wob.getStructure());
            cell.setRowSpan(1);
            cell.setColumnSpan(1);
            wob.getChildren().add(cell);
        }
    }

    /**
     * Builds one blank row of two cells, the first tagged ia-form-header, then adds the separator
     * row below it at row 1.
     */
    private static void fillEmptyForm(IRSWob wob)
    {
        if (wob.getChildren().isEmpty())
        {
            for (int i = 0; i < 2; i++)
            {
                IRSCell cell = Core.create(IRSCell.class, wob.getStructure());
                cell.setRow(0);
                cell.setRowSpan(1);
                cell.setColumn(i);
                cell.setColumnSpan(1);
                if (i == 0)
                {
                    cell.setClassTag("ia-form-header");
                }
                wob.getChildren().add(cell);
            }
            addFormSeparator(wob);
        }
    }

    private static void addFormSeparator(IRSWob wob)
    {
        // The separator row goes at the current row count. Example: a form with three element rows
        // gets its two separator cells in row 3.
        int maxrow = wob.getRowCount();

        for (int i = 0; i < 2; i++)
        {
            IRSCell cell = Core.create(IRSCell.class, wob.getStructure());
            cell.setRow(maxrow);
            cell.setRowSpan(1);
            cell.setColumn(i);
            cell.setColumnSpan(1);
            cell.setClassTag("ia-form-separator");
            wob.getChildren().add(cell);
        }
    }

    /**
     * Build a crosstab.
     * 
     * @param context
     * @param structure
     * @param snd
     * @return
     */
    private static SNDBlockCreationResult createXTable(IContext context,
            IRSReportStructure structure, ISliceNDice snd)
    {
    	// Read before building so the original crosstab's show-object-name setting can be copied
    	// at the end.
    	IRSDynamicBlock originalblock = ((SliceNDiceActionPlan) snd.getPlan()).getBlock();
        IRSXTable table = Core.create(IRSXTable.class, structure);

        // Test on getFooterVisible
        IRSWob bb = Core.create(IRSWob.class, structure);
        // Wob naming follows zone order: bb is BODY then BODY, bh is BODY then HEADER and hb is
        // HEADER then BODY. bh and hb are attached only if they receive cells.
        table.setElementAtZone(bb, new Zone(CapType.BODY, CapType.BODY));
        IRSWob bh = Core.create(IRSWob.class, structure);
        IRSWob hb = Core.create(IRSWob.class, structure);
        IRSWob fb = null;
        IRSWob fh = null;
        // The false footer flag creates the FOOTER then BODY and FOOTER then HEADER wobs, the true
        // flag creates BODY then FOOTER and HEADER then FOOTER, and the corner FOOTER then FOOTER
        // wob needs both.
        if (snd instanceof SliceNDice && ((SliceNDice) snd).getFooterVisible(false))
        {
            fb = Core.create(IRSWob.class, structure);
            table.setElementAtZone(fb, new Zone(CapType.FOOTER, CapType.BODY));
            fh = Core.create(IRSWob.class, structure);
            table.setElementAtZone(fh, new Zone(CapType.FOOTER, CapType.HEADER));

        }

        IRSWob bf = null;
        IRSWob hf = null;
        if (snd instanceof SliceNDice && ((SliceNDice) snd).getFooterVisible(true))
        {
            bf = Core.create(IRSWob.class, structure);
            table.setElementAtZone(bf, new Zone(CapType.BODY, CapType.FOOTER));
            hf = Core.create(IRSWob.class, structure);
            table.setElementAtZone(hf, new Zone(CapType.HEADER, CapType.FOOTER));

        }

        IRSWob ff = null;
        if (snd instanceof SliceNDice && ((SliceNDice) snd).getFooterVisible(true)
                && ((SliceNDice) snd).getFooterVisible(false))
        {
            ff = Core.create(IRSWob.class, structure);
            table.setElementAtZone(ff, new Zone(CapType.FOOTER, CapType.FOOTER));

        }

        IRSAxis caxis = table.getColumnAxis();
        IRSAxis raxis = table.getRowAxis();
        List<SliceNDiceElement> elements = null;
        ISliceNDiceZone zone;
        zone = snd.getZone(SliceNDiceZoneType.HORIZONTAL);
        if (!(zone instanceof SliceNDiceZone))
        {
            // Returns null when the HORIZONTAL zone is not the concrete class; the table built so
            // far is dropped.
            return null;
        }
        Map<ElementId, IRSReportElement> mapping = new HashMap<>();
        elements = ((SliceNDiceZone) zone).internalGetElements();
        int bhrowcount = 0;
        // Counts the HORIZONTAL elements placed so far. Footer cells are copied only while it is
        // 0, so each footer wob gets at most the cell of the first element.
        for (SliceNDiceElement element : elements)
        {
            IFormulaExpression expr = element.getExpression();
            if (expr != null && expr.getQualification() != ExpressionQualification.MEASURE)
            {
                caxis.getExpressions().add(expr);
            }
            if (fb != null && bhrowcount == 0)
            {
                // The footer cell is found in the original crosstab. That lookup also creates
                // empty cloned cells on the element when it has none.
                IRSCell oldFooter = findCellZoneBySliceNDiceForXTable(element,
                        CapType.FOOTER, CapType.BODY);
                if (oldFooter != null)
                {
                    IRSCell footercell = (IRSCell) oldFooter.clone();
                    clearCellInfo(footercell);
                    fb.getChildren().add(footercell);
                    footercell.setRow(0);
                    footercell.setColumn(bhrowcount);
                    footercell.setColumnSpan(1);
                    if (oldFooter.getCellContent().getText() != null)
                    {
                        footercell.getCellContent().setText(oldFooter.getCellContent().getText());
                    }
                    else
                    {
                        footercell.getCellContent().setExpression(
                                oldFooter.getCellContent().getExpression());
                    }
                    if (element.getBooleanProperty(ElementProperty.HIDDEN))
                    {
                        footercell.setHide(true);
                    }
                }
            }

            if (fh != null && bhrowcount == 0)
            {

                IRSCell oldFooter = findCellZoneBySliceNDiceForXTable(element,
                        CapType.FOOTER, CapType.HEADER);
                if (oldFooter != null)
                {
                    IRSCell footercell = (IRSCell) oldFooter.clone();
                    clearCellInfo(footercell);
                    fh.getChildren().add(footercell);
                    footercell.setRow(0);
                    footercell.setColumn(bhrowcount);
                    footercell.setColumnSpan(1);
                    if (oldFooter.getCellContent().getText() != null)
                    {
                        footercell.getCellContent().setText(oldFooter.getCellContent().getText());
                    }
                    else
                    {
                        footercell.getCellContent().setExpression(
                                oldFooter.getCellContent().getExpression());
                    }
                    if (element.getBooleanProperty(ElementProperty.HIDDEN))
                    {
                        footercell.setHide(true);
                    }

                }

            }
            if (ff != null && bhrowcount == 0)
            {
                IRSCell oldFooter = findCellZoneBySliceNDiceForXTable(element,
                        CapType.FOOTER, CapType.FOOTER);
                if (oldFooter != null)
                {
                    IRSCell footercell = (IRSCell) oldFooter.clone();
                    ff.getChildren().add(footercell);
                    footercell.setRow(0);
                    footercell.setColumn(bhrowcount);
                    footercell.setColumnSpan(1);
                    if (oldFooter.getCellContent().getText() != null)
                    {
                        footercell.getCellContent().setText(oldFooter.getCellContent().getText());
                    }
                    else
                    {
                        footercell.getCellContent().setExpression(
                                oldFooter.getCellContent().getExpression());
                    }
                    if (element.getBooleanProperty(ElementProperty.HIDDEN))
                    {
                        footercell.setHide(true);
                    }
                }

            }

            // Each HORIZONTAL element becomes one row in column 0 of the BODY then HEADER wob,
            // with the element's format.
            IRSCell cell = null;
            if (element.getClonedCell() == null)
            {
                cell = Core.create(IRSCell.class, structure);
                cell.getCellContent().setExpression(expr);
                if (!element.getAlerters().isEmpty())
                {
                    cell.getAlerters().addAll(element.getAlerters());
                }
            }
            else
            {
                cell = (IRSCell) element.getClonedCell().clone();
                clearCellInfo(cell);

            }
            cell.getCellContent().setFormatNumber(element.getFormatNumber());
            bh.getChildren().add(cell);
            cell.setColumn(0);
            cell.setRow(bhrowcount);
            cell.setRowSpan(1);

            // Hidden cells are only flagged here; hideRowColXTable later turns them into hidden
            // row and column settings.
            if (element.getBooleanProperty(ElementProperty.HIDDEN))
            {
                cell.setHide(true);
            }
            mapping.put(element.getOriginalId(), cell);
            bhrowcount++;
        }

        // The BODY then HEADER zone is attached only when it got cells, so an empty HORIZONTAL
        // zone leaves that zone absent.
        if (!bh.getChildren().isEmpty())
        {
            table.setElementAtZone(bh, new Zone(CapType.BODY, CapType.HEADER));

        }
        // HORIZONTAL sorts go on the column axis, which by now holds all of that zone's dimension
        // expressions.
        createAxisSort(zone.getSortElements(), caxis, snd);

        zone = snd.getZone(SliceNDiceZoneType.VERTICAL);
        if (!(zone instanceof SliceNDiceZone))
        {
            return null;
        }
        // Each VERTICAL element becomes one column in row 0 of the HEADER then BODY wob, and its
        // dimensions go on the row axis.
        elements = ((SliceNDiceZone) zone).internalGetElements();

        int hbcolcount = 0;
        for (SliceNDiceElement element : elements)
        {
            IFormulaExpression expr = element.getExpression();
            if (expr != null && expr.getQualification() != ExpressionQualification.MEASURE)
            {
                raxis.getExpressions().add(expr);
            }

            // As on the horizontal side, only the first element can add footer cells, placed at
            // row 0 column 0 of their wob.
            if (bf != null && hbcolcount == 0)
            {
                IRSCell oldFooter = findCellZoneBySliceNDiceForXTable(element,
                        CapType.FOOTER, CapType.BODY);
                if (oldFooter != null)
                {
                    IRSCell footercell = (IRSCell) oldFooter.clone();
                    bf.getChildren().add(footercell);
                    footercell.setRow(hbcolcount);
                    footercell.setColumn(0);
                    footercell.setRowSpan(1);
                    if (oldFooter.getCellContent().getText() != null)
                    {
                        footercell.getCellContent().setText(oldFooter.getCellContent().getText());
                    }
                    else
                    {
                        footercell.getCellContent().setExpression(
                                oldFooter.getCellContent().getExpression());
                    }
                    if (element.getBooleanProperty(ElementProperty.HIDDEN))
                    {
                        footercell.setHide(true);
                    }
                }
            }
            if (hf != null && hbcolcount == 0)
            {

                IRSCell oldFooter = findCellZoneBySliceNDiceForXTable(element,
                        CapType.FOOTER, CapType.HEADER);
                if (oldFooter != null)
                {
                    IRSCell footercell = (IRSCell) oldFooter.clone();
                    clearCellInfo(footercell);
                    hf.getChildren().add(footercell);
                    footercell.setRow(hbcolcount);
                    footercell.setColumn(0);
                    footercell.setRowSpan(1);
                    if (oldFooter.getCellContent().getText() != null)
                    {
                        footercell.getCellContent().setText(oldFooter.getCellContent().getText());
                    }
                    else
                    {
                        footercell.getCellContent().setExpression(
                                oldFooter.getCellContent().getExpression());
                    }
                    if (element.getBooleanProperty(ElementProperty.HIDDEN))
                    {
                        footercell.setHide(true);
                    }
                }

            }

            IRSCell cell = null;
            if (element.getClonedCell() == null)
            {
                cell = Core.create(IRSCell.class, structure);
                cell.getCellContent().setExpression(expr);
                if (!element.getAlerters().isEmpty())
                {
                    cell.getAlerters().addAll(element.getAlerters());
                }
            }
            else
            {

                cell = (IRSCell) element.getClonedCell().clone();
                clearCellInfo(cell);

            }
            cell.getCellContent().setFormatNumber(element.getFormatNumber());
            hb.getChildren().add(cell);
            cell.setColumn(hbcolcount);
            cell.setColumnSpan(1);
            cell.setRow(0);
            if (element.getBooleanProperty(ElementProperty.HIDDEN))
            {
                cell.setHide(true);
            }

            mapping.put(element.getOriginalId(), cell);

            hbcolcount++;
        }
        // The HEADER then BODY zone is attached only when it got cells.
        if (!hb.getChildren().isEmpty())
        {
            table.setElementAtZone(hb, new Zone(CapType.HEADER, CapType.BODY));

        }
        createAxisSort(zone.getSortElements(), raxis, snd);
        // The BODY zone is cast without a check. Its non-measure expressions also go on the row
        // axis, after the VERTICAL ones.
        zone = snd.getZone(SliceNDiceZoneType.BODY);
        List<SliceNDiceElement> bodyelements = ((SliceNDiceZone) zone).internalGetElements();
        int bbcolcount = 0;
        // Body elements sit side by side in row 0 of the body wob. Unlike the header cells, they
        // also get the element's cell style.
        for (SliceNDiceElement element : bodyelements)
        {
            IFormulaExpression expr = element.getExpression();
            if (expr != null && expr.getQualification() != ExpressionQualification.MEASURE)
            {
                raxis.getExpressions().add(expr);
            }
            IRSCell cell = null;
            if (element.getClonedCell() == null)
            {
                cell = Core.create(IRSCell.class, structure);
                cell.getCellContent().setExpression(expr);
                if (!element.getAlerters().isEmpty())
                {
                    cell.getAlerters().addAll(element.getAlerters());
                }
            }
            else
            {

                cell = (IRSCell) element.getClonedCell().clone();
                clearCellInfo(cell);

            }
            cell.getCellContent().setFormatNumber(element.getFormatNumber());
            bb.getChildren().add(cell);
            cell.setColumn(bbcolcount);
            cell.setColumnSpan(1);
            cell.setRow(0);
            if (element.getBooleanProperty(ElementProperty.HIDDEN))
            {
                cell.setHide(true);
            }
            if (element.getCellStyle() != null)
            {
                IPropertyBag propertybag = propertyservice.getPropertyBag(context, element
                        .getCellStyle());
                propertyservice.setPropertiesIfChanged(cell, propertybag, TableTool.getStyleSet());
            }
            mapping.put(element.getOriginalId(), cell);

            bbcolcount++;
        }
        // An empty BODY zone leaves one placeholder cell in the body.
        if (bb.getChildren().isEmpty())
        {
            fillWithEmptyCell(bb);
        }
        // BODY sorts go on the row axis, after the VERTICAL sorts.
        createAxisSort(zone.getSortElements(), raxis, snd);

        //on cre les groupes
        createSimpleTableBreakZones(snd.getZone(SliceNDiceZoneType.HORIZONTAL), table, false);
        // HORIZONTAL breaks are built against the column axis and VERTICAL breaks against the row
        // axis.
        createSimpleTableBreakZones(snd.getZone(SliceNDiceZoneType.VERTICAL), table, true);

        // The table is normalized after the break zones exist and before calculations are added.
        ctService.normalizeTable(table);
        createCalculations(context, snd.getZone(SliceNDiceZoneType.HORIZONTAL), table);
        createCalculations(context, snd.getZone(SliceNDiceZoneType.VERTICAL), table);
        createCalculations(context, snd.getZone(SliceNDiceZoneType.BODY), table);
        addFirstBreakSeparator(snd.getZone(SliceNDiceZoneType.HORIZONTAL), table);
        addFirstBreakSeparator(snd.getZone(SliceNDiceZoneType.VERTICAL), table);
        // The show-object-name flag is copied only when the original block was also a crosstab.
        if(originalblock instanceof IRSXTable)
        {
        	table.setShowObjectName(((IRSXTable) originalblock).isShowObjectName());
        }
        // Hidden row and column settings are derived last, so wobs created by breaks and
        // calculations are covered too.
        hideRowColXTable(table);
        return new SNDBlockCreationResult(table, mapping);
    }

    /**
     * Check cells of all wobs and hide the corresponding row/col to table
     * 
     * @param table
     */
    private static void hideRowColXTable(IRSXTable table)
    {

        // For each wob in one of the seven zone pairs listed below, every row and column holding a
        // hidden cell gets a hidden setting. HEADER then HEADER and FOOTER then FOOTER are not in
        // the list and are handled after this loop.
        for (IRSReportElement element : table.getChildren())
        {

            // must collect cell list and its position
            if (element instanceof IRSWob)
            {

                // Row and column settings are taken from the same wob whose cells are scanned, so
                // indexes refer to that wob's own grid.
                MovableList<IRowSetting> rowSetting = ((IRSWob) element).getRowSettings();
                MovableList<IColumnSetting> colSetting = ((IRSWob) element).getColumnSettings();
                List<List<IRSCell>> celllists = WobUtils.getCellMatrix((IRSWob) element, true);
                Zone zoneInTable = table.getZone(element);
                List<Integer> indexesRowToHide = new ArrayList<>();
                List<Integer> indexesColToHide = new ArrayList<>();
                for (List<IRSCell> list : celllists)
                {
                    for (IRSCell cell : list)
                    {
                        if (cell != null && cell.isHide())
                        {
                            indexesRowToHide.add(cell.getRow());
                            indexesColToHide.add(cell.getColumn());
                        }
                    }
                }
                for (Integer index : indexesColToHide)
                {
                    if (zoneInTable.getHType() == CapType.BODY
                            && zoneInTable.getVType() == CapType.BODY)
                    {
                        ((IColumnSetting) colSetting.get(index)).setHide(true);
                    }
                    else if (zoneInTable.getHType() == CapType.HEADER
                            && zoneInTable.getVType() == CapType.BODY)
                    {
                        ((IColumnSetting) colSetting.get(index)).setHide(true);
                    }
                    else if (zoneInTable.getHType() == CapType.HEADER
                            && zoneInTable.getVType() == CapType.FOOTER)
                    {
                        ((IColumnSetting) colSetting.get(index)).setHide(true);
                    }
                    else if (zoneInTable.getHType() == CapType.BODY
                            && zoneInTable.getVType() == CapType.HEADER)
                    {
                        ((IColumnSetting) colSetting.get(index)).setHide(true);
                    }
                    else if (zoneInTable.getHType() == CapType.BODY
                            && zoneInTable.getVType() == CapType.FOOTER)
                    {
                        ((IColumnSetting) colSetting.get(index)).setHide(true);
                    }
                    else if (zoneInTable.getHType() == CapType.FOOTER
                            && zoneInTable.getVType() == CapType.HEADER)
                    {
                        ((IColumnSetting) colSetting.get(index)).setHide(true);
                    }
                    else if (zoneInTable.getHType() == CapType.FOOTER
                            && zoneInTable.getVType() == CapType.BODY)
                    {
                        ((IColumnSetting) colSetting.get(index)).setHide(true);
                    }
                }
                for (Integer index : indexesRowToHide)
                {
                    if (zoneInTable.getHType() == CapType.BODY
                            && zoneInTable.getVType() == CapType.BODY)
                    {
                        ((IRowSetting) rowSetting.get(index)).setHide(true);
                    }
                    else if (zoneInTable.getHType() == CapType.HEADER
                            && zoneInTable.getVType() == CapType.BODY)
                    {
                        ((IRowSetting) rowSetting.get(index)).setHide(true);
                    }
                    else if (zoneInTable.getHType() == CapType.HEADER
                            && zoneInTable.getVType() == CapType.FOOTER)
                    {
                        ((IRowSetting) rowSetting.get(index)).setHide(true);
                    }
                    else if (zoneInTable.getHType() == CapType.BODY
                            && zoneInTable.getVType() == CapType.HEADER)
                    {
                        ((IRowSetting) rowSetting.get(index)).setHide(true);
                    }
                    else if (zoneInTable.getHType() == CapType.BODY
                            && zoneInTable.getVType() == CapType.FOOTER)
                    {
                        ((IRowSetting) rowSetting.get(index)).setHide(true);
                    }
                    else if (zoneInTable.getHType() == CapType.FOOTER
                            && zoneInTable.getVType() == CapType.HEADER)
                    {
                        ((IRowSetting) rowSetting.get(index)).setHide(true);
                    }
                    else if (zoneInTable.getHType() == CapType.FOOTER
                            && zoneInTable.getVType() == CapType.BODY)
                    {
                        ((IRowSetting) rowSetting.get(index)).setHide(true);
                    }
                }
            }
        }
        // migrate hidden row/col information in hh and ff zone
        int index = 0;
        // search for hidden column of hb zone
        List<Integer> indexeshb = new ArrayList<>();
        // Hidden columns of the HEADER then BODY wob are copied to the HEADER then HEADER corner;
        // the index counter starts at 0 for this first scan.
        IRSWob hb = (IRSWob) table.getElementAtZone(new Zone(CapType.HEADER, CapType.BODY));
        if (hb != null)
        {
            MovableList<IColumnSetting> cols = hb.getColumnSettings();
            for (IColumnSetting col : cols)
            {
                if (col.isHide())
                {
                    indexeshb.add(index);
                }
                index++;
            }

        }
        // search for hidden row of bh zone
        List<Integer> indexesbh = new ArrayList<>();
        // Hidden rows of the BODY then HEADER wob are collected the same way, and the counter is
        // reset first.
        IRSWob bh = (IRSWob) table.getElementAtZone(new Zone(CapType.BODY, CapType.HEADER));
        if (bh != null)
        {
            MovableList<IRowSetting> rows = bh.getRowSettings();
            index = 0;
            for (IRowSetting row : rows)
            {
                if (row.isHide())
                {
                    indexesbh.add(index);
                }
                index++;
            }
        }
        // search for hidden zone in hh
        IRSWob hh = (IRSWob) table.getElementAtZone(new Zone(CapType.HEADER, CapType.HEADER));
        // In the corner wob both the setting at each collected index and every cell at that row or
        // column are hidden, so the corner lines up with the hidden header rows and columns.
        if (hh != null)
        {
            for (Integer i : indexeshb)
            {
                ((IColumnSetting) hh.getColumnSettings().get(i)).setHide(true);
                for (IRSReportElement re : hh.getChildren())
                {
                    if (re instanceof IRSCell && re.getColumn() == i)
                    {
                        re.setHide(true);
                    }
                }
            }
            for (Integer i : indexesbh)
            {
                ((IRowSetting) hh.getRowSettings().get(i)).setHide(true);
                for (IRSReportElement re : hh.getChildren())
                {
                    if (re instanceof IRSCell && re.getRow() == i)
                    {
                        re.setHide(true);
                    }
                }
            }
        }

        // search for hidden column of fb zone
        List<Integer> indexesfb = new ArrayList<>();
        // The footer corner follows the same rule: hidden columns of FOOTER then BODY and hidden
        // rows of BODY then FOOTER are copied to FOOTER then FOOTER.
        IRSWob fb = (IRSWob) table.getElementAtZone(new Zone(CapType.FOOTER, CapType.BODY));
        if (fb != null)
        {
            MovableList<IColumnSetting> cols = fb.getColumnSettings();
            index = 0;
            for (IColumnSetting col : cols)
            {
                if (col.isHide())
                {
                    indexesfb.add(index);
                }
                index++;
            }
        }
        // search for hidden row of bf zone
        List<Integer> indexesbf = new ArrayList<>();
        IRSWob bf = (IRSWob) table.getElementAtZone(new Zone(CapType.BODY, CapType.FOOTER));
        if (bf != null)
        {
            MovableList<IRowSetting> rows = bf.getRowSettings();
            index = 0;
            for (IRowSetting iRowSetting : rows)
            {
                if (iRowSetting.isHide())
                {
                    indexesbf.add(index);
                }
                index++;
            }
        }
        // search for hidden zone in ff
        IRSWob ff = (IRSWob) table.getElementAtZone(new Zone(CapType.FOOTER, CapType.FOOTER));
        if (ff != null)
        {
            for (Integer i : indexesfb)
            {
                ((IColumnSetting) ff.getColumnSettings().get(i)).setHide(true);
                for (IRSReportElement re : ff.getChildren())
                {
                    if (re instanceof IRSCell && re.getColumn() == i)
                    {
                        re.setHide(true);
                    }
                }
            }
            for (Integer i : indexesbf)
            {
                ((IRowSetting) ff.getRowSettings().get(i)).setHide(true);
                for (IRSReportElement re : ff.getChildren())
                {
                    if (re instanceof IRSCell && re.getRow() == i)
                    {
                        re.setHide(true);
                    }
                }
            }
        }

    }

    /**
     * Create a Visualization on a report block
     * 
     * @param context
     *            the context under which the creation takes place.
     * @param visualizationType
     *            the specification of the style of the charts.
     * @param snd
     *            the snd spec with the expressions to add in the visu.
     * @return the created visualization.
     */
    private static SNDBlockCreationResult createVisualization(IContext context,
            IVisualizationType visualizationType, ISliceNDice snd)
    {
        // The context and specification must not be null.
        Check.isNotNull(context, "context");
        Check.isNotNull(snd, "snd");

        // Linked maps keep the zone order of the specification. Sorts are recorded only for zones
        // that have any.
        Map<SliceNDiceZoneType, List<ISliceNDiceElement>> sdnelements = new LinkedHashMap<>();
        Map<SliceNDiceZoneType, List<ISliceNDiceSort>> sortelements = new LinkedHashMap<>();
        for (SliceNDiceZoneType zonetype : snd.getZoneTypes())
        {
            SliceNDiceZone zone = (SliceNDiceZone) snd.getZone(zonetype);
            if (zone != null)
            {
                sdnelements.put(zonetype, zone.getElements());
                if (!zone.getSortElements().isEmpty())
                {
                    sortelements.put(zonetype, zone.getSortElements());
                }
            }
        }
        // The specification is cast to the concrete class for its structure, and the overload
        // below does the feed filling.
        IRSVisualization visu = createVisualization(context, ((SliceNDice) snd).getStructure(),
                visualizationType, sdnelements);

        // Sorts are added after the feeds are filled, so measure sorts can use the element axis
        // and dimension sorts the feed axes.
        createVisualizationAxisSorts(context, visu, snd, sortelements);
        // No element-to-cell mapping is returned for visualizations.
        return new SNDBlockCreationResult(visu, null);
    }
    
    /**
     * Create a CustomElement on a report block
     * 
     * @param context
     *            the context under which the creation takes place.
     * @param serverInfo
     *            information about the server hosting the rendering of the custom element
     * @param visualizationType
     *            the specification of the style of the charts.
     * @param snd
     *            the snd spec with the expressions to add in the custom element.
     * @return the created custom element.
     */
    private static SNDBlockCreationResult createCustomElement(IContext context, ICustomElementServer serverInfo,
            IVisualizationType visualizationType, ISliceNDice snd)
    {
        // The context and specification must not be null. The structure comes from the plan, not
        // from the specification itself.
        Check.isNotNull(context, "context");
        Check.isNotNull(snd, "snd");
        
        IVisualizationService visualizationService = Core.getService(IVisualizationService.class);
        
        SliceNDiceActionPlan plan = (SliceNDiceActionPlan) snd.getPlan();
        IRSCustomElement xElement = visualizationService.createCustomElement(context, plan.getStructure(), serverInfo, visualizationType);
        List<IFeed> feeds = visualizationService.getFeeds(context, xElement);
        // The custom element must be backed by RSXElement, whose cache holds the data containers
        // that receive formats.
        CustomElementCache customElementCache = ((XElementCache)CacheHelper.getCache((((RSXElement)xElement).getWrapped()))).getCustomElementCache();
        Map<SliceNDiceZoneType, List<ISliceNDiceSort>> sortelements = new LinkedHashMap<>();
        // Only zones whose type id matches a feed are filled and get their sorts recorded.
        for (SliceNDiceZoneType zonetype : snd.getZoneTypes())
        {
            SliceNDiceZone zone = (SliceNDiceZone) snd.getZone(zonetype);
            if (zone != null)
            {
                for (IFeed feed : feeds)
                {
                    if (feed.getID().equals(zonetype.getID()))
                    {
                        MovableList<ISliceNDiceElement> elements = zone.getElements();
                        if (!zone.getSortElements().isEmpty())
                        {
                            sortelements.put(zonetype, zone.getSortElements());
                        }
                        List<IFormulaExpression> expressions = feed.getExpressions();
                        for (ISliceNDiceElement element : elements)
                        {
                            // Each feed has a maximum number of expressions. Example: with a
                            // maximum of 2 and three elements, the first two are added and the
                            // third is logged and skipped.
                            if (feed.getMaxExpressions() > expressions.size())
                            {
                                expressions.add(element.getExpression());
                                // The data container for the feed and expression is looked up
                                // after the expression was added, and it gets the element's format
                                // when it exists.
                                CustomElementDataContainer dataContainer = customElementCache.getDataContainer(feed.getID(), element.getExpression());
                                if (dataContainer != null)
                                {
                                    dataContainer.setFormatNumber(element.getFormatNumber());
                                }
                            }
                            else
                            {                    
                                //Si on ne peut plus ajouter d'expression dans le feed, on zappe le champ.                    
                                if (LOGGER.isEnabled(Level.WARN))
                                {
                                    LOGGER.log(Level.WARN, "Unable to add more expression on feed: " + feed.getID() + " for custom element " + visualizationType.getID() +
                                               ". Max is " + feed.getMaxExpressions());
                                }
                            }
                        }
                    }
                }
            }
        }
        // No element-to-cell mapping is returned for custom elements.
        createVisualizationAxisSorts(context, xElement, snd, sortelements);
        return new SNDBlockCreationResult(xElement, null);
    }

    /**
     * Create a visualization on an empty structure given the parameter.
     * 
     * @param context
     *            the context under which the creation takes place.
     * @param structure
     *            the structure where to create the graph.
     * @param visualizationType
     *            the visualization type.
     * @param feedZones
     *            the feeds to add in the visualization.
     * @return the newly created visualization.
     */
    static IRSVisualization createVisualization(IContext context,
            IRSReportStructure structure, IVisualizationType visualizationType,
            Map<SliceNDiceZoneType, List<ISliceNDiceElement>> feedZones)
    {
        // The context, feed map and type must not be null. The structure is passed on unchecked.
        Check.isNotNull(context, "context");
        Check.isNotNull(feedZones, "feedZones");
        Check.isNotNull(visualizationType, "visualizationType");

        RSVisualization visualization = (RSVisualization) Core.create(IRSVisualization.class,
                structure);
        // Ce n'est pas le role d'un service Graphics2D de remplir le feed. Par contre, insertion des objets a partir
        // d'une PluginZA c'est un role du ContentTool...
        vizService.turnTo(context, visualizationType, visualization);
        List<IFeed> feeds = vizService.getFeeds(context, visualization);
        // We move required feeds at the beginning of the list to make sure
        // objects will be setted correctly
        List<IFeed> orderedFeeds = new ArrayList<>(feeds.size());
        // Required feeds come before optional ones, so required feeds are filled first.
        for (IFeed feed : feeds)
        {
            if (!feed.isOptional())
            {
                orderedFeeds.add(feed);
            }
        }
        for (IFeed feed : feeds)
        {
            if (feed.isOptional())
            {
                orderedFeeds.add(feed);
            }
        }

        List<HiddenExpression> hidden = new ArrayList<>(3);
        for (IFeed feed : orderedFeeds)
        {
            // The key is a new zone type built from the feed id and name, so the map's keys must
            // be equal to it. Every feed needs an entry, because a missing key gives null and the
            // loop below dereferences it.
            List<ISliceNDiceElement> elements = feedZones.get(new SliceNDiceZoneType(feed.getID(),
                    feed.getName()));
            List<IFormulaExpression> feedExpressions = feed.getExpressions();
            for (ISliceNDiceElement element : elements)
            {
                // Hidden dimensions, and hidden elements with no expression, are set aside per
                // feed. A hidden measure falls through to the else branch and is added to the feed
                // like a visible one.
                if (element.isHidden()
                        && (element.getExpression() == null || element.getExpression()
                                .getQualification() != ExpressionQualification.MEASURE))
                {
                    // Dimension: handled one by one. Measures will be
                    // handled by the graphics.
                    hidden.add(new HiddenExpression(element.getExpression(), feed.getID(), feed
                            .getDesignViewPlacementID()));
                }
                else
                {
                    // test whether the feed accepts the currently
                    // assigned Expression
                    if (feed.accept(element.getExpression()))
                    {
                        feedExpressions.add(element.getExpression());
                        FeedHelper.getInstance().setFormatNumber(visualization, feed.getID(),
                                element.getExpression(), element.getFormatNumber());
                    }
                    else
                    {
                        if (LOGGER.isEnabled(Level.ERROR))
                        {
                            LOGGER.log(
                                    Level.ERROR,
                                            "Could not add the expression in the feed. Ensure that the restrictions of the feed are correctly checked");
                        }
                    }
                }
            }
        }
        // Hidden expressions are registered only after every feed has been filled.
        for (HiddenExpression he : hidden)
        {
            FeedHelper.getInstance().hideExpressionInFeed(context, visualization, he);
        }
        return visualization;
    }
    
    
    /**
     * Create a CustomElement on an empty structure given the parameter.
     * 
     * @param context
     *            the context under which the creation takes place.
     * @param structure
     *            the structure where to create the graph.
     * @param server
     *            the server get info.            
     * @param visualizationType
     *            the visualization type.
     * @param feedZones
     *            the feeds to add in the visualization.
     * @return the newly created CustomElement.
     */
    static IRSCustomElement createCustomElement(IContext context,
            IRSReportStructure structure,ICustomElementServer server, IVisualizationType visualizationType,
            Map<SliceNDiceZoneType, List<ISliceNDiceElement>> feedZones)
    {
        // The context, feed map, type and server must not be null.
        Check.isNotNull(context, "context");
        Check.isNotNull(feedZones, "feedZones");
        Check.isNotNull(visualizationType, "visualizationType");
        Check.isNotNull(server, "server");
        
        IRSCustomElement customElement = vizService.createCustomElement(context, structure, server, visualizationType);
        List<IFeed> feeds = vizService.getFeeds(context, customElement);
        // The new element must be backed by RSXElement for its data container cache.
        CustomElementCache customElementCache = ((XElementCache)CacheHelper.getCache((((RSXElement)customElement).getWrapped()))).getCustomElementCache();
        
        // We move required feeds at the beginning of the list to make sure
        // objects will be setted correctly
        List<IFeed> orderedFeeds = new ArrayList<>(feeds.size());
        // Required feeds come before optional ones, as for visualizations.
        for (IFeed feed : feeds)
        {
            if (!feed.isOptional())
            {
                orderedFeeds.add(feed);
            }
        }
        for (IFeed feed : feeds)
        {
            if (feed.isOptional())
            {
                orderedFeeds.add(feed);
            }
        }

        for (IFeed feed : orderedFeeds)
        {
            // As in the visualization overload, every feed needs an entry in feedZones under a
            // zone type equal to one built from its id and name.
            List<ISliceNDiceElement> elements = feedZones.get(new SliceNDiceZoneType(feed.getID(),
                    feed.getName()));
            List<IFormulaExpression> feedExpressions = feed.getExpressions();
            for (ISliceNDiceElement element : elements)
            {
                // Custom elements cannot hide objects, so a hidden element is logged and left out
                // of the feed.
                if (element.isHidden())
                {
                    if (LOGGER.isEnabled(Level.ERROR))
                    {
                        LOGGER.log(Level.ERROR, "Hidden objects on CustomElement are not supported");

                    }
                }
                else
                {
                    // test whether the feed accepts the currently
                    // assigned Expression
                    if (feed.accept(element.getExpression()))
                    {
                        feedExpressions.add(element.getExpression());
                        // After an accepted expression is added, its data container, if one
                        // exists, gets the element's format.
                        CustomElementDataContainer dataContainer = customElementCache.getDataContainer(feed.getID(), element.getExpression());
                        if (dataContainer != null)
                        {
                            dataContainer.setFormatNumber(element.getFormatNumber());
                        }
                    }
                    else
                    {
                        if (LOGGER.isEnabled(Level.ERROR))
                        {
                            LOGGER.log(Level.ERROR,
                                    "Could not add the expression in the feed. Ensure that the restrictions of the feed are correctly checked");
                        }
                    }
                }
            }
        }
        return customElement;
    }

    /*
     * Create axis sorts for the graph. Here there is no notion of axis, even though some visualization have axis for
     * sorting.
     */
    private static void createVisualizationAxisSorts(IContext context, IRSXElement xElement,
            ISliceNDice snd, Map<SliceNDiceZoneType, List<ISliceNDiceSort>> graphsorts)
    {
        // recuperation des feeds
        List<IFeed> feeds = vizService.getFeeds(context, xElement);

        // For each zone that has sorts, the first feed with the same id decides the target. A
        // measure feed sorts on the element's axis 0, another feed on its own axis, and a feed
        // with neither gets none.
        for (Map.Entry<SliceNDiceZoneType, List<ISliceNDiceSort>> entry : graphsorts.entrySet())
        {
            SliceNDiceZoneType zoneType = entry.getKey();
            ISliceNDiceZone zone = snd.getZone(zoneType);
            for (IFeed feed : feeds)
            {
                if (feed.getID().equals(zoneType.getID()))
                {
                    if (feed.getExpressionQualification() == ExpressionQualification.MEASURE)
                    {
                        // The sorts are read again from the zone, not from the map value; both
                        // come from getSortElements of the same zone.
                        createAxisSort(zone.getSortElements(), xElement.getAxis(0), snd);
                        break;
                    }
                    else if (feed.getAxis() != null)
                    {
                        createAxisSort(zone.getSortElements(), feed.getAxis(), snd);
                        break;
                    }

                }
            }
        }
    }

    private static IFormulaExpression nameOf(IRSReportStructure structure,
            IFormulaExpression formula)
    {
        // Returns null when the formula is not a single dictionary expression. In that case the
        // header cell gets a null expression instead of a caption.
        DictionaryExpression dictExpr = formula.getSingleExpression();
        if (dictExpr == null)
        {
            return null;
        }
        return formulaanalyseService.createSimpleFunctionCallFormula(structure, formula,
                FunctionType.NAMEOF);
    }

    /**
     * Find the cell which belong to @type in the original block
     * 
     * @param elem
     * @param type
     * @return an IRSCell if there is a cell which match the type. Otherwise, null is returned
     */
    private static IRSCell findCellZoneBySliceNDice(SliceNDiceElement elem, CapType type)
    {
        // Returns null when the element or type is null.
        if ((elem != null) && (type != null))
        {
            IRSWob wob = null;
            SliceNDiceZoneType zonetype = findElementZoneType(elem.getPlan()
                    .getCurrentSliceNDice(), elem);
            IRSDynamicBlock tmp = elem.getPlan().getBlock();
            // The original block is treated as a crosstab when it is RSXTable and as a simple
            // table otherwise; forms take the simple table branch.
            SliceNDiceType blockType = SliceNDiceType.VTABLE;
            if (tmp instanceof RSXTable)
            {
                blockType = SliceNDiceType.XTABLE;
            }
            // When the original block was a visualization, or the element lacks a cloned cell or a
            // cloned name-of cell, a new empty cell is returned instead of a lookup.
            if (tmp instanceof RSVisualization)
            {
                return Core.create(IRSCell.class, tmp.getStructure());
            }
            if (elem.getClonedCell() == null)
            {
                return Core.create(IRSCell.class, elem.getPlan().getStructure());
            }
            if (elem.getClonedNameOfCell() == null)
            {
                return Core.create(IRSCell.class, tmp.getStructure());
            }

            IRSReportBlock block = (IRSReportBlock) tmp;
            // BODY looks in the default body zone; no later branch replaces it, because those
            // branches handle only HEADER and FOOTER.
            if (type == CapType.BODY)
            {
                wob = (IRSWob) block.getElementAtZone(new Zone());
            }

            //Search in the corresponding wob wich belongs to the correct Zone
            if (blockType == SliceNDiceType.XTABLE)
            {
                // In a crosstab, HORIZONTAL elements use the horizontal header or footer wob and
                // VERTICAL elements the vertical ones. Other zone types leave wob null for header
                // and footer lookups.
                if (zonetype == SliceNDiceZoneType.HORIZONTAL)
                {
                    if (type == CapType.HEADER)
                    {
                        wob = rblockhelper.getHorizontalHeader(block);
                    }
                    else if (type == CapType.FOOTER)
                    {
                        wob = rblockhelper.getHorizontalFooter(block);
                    }
                }
                else if (zonetype == SliceNDiceZoneType.VERTICAL)
                {
                    if (type == CapType.HEADER)
                    {
                        wob = rblockhelper.getVerticalHeader(block);
                    }
                    else if (type == CapType.FOOTER)
                    {
                        wob = rblockhelper.getVerticalFooter(block);
                    }
                }
            }
            else
            {
                // Simple tables use the single header or footer wob of the block.
                if (type == CapType.HEADER)
                {
                    wob = rblockhelper.getHeader(block);
                }
                if (type == CapType.FOOTER)
                {
                    wob = rblockhelper.getFooter(block);
                }
            }

            //On renvoie la cellule de la zone clonee
            return rblockhelper.getCellAt(wob, elem.getClonedCell().getRow(), elem
                    .getClonedCell().getColumn());
        }
        return null;
    }

    private static IRSCell findCellZoneBySliceNDiceForXTable(SliceNDiceElement elem, CapType type1,
            CapType type2)
    {
        // Returns null unless the original block is a crosstab and the zone type and footer or
        // header pair has a lookup below.
        IRSCell ret = null;
        if ((elem != null) && (type1 != null && type2 != null))
        {
            IRSWob wob = null;
            SliceNDiceZoneType zonetype = findElementZoneType(elem.getPlan()
                    .getCurrentSliceNDice(), elem);
            IRSDynamicBlock tmp = elem.getPlan().getBlock();
            // Unlike findCellZoneBySliceNDice, missing cloned cells are created on the element
            // itself, so this lookup changes the element. A new cloned cell has default row and
            // column values, and those position the lookup.
            if (elem.getClonedCell() == null)
            {
                elem.setClonedCell(Core.create(IRSCell.class, tmp.getStructure()));
            }
            if (elem.getClonedNameOfCell() == null)
            {
                elem.setClonedNameOfCell(Core.create(IRSCell.class, tmp.getStructure()));
            }

            if (tmp instanceof RSXTable)
            {
                IRSReportBlock block = (IRSReportBlock) tmp;
                // HORIZONTAL handles both footer and header wobs, and VERTICAL only footer wobs.
                // type2 selects which band of the crosstab the footer or header crosses.
                if (zonetype == SliceNDiceZoneType.HORIZONTAL)
                {
                    if (type1 == CapType.FOOTER)
                    {
                        wob = rblockhelper.getHorizontalFooter(block, type2);
                        ret = rblockhelper.getCellAt(wob, elem.getClonedCell().getRow(), elem
                                .getClonedCell().getColumn());
                    }
                    else if (type1 == CapType.HEADER)
                    {
                        wob = rblockhelper.getHorizontalHeader(block, type2);
                        ret = rblockhelper.getCellAt(wob, elem.getClonedCell().getRow(), elem
                                .getClonedCell().getColumn());
                    }
                }
                else if (zonetype == SliceNDiceZoneType.VERTICAL)
                {
                    if (type1 == CapType.FOOTER)
                    {
                        wob = rblockhelper.getVerticalFooter(block, type2);
                        ret = rblockhelper.getCellAt(wob, elem.getClonedCell().getRow(), elem
                                .getClonedCell().getColumn());
                    }

                }
            }

            return ret;
        }
        return null;
    }

    /**
     * Update slicendice element with the new one
     * 
     * @param oldSnd
     * @param newSnd
     */
    public static void updateSliceNDiceElement(ISliceNDiceElement oldSnd,
            ISliceNDiceElement newSnd)
    {
        // Both elements must be the concrete class.
        SliceNDiceElement oldElement = Check.isInstanceOf(oldSnd, SliceNDiceElement.class,
                "sndelem");
        SliceNDiceElement newElement = Check.isInstanceOf(newSnd, SliceNDiceElement.class,
                "sndelem");

        // The old format is carried over only when the new element has none of its own.
        if (!newElement.hasFormatNumbetSet())
        {
            newElement.setFormatNumber(oldElement.getFormatNumber());
        }
        // The old element's cloned cell is handed to the new element, then given the new
        // expression and hidden flag, so the rebuilt block places the cell with the new content.
        if (oldElement.getClonedCell() != null)
        {
            IFormulaExpression newExpr = newSnd.getExpression();
            newElement.setClonedCell(oldElement.getClonedCell());
            newElement.getClonedCell().getCellContent().setExpression(newExpr);
            newElement.getClonedCell().setHide(newSnd.getBooleanProperty(ElementProperty.HIDDEN));

        }
        // The name-of cell is handed over even when it is null, which replaces any name-of cell
        // the new element had.
        newElement.setClonedNameOfCell(oldElement.getClonedNameOfCell());

        // We should hide HeaderCell ..
        if (newElement.getClonedNameOfCell() != null)
        {
            // The name-of cell takes the same hidden flag as the body cell, so the header is
            // hidden along with the value.
            newElement.getClonedNameOfCell()
                    .setHide(newSnd.getBooleanProperty(ElementProperty.HIDDEN));
        }

    }

    /**
     * Get snd elements from plan
     * 
     * @param plan
     * @return A list of SliceNDiceElement
     */
    public static List<SliceNDiceElement> getSliceNDiceElementFromPlan(ISliceNDiceActionPlan plan)
    {
        // Elements come zone by zone in the order of the zone type set, and in element order
        // within each zone. Every element must be the concrete class.
        List<SliceNDiceElement> sndList = new ArrayList<>();
        Set<SliceNDiceZoneType> zones = plan.getCurrentSliceNDice().getZoneTypes();
        for (SliceNDiceZoneType type : zones)
        {
            ISliceNDiceZone sndz = plan.getCurrentSliceNDice().getZone(type);
            for (ISliceNDiceElement element : sndz.getElements())
            {
                sndList.add(Check.isInstanceOf(element, SliceNDiceElement.class, "sndelem"));
            }

        }
        return sndList;

    }

    /**
     * Make sure we don't clone any breaking item info when duplicating a cell
     * 
     * @param cell
     */
    private static void clearCellInfo(IRSCell cell)
    {
        // A null cell is rejected by Check. Clearing the duplicate type and both breaks stops a
        // cloned cell from keeping settings tied to breaks of the block it was copied from.
        Check.isNotNull(cell, "cell");
        cell.setBreakDuplicateInfoType(null);
        cell.setVerticalBreak(null);
        cell.setHorizontalBreak(null);
    }

}
