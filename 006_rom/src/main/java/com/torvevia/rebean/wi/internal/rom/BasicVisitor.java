/*
 * Walks a report object model depth first, starting from visit(IDocument), and funnels elements
 * into the visit(IDesignElement) hook that subclasses override. Each typed overload first casts
 * the element to a more general interface and calls that overload. In most overloads this makes
 * the element reach the hook before its own children, which the overload then walks. Children that
 * are typed only by an abstract interface are handed to their accept method with this visitor. The
 * exclusion mask set at construction is tested in the leaf, dictionary and data overloads, and a
 * set bit skips that element together with its whole subtree.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.wi.internal.rom.impl.Page;
import com.torvevia.rebean.wi.internal.rom.impl.Style;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;

/**
 * Visitor walking the report object model. Element types can be skipped through the exclusion flags given at
 * construction.
 */
public class BasicVisitor implements IVisitor
{

    /**
     * EXCLUDE_COLUMN flag.
     */
    public static final int EXCLUDE_COLUMN = 1 << 0;

    /**
     * EXCLUDE_ROW flag.
     */
    public static final int EXCLUDE_ROW = 1 << 1;

    /**
     * EXCLUDE_PAGE_DICT flag.
     */
    public static final int EXCLUDE_PAGE_DICT = 1 << 2;

    /**
     * EXCLUDE_PAGE flag.
     */
    public static final int EXCLUDE_PAGE = 1 << 3;

    /**
     * EXCLUDE_ALERTER_DICT flag.
     */
    public static final int EXCLUDE_ALERTER_DICT = 1 << 4;

    /**
     * EXCLUDE_ALERTER flag.
     */
    public static final int EXCLUDE_ALERTER = 1 << 5;

    /**
     * EXCLUDE_ALERTER_ITEM flag.
     */
    public static final int EXCLUDE_ALERTER_ITEM = 1 << 6;

    /**
     * EXCLUDE_DATA_ALERTER_COMPLEX_CONDITION flag.
     */
    public static final int EXCLUDE_DATA_ALERTER_COMPLEX_CONDITION = 1 << 7;

    /**
     * EXCLUDE_DATA_ALERTER_SIMPLE_CONDITION flag.
     */
    public static final int EXCLUDE_DATA_ALERTER_SIMPLE_CONDITION = 1 << 8;

    /**
     * EXCLUDE_ALERTER_ACTION_CELL flag.
     */
    public static final int EXCLUDE_ALERTER_ACTION_CELL = 1 << 9;

    /**
     * EXCLUDE_ALERTER_ACTION_STYLE flag.
     */
    public static final int EXCLUDE_ALERTER_ACTION_STYLE = 1 << 10;

    /**
     * EXCLUDE_DATA_REPORT flag.
     */
    public static final int EXCLUDE_DATA_REPORT = 1 << 11;

    /**
     * EXCLUDE_DATA_DRILL_FILTER flag.
     */
    public static final int EXCLUDE_DATA_DRILL_FILTER = 1 << 12;

    /**
     * EXCLUDE_DATA_BLOCK flag.
     */
    public static final int EXCLUDE_DATA_BLOCK = 1 << 13;

    /**
     * EXCLUDE_DATA_FILTER flag.
     */
    public static final int EXCLUDE_DATA_FILTER = 1 << 14;

    /**
     * EXCLUDE_DATA_FILTER_NODE flag.
     */
    public static final int EXCLUDE_DATA_FILTER_NODE = 1 << 15;

    /**
     * EXCLUDE_DATA_FILTER_LEAF flag.
     */
    public static final int EXCLUDE_DATA_FILTER_LEAF = 1 << 16;

    /**
     * EXCLUDE_DATA_RANKING flag.
     */
    public static final int EXCLUDE_DATA_RANKING = 1 << 17;

    /**
     * EXCLUDE_AXIS flag.
     */
    public static final int EXCLUDE_AXIS = 1 << 18;

    /**
     * EXCLUDE_DATA_AXIS flag.
     */
    public static final int EXCLUDE_DATA_AXIS = 1 << 19;

    /**
     * EXCLUDE_DATA_EMPTINESS_CONDITION flag.
     */
    public static final int EXCLUDE_DATA_EMPTINESS_CONDITION = 1 << 20;

    /**
     * EXCLUDE_BREAK flag.
     */
    public static final int EXCLUDE_BREAK = 1 << 21;

    /**
     * EXCLUDE_DATA_BREAK flag.
     */
    public static final int EXCLUDE_DATA_BREAK = 1 << 22;

    /**
     * EXCLUDE_DATA_SORT flag.
     */
    public static final int EXCLUDE_DATA_SORT = 1 << 23;

    /**
     * EXCLUDE_ALT_STYLE flag.
     */
    public static final int EXCLUDE_ALT_STYLE = 1 << 24;

    /**
     * EXCLUDE_DATA_EXPRESSION flag.
     */
    public static final int EXCLUDE_DATA_EXPRESSION = 1 << 25;

    /**
     * EXCLUDE_PLUGIN_INFO flag.
     */
    public static final int EXCLUDE_PLUGIN_INFO = 1 << 26;

    /**
     * EXCLUDE_DATA_CONTEXT flag.
     */
    public static final int EXCLUDE_DATA_CONTEXT = 1 << 27;

    /**
     * EXCLUDE_DATA_CONTEXT_ATTACHMENT flag.
     */
    public static final int EXCLUDE_DATA_CONTEXT_ATTACHMENT = 1 << 28;

    /**
     * EXCLUDE_DATA_SPEC flag.
     */
    public static final int EXCLUDE_DATA_SPEC = 1 << 29;

    /**
     * EXCLUDE_FOREIGN_OBJECT_DICT flag.
     */
    public static final int EXCLUDE_FOREIGN_OBJECT_DICT = 1 << 30;

    /**
     * EXCLUDE_FOREIGN_OBJECT flag.
     */
    public static final long EXCLUDE_FOREIGN_OBJECT = 1L << 31;

    /**
     * EXCLUDE_STYLE_DICT flag.
     */
    public static final long EXCLUDE_STYLE_DICT = 1L << 32;

    /**
     * EXCLUDE_STYLE flag.
     */
    public static final long EXCLUDE_STYLE = 1L << 33;

    /**
     * EXCLUDE_DATA_STORE flag.
     */
    public static final long EXCLUDE_DATA_STORE = 1L << 34;

    /**
     * EXCLUDE_DUMMY_OBJECT flag.
     */
    public static final long EXCLUDE_DUMMY_OBJECT = 1L << 35;

    /**
     * EXCLUDE_LOCALIZED_OBJECT flag.
     */
    public static final long EXCLUDE_LOCALIZED_OBJECT = 1L << 36;
    /**
     * Bitwise OR of EXCLUDE_* constants, fixed for the visitor's life. Example: EXCLUDE_ROW |
     * EXCLUDE_STYLE = 2 + 8589934592 = 8589934594, which skips rows and styles and walks
     * everything else. Documents, reports, layout containers, tables, cells and the alerter
     * condition and action base types have no flag and are always walked when reached.
     */
    protected final long excludedElements_;

    /**
     * Default constructor.
     */
    public BasicVisitor()
    {
        super();
        // A mask of 0 clears every flag, so the walk covers the whole model.
        excludedElements_ = 0;
    }

    /**
     * @param excludedElements
     *            Flags for excluded types
     */
    public BasicVisitor(final long excludedElements)
    {
        super();
        // The mask is stored as given. Bits above 36 match no constant, so every check here
        // ignores them.
        excludedElements_ = excludedElements;
    }

    /**
     * Visit any node before children. Normally, a visitor which subclasses that one needs to override this method and only
     * this one.
     * 
     * @param designElement
     *            Current visited element
     */
    public void visit(final IDesignElement designElement)
    {

    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IProperties properties)
    {
        // Properties add no children to the walk; this step only climbs one level towards the
        // IDesignElement hook.
        visit((IDesignElement) properties);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataBlockContainer dbc)
    {
        // Default
        visit((IReportElement) dbc);
        // DataBlock
        final IDataBlock dataBlock = dbc.getDataBlock();
        // The data block is optional. A null one is skipped, and a present one still passes the
        // EXCLUDE_DATA_BLOCK check.
        if (dataBlock != null)
        {
            visit(dataBlock);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDocument document)
    {
        // The document reaches the hook first. It is followed by the style, page, alerter and
        // foreign object dictionaries and the data store, in that order, and only then by the
        // reports, so a collecting subclass sees dictionary entries before any report content.
        visit((IProperties) document);
        final IStyleDict styleDict = document.getStyleDictionary();
        visit(styleDict);
        final IPageDict pageDict = document.getPageDictionary();
        visit(pageDict);
        final IAlerterDict alerterDict = document.getAlerterDict();
        visit(alerterDict);
        final IForeignObjectDict foreignObjectDict = document.getForeignObjectDict();
        visit(foreignObjectDict);
        final IDataStore datastore = document.getDataStore();
        visit(datastore);

        // Reports
        for (IReport report : document.getReports())
        {
            // Reports are walked one after another in the iteration order of getReports.
            visit(report);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IReportElement reportElement)
    {
        // The element itself goes first (pre-order), then each entry of getElements recursively.
        visit((IProperties) reportElement);
        // Elements
        for (IReportElement child : reportElement.getElements())
        {
            // The static type here is only IReportElement, so calling visit(child) would always
            // pick visit(IReportElement). accept(this) is used instead, letting the child be
            // routed by its own type.
            child.accept(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IReport report)
    {
        // The report is sent to the IProperties overload, so no getElements loop runs for it. Its
        // content is reached only through its data report and page zones.
        visit((IProperties) report);
        // DataReport
        final IDataReport dataReport = report.getDataReport();
        if (dataReport != null)
        {
            visit(dataReport);
        }
        // PageZones
        final IPageZone pzHeader = report.getPageZone(PageZoneType.HEADER);
        // Zones are fetched by type in the fixed order header, body, footer, and any zone the
        // report lacks is skipped.
        if (pzHeader != null)
        {
            visit(pzHeader);
        }
        final IPageZone pzBody = report.getPageZone(PageZoneType.BODY);
        if (pzBody != null)
        {
            visit(pzBody);
        }
        final IPageZone pzFooter = report.getPageZone(PageZoneType.FOOTER);
        if (pzFooter != null)
        {
            visit(pzFooter);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final ILayoutContainer container)
    {
        // Visit as a report element
        visit((IReportElement) container);

        // Columns
        for (IColumn col : container.getColumns())
        {
            // Columns and rows are walked after the container's child elements, all columns before
            // any row.
            visit(col);
        }

        // Rows
        for (IRow row : container.getRows())
        {
            visit(row);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IAbstractBag bag)
    {
        // A bag is treated as a plain layout container and adds no children of its own.
        visit((ILayoutContainer) bag);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IBag bag)
    {
        visit((IAbstractBag) bag);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IPageZone pz)
    {
        // A page zone climbs IAbstractBag, ILayoutContainer, IReportElement, IProperties and
        // IDesignElement. The zone therefore reaches the hook once, then its elements, columns and
        // rows are walked.
        visit((IAbstractBag) pz);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IWob wob)
    {
        visit((ILayoutContainer) wob);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDynamicBlock block)
    {
        // The data block container step covers the block itself, its child elements and its data
        // block. The axes follow.
        visit((IDataBlockContainer) block);
        // Axis
        final int axisCount = block.countAxis();
        // Axes are read by index from 0 to countAxis() - 1, and a null slot is skipped without
        // stopping the loop.
        for (int i = 0; i < axisCount; i++)
        {
            final IAxis axis = block.getAxis(i);
            if (axis != null)
            {
                visit(axis);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final ITable table)
    {
        // All table kinds funnel into the dynamic block walk and add no children of their own.
        visit((IDynamicBlock) table);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IForm form)
    {
        // A form is routed through the ITable overload, so it is walked exactly like a table.
        visit((ITable) form);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IHTable table)
    {
        visit((ITable) table);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IVTable table)
    {
        visit((ITable) table);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IXTable table)
    {
        visit((ITable) table);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final ISection section)
    {
        visit((ITable) section);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IXElement xelement)
    {
        // An xelement is walked as a dynamic block first, then its optional data spec and plugin
        // info, each skipped when null.
        visit((IDynamicBlock) xelement);
        IDataSpec ds = xelement.getDataSpec();
        if (ds != null)
        {
            visit(ds);
        }
        IPluginInfo pi = xelement.getPluginInfo();
        if (pi != null)
        {
            visit(pi);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final ICell cell)
    {
        // A cell is walked as a data block container: itself, its child elements, then its data
        // block.
        visit((IDataBlockContainer) cell);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IColumn column)
    {
        // (mask & F) != F holds when the single bit F is clear. An int mask with bit 31 set is
        // sign-extended, so it also sets the flags from bit 32 up.
        if ((excludedElements_ & EXCLUDE_COLUMN) != EXCLUDE_COLUMN)
        {
            // Columns have no children in this walk, so the flag only controls whether the column
            // reaches the hook.
            visit((IProperties) column);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IRow row)
    {
        // Same rule as columns: a set EXCLUDE_ROW keeps rows away from the hook.
        if ((excludedElements_ & EXCLUDE_ROW) != EXCLUDE_ROW)
        {
            visit((IProperties) row);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IStyleDict styledict)
    {
        // When the flag is set, neither the dictionary nor any of its styles is visited.
        if ((excludedElements_ & EXCLUDE_STYLE_DICT) != EXCLUDE_STYLE_DICT)
        {
            visit((IDesignElement) styledict);
            for (IStyle style : styledict.getStyles())
            {
                // Each entry must be a Style, or the cast throws ClassCastException. Ghost styles
                // are skipped, so only non-ghost entries reach visit(IStyle), where EXCLUDE_STYLE
                // applies again.
                if (!((Style) style).isGhost())
                {
                    visit(style);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IStyle style)
    {
        // EXCLUDE_STYLE also drops the style passed on by an alerter style action.
        if ((excludedElements_ & EXCLUDE_STYLE) != EXCLUDE_STYLE)
        {
            visit((IProperties) style);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IPageDict pagedict)
    {
        if ((excludedElements_ & EXCLUDE_PAGE_DICT) != EXCLUDE_PAGE_DICT)
        {
            // The dictionary reaches the hook before its pages.
            visit((IDesignElement) pagedict);
            for (IPage page : pagedict.getPages())
            {
                // Each entry must be a Page, or the cast throws ClassCastException. Ghost pages
                // are skipped in the same way as ghost styles.
                if (!((Page) page).isGhost())
                {
                    visit(page);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IPage page)
    {
        if ((excludedElements_ & EXCLUDE_PAGE) != EXCLUDE_PAGE)
        {
            visit((IProperties) page);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IAlerterDict alerterdict)
    {
        if ((excludedElements_ & EXCLUDE_ALERTER_DICT) != EXCLUDE_ALERTER_DICT)
        {
            visit((IDesignElement) alerterdict);
            // Unlike styles and pages, alerters are not filtered; every entry of getAlerters is
            // passed on.
            for (IAlerter alerter : alerterdict.getAlerters())
            {
                visit(alerter);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IAlerter alerter)
    {
        if ((excludedElements_ & EXCLUDE_ALERTER) != EXCLUDE_ALERTER)
        {
            // The alerter goes first, then its items in list order.
            visit((IProperties) alerter);
            for (IAlerterItem item : alerter.getAlerterItems())
            {
                visit(item);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IAlerterItem item)
    {
        // Excluding items also drops every condition and action under them, whatever their own
        // flags are.
        if ((excludedElements_ & EXCLUDE_ALERTER_ITEM) != EXCLUDE_ALERTER_ITEM)
        {
            visit((IDesignElement) item);
            for (IDataAlerterCondition cond : item.getConditionsList())
            {
                // Conditions are handed to accept because their list type is abstract, so the
                // concrete condition picks its overload. All conditions come before any action.
                cond.accept(this);
            }
            for (IAlerterAction action : item.getActionsList())
            {
                // Actions are dispatched through accept for the same reason, after all conditions.
                action.accept(this);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataAlerterCondition cond)
    {
        // This base overload has no flag. Complex and simple conditions reach it only after their
        // own flag checks pass.
        visit((IDesignElement) cond);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataAlerterComplexCondition cond)
    {
        if ((excludedElements_ & EXCLUDE_DATA_ALERTER_COMPLEX_CONDITION) != EXCLUDE_DATA_ALERTER_COMPLEX_CONDITION)
        {
            visit((IDataAlerterCondition) cond);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataAlerterSimpleCondition cond)
    {
        if ((excludedElements_ & EXCLUDE_DATA_ALERTER_SIMPLE_CONDITION) != EXCLUDE_DATA_ALERTER_SIMPLE_CONDITION)
        {
            visit((IDataAlerterCondition) cond);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IAlerterAction action)
    {
        // The action base overload has no flag. The cell and style actions reach it after their
        // own checks.
        visit((IDesignElement) action);
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IAlerterActionCell action)
    {
        if ((excludedElements_ & EXCLUDE_ALERTER_ACTION_CELL) != EXCLUDE_ALERTER_ACTION_CELL)
        {
            visit((IAlerterAction) action);
            // The action's cell is walked in full as a cell, including its child elements and data
            // block.
            visit(action.getCell());
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IAlerterActionStyle action)
    {
        if ((excludedElements_ & EXCLUDE_ALERTER_ACTION_STYLE) != EXCLUDE_ALERTER_ACTION_STYLE)
        {
            visit((IAlerterAction) action);
            // The action's style goes through visit(IStyle), so it also needs EXCLUDE_STYLE to be
            // clear.
            visit(action.getStyle());
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IForeignObjectDict foreignObjectDict)
    {
        if ((excludedElements_ & EXCLUDE_FOREIGN_OBJECT_DICT) != EXCLUDE_FOREIGN_OBJECT_DICT)
        {
            visit((IDesignElement) foreignObjectDict);
            
            // Foreign objects are walked in the order of getForeignObjects, with no ghost filter.
            for (IForeignObject foreignObject : foreignObjectDict.getForeignObjects())
            {
                visit(foreignObject);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IForeignObject foreignObject)
    {
        // EXCLUDE_FOREIGN_OBJECT is a long at bit 31, so the check tests that bit of the long
        // mask.
        if ((excludedElements_ & EXCLUDE_FOREIGN_OBJECT) != EXCLUDE_FOREIGN_OBJECT)
        {
            visit((IProperties) foreignObject);
        }
    }
        
    /**
     * {@inheritDoc}
     */
    public void visit(final IDataStore dataStore)
    {
        if ((excludedElements_ & EXCLUDE_DATA_STORE) != EXCLUDE_DATA_STORE)
        {
            visit((IDesignElement) dataStore);
            // The store itself reaches the hook, then each dummy object in turn.
            for (IDummyObject dummyObject : dataStore.getDummyObjects())
            {
                visit(dummyObject);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDummyObject dummyObject)
    {
        // The dummy object itself is never passed to the hook. Only its localized infos are
        // visited, each under its own flag.
        if ((excludedElements_ & EXCLUDE_DUMMY_OBJECT) != EXCLUDE_DUMMY_OBJECT)
        {
            for (ILocalizedInfo localizedInfo : dummyObject.getLocalizedInfos())
            {
                visit(localizedInfo);
            }
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void visit(final ILocalizedInfo localizedInfo)
    {
        if ((excludedElements_ & EXCLUDE_LOCALIZED_OBJECT) != EXCLUDE_LOCALIZED_OBJECT)
        {
            visit((IDesignElement) localizedInfo);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void visit(final IDataReport dataReport)
    {
        // The data report's filter is walked before its drill filters.
        if ((excludedElements_ & EXCLUDE_DATA_REPORT) != EXCLUDE_DATA_REPORT)
        {
            visit((IDesignElement) dataReport);
            // DataFilter
            final IDataFilter df = dataReport.getDataFilter();
            // The filter is optional, and a null one is skipped.
            if (df != null)
            {
                visit(df);
            }
            // DataDrillFilters
            for (IDataDrillFilter idf : dataReport.getDrillFilterList())
            {
                // Drill filters are walked in list order after the main filter.
                visit(idf);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataDrillFilter idf)
    {
        if ((excludedElements_ & EXCLUDE_DATA_DRILL_FILTER) != EXCLUDE_DATA_DRILL_FILTER)
        {
            visit((IDesignElement) idf);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataBlock dataBlock)
    {
        // The filter is walked before the ranking, and either one is skipped when null.
        if ((excludedElements_ & EXCLUDE_DATA_BLOCK) != EXCLUDE_DATA_BLOCK)
        {
            visit((IDesignElement) dataBlock);
            // DataFilter
            final IDataFilter dataFilter = dataBlock.getDataFilter();
            if (dataFilter != null)
            {
                visit(dataFilter);
            }
            // DataRanking
            final IDataRanking dataRanking = dataBlock.getRanking();
            if (dataRanking != null)
            {
                visit(dataRanking);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataFilter df)
    {
        if ((excludedElements_ & EXCLUDE_DATA_FILTER) != EXCLUDE_DATA_FILTER)
        {
            // The filter goes first, then its where tree. A null tree means the filter has no
            // condition and nothing more is walked.
            visit((IDesignElement) df);
            final IDataFilterComponent tree = df.getWhere();
            if (tree != null)
            {
                // The root may be a node or a leaf, so accept picks the matching overload.
                tree.accept(this);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataFilterLeaf df)
    {
        // Excluding leaves drops only leaves. Nodes above them are still visited.
        if ((excludedElements_ & EXCLUDE_DATA_FILTER_LEAF) != EXCLUDE_DATA_FILTER_LEAF)
        {
            visit((IDesignElement) df);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataFilterNode df)
    {
        if ((excludedElements_ & EXCLUDE_DATA_FILTER_NODE) != EXCLUDE_DATA_FILTER_NODE)
        {
            // The node goes first, then each child through accept, recursing down the tree.
            // Excluding nodes therefore prunes every node and leaf below the first node met.
            visit((IDesignElement) df);
            for (IDataFilterComponent comp : df.getChildren())
            {
                comp.accept(this);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataRanking dr)
    {
        // Rankings have no children; the flag only controls the hook call.
        if ((excludedElements_ & EXCLUDE_DATA_RANKING) != EXCLUDE_DATA_RANKING)
        {
            visit((IDesignElement) dr);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IAxis axis)
    {
        if ((excludedElements_ & EXCLUDE_AXIS) != EXCLUDE_AXIS)
        {
            // The axis goes first, then its optional data axis, then its breaks and then its
            // alternate styles.
            visit((IProperties) axis);
            // DataAxis
            final IDataAxis dataAxis = axis.getDataAxis();
            if (dataAxis != null)
            {
                visit(dataAxis);
            }
            // Breaks
            for (IBreak brk : axis.getBreaks())
            {
                visit(brk);
            }
            // AlternateStyles
            for (IAlternateStyle altstyle : axis.getAlternateStyles())
            {
                visit(altstyle);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataAxis dataAxis)
    {
        if ((excludedElements_ & EXCLUDE_DATA_AXIS) != EXCLUDE_DATA_AXIS)
        {
            // Sorts are walked before emptiness conditions, each in list order.
            visit((IDesignElement) dataAxis);
            // DataSorts
            for (IDataSort dataSort : dataAxis.getSortsList())
            {
                visit(dataSort);
            }
            // DataEmptinessConditions
            for (IDataEmptinessCondition dec : dataAxis.getEmptinessCondition())
            {
                visit(dec);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataEmptinessCondition emptyCond)
    {
        // Emptiness conditions are leaves of the walk.
        if ((excludedElements_ & EXCLUDE_DATA_EMPTINESS_CONDITION) != EXCLUDE_DATA_EMPTINESS_CONDITION)
        {
            visit((IDesignElement) emptyCond);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IBreak brk)
    {
        if ((excludedElements_ & EXCLUDE_BREAK) != EXCLUDE_BREAK)
        {
            // The break goes first, then its nested breaks recursively (each under the same flag),
            // then its data break.
            visit((IProperties) brk);
            // Breaks
            for (IBreak subBrk : brk.getBreaks())
            {
                visit(subBrk);
            }
            // DataBreak or DataBreakCondition
            final IDataGenericBreak dataBreak = brk.getDataBreak();
            if (dataBreak != null)
            {
                // The data break may be a plain data break or a break condition, so accept routes
                // it to the matching overload.
                dataBreak.accept(this);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataBreak dataBreak)
    {
        // Shares EXCLUDE_DATA_BREAK with break conditions.
        if ((excludedElements_ & EXCLUDE_DATA_BREAK) != EXCLUDE_DATA_BREAK)
        {
            visit((IDesignElement) dataBreak);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataBreakCondition dataBreakCondition)
    {
        // The same flag as plain data breaks, so setting EXCLUDE_DATA_BREAK suppresses both kinds.
        if ((excludedElements_ & EXCLUDE_DATA_BREAK) != EXCLUDE_DATA_BREAK)
        {
            visit((IDesignElement) dataBreakCondition);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataSort dataSort)
    {
        // Sorts are leaves of the walk.
        if ((excludedElements_ & EXCLUDE_DATA_SORT) != EXCLUDE_DATA_SORT)
        {
            visit((IDesignElement) dataSort);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IAlternateStyle altstyle)
    {
        if ((excludedElements_ & EXCLUDE_ALT_STYLE) != EXCLUDE_ALT_STYLE)
        {
            // Alternate styles are visited as properties and have no children here.
            visit((IProperties) altstyle);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataSpec ds)
    {
        // Excluding the spec also drops its contexts, attachments and expressions.
        if ((excludedElements_ & EXCLUDE_DATA_SPEC) != EXCLUDE_DATA_SPEC)
        {
            visit((IDesignElement) ds);
            // Contexts
            for (IDataContext context : ds.getDataContextList())
            {
                // Every data context of the spec is walked in list order.
                visit(context);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataContext dc)
    {
        if ((excludedElements_ & EXCLUDE_DATA_CONTEXT) != EXCLUDE_DATA_CONTEXT)
        {
            // The context reaches the hook before any of its attachments or expressions.
            visit((IDesignElement) dc);

            // Attachments
            for (IDataContextAttachment attachment : dc.getAttachmentList())
            {
                // Attachments are walked before expressions.
                visit(attachment);
            }

            // Expressions
            for (IDataExpression expr : dc.getExpressionsList())
            {
                // Expressions go through the IProperties overload and have no children in this
                // walk.
                visit(expr);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataContextAttachment dca)
    {
        // Attachments are leaves of the walk.
        if ((excludedElements_ & EXCLUDE_DATA_CONTEXT_ATTACHMENT) != EXCLUDE_DATA_CONTEXT_ATTACHMENT)
        {
            visit((IDesignElement) dca);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IDataExpression de)
    {
        if ((excludedElements_ & EXCLUDE_DATA_EXPRESSION) != EXCLUDE_DATA_EXPRESSION)
        {
            visit((IProperties) de);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void visit(final IPluginInfo pluginfo)
    {
        // Plugin info is reached only from an xelement and has no children here.
        if ((excludedElements_ & EXCLUDE_PLUGIN_INFO) != EXCLUDE_PLUGIN_INFO)
        {
            visit((IDesignElement) pluginfo);
        }
    }
}
