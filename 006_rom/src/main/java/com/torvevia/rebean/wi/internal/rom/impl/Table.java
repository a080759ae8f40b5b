/*
 * Stores the report elements of a table keyed by zone, where a zone combines a horizontal and a
 * vertical cap type with optional breaks taken from the table's column and row axes. Subclasses
 * decide which axis plays each role through getAxisIndexByRole. Additions and removals check that
 * the zone's breaks exist on those axes, mark the table dirty, register or unregister the element
 * with the report, set or clear its parent, and record the change in the history. The data spec
 * view rebuilds one data context per zone each time it is read, so it always reflects the current
 * zones.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.model.reportspec.CapType;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class Table extends DynamicBlock implements ITable, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Each zone holds at most one element, and put replaces whatever an equal zone held. No
     * comparator is given, so ordering and key equality come from Zone's own compareTo. That
     * ordering is also the iteration order for copies, getElements and data contexts.
     */
    private Map<Zone, IReportElement> elements_ = new TreeMap<Zone, IReportElement>();

    public Table()
    {
        super();
    }

    public Table(final Table table, final IDocumentSession session)
    {
        super(table, session);

        final Map<Zone, IReportElement> sourceElements = table.elements_;

        // Source zones point at the source table's break objects, so each break is looked up by ID
        // on this table's own axes, which the superclass constructor has set up. When an axis is
        // missing, that side of the new zone gets a null break.
        for(final Map.Entry<ITable.Zone, IReportElement> entry : sourceElements.entrySet())
        {
            final Zone zoneToCopy = entry.getKey();
            final int horizontalBreakId = zoneToCopy.getHorizontalBreakID();
            final int verticalBreakId = zoneToCopy.getVerticalBreakID();

            IBreak hbreak = null;
            final IAxis horizontalAxis = getAxis(getAxisIndexByRole(AxisRole.COL));
            if(horizontalAxis != null)
            {
                hbreak = horizontalAxis.getBreakByID(horizontalBreakId, true);
            }

            IBreak vbreak = null;
            final IAxis verticalAxis = getAxis(getAxisIndexByRole(AxisRole.ROW));
            if(verticalAxis != null)
            {
                vbreak = verticalAxis.getBreakByID(verticalBreakId, true);
            }
            this.addElement(entry.getValue().copy(session), new Zone(zoneToCopy.getHorizontalType(), zoneToCopy.getVerticalType(), hbreak, vbreak));
        }
    }

    /**
     * Read-only view used by TableDataSpec to build one data context per entry.
     */
    Map<Zone, IReportElement> getTableElements()
    {
        return Collections.unmodifiableMap(this.elements_);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetHistory()
    {
        super.resetHistory();

        // The cast holds for every element added through addElement, which itself casts to
        // ReportElement.
        for(final IReportElement e : this.elements_.values())
        {
            ((ReportElement) e).resetHistory();
        }
    }

    /**
     * A null break on either side is always legal. A non-null break must be found somewhere in the
     * nested break tree of the axis with the matching role: column for horizontal, row for
     * vertical. A table with no column axis therefore rejects any zone that has a horizontal
     * break.
     */
    public boolean isLegalZone(final ITable.Zone zone)
    {


        if(zone.getHorizontalBreak() != null)
        {
            if(! (searchBreakFromRole(zone.getHorizontalBreak().getID(), AxisRole.COL)))
            {
                return false;
            }
        }

        if(zone.getVerticalBreak() != null)
        {
            if(! (searchBreakFromRole(zone.getVerticalBreak().getID(), AxisRole.ROW)))
            {
                return false;
            }
        }

        return true;

    }

    public void addElement(final IReportElement re, final ITable.Zone zone)
    {
        // A null element or zone is ignored without error.
        if(zone != null && re != null)
        {

            // Verify the zone before adding the element
            if(! (isLegalZone(zone)))
            {
                throw new ROMException(Table.class, ((DocumentSession)getSession()).getLocale(), ErrorKeys.cantAddElementInSpecifiedZone, null);
            }

            // Every check runs before any state changes, so a rejected add leaves the table, the
            // element and the history untouched.
            throwIfNotModifiable();
            throwIfNotCompatible(re);
            final ReportElement documentElement = (ReportElement) re;

            setDirty();
            documentElement.setParentElement(this);
            registerToReport(documentElement);

            getHistory().historizeAdd(getSession(), documentElement);
            this.elements_.put(zone, documentElement);
        }
    }

    public IReportElement removeElement(final ITable.Zone zone)
    {
        // This throws before anything changes. The dirty flag is set even when the zone held no
        // element, in which case the method returns null.
        throwIfNotModifiable();

        setDirty();
        final ReportElement element = (ReportElement) this.elements_.remove(zone);
        if(element != null)
        {
            // The XPath step identifies the zone in the history entry, because the zone key is
            // gone from the map after the removal.
            final String step = getZoneXPathStep(zone);
            getHistory().historizeDelete(getSession(), element, step);
            unregisterToReport(element);
            element.setParentElement(null);
        }

        return element;
    }

    public Zone getZoneOfElement(final IReportElement element)
    {
        // This is a linear scan that matches by identity, not equals. It never returns null and
        // throws when the element is not a direct child of this table.
        for(final Map.Entry<ITable.Zone, IReportElement> e : this.elements_.entrySet())
        {
            if(e.getValue() == element)
            {
                return e.getKey();
            }
        }

        throw new IllegalArgumentException("getZoneOfElement failed : Report Element not found");
    }

    public String getZoneXPathStep(final ITable.Zone zone)
    {
        final StringBuilder sb = new StringBuilder("ZONE");
        if(zone.getHorizontalType() != CapType.BODY)
        {
            sb.append("[@HTYPE='").append(zone.getHorizontalType().getName()).append("']");
        }
        if(zone.getVerticalType() != CapType.BODY)
        {
            sb.append("[@VTYPE='").append(zone.getVerticalType().getName()).append("']");
        }
        if(zone.getHorizontalBreak() != null)
        {
            sb.append("[@HBRID='").append(zone.getHorizontalBreak().getID()).append("']");
        }
        if(zone.getVerticalBreak() != null)
        {
            sb.append("[@VBRID='").append(zone.getVerticalBreak().getID()).append("']");
        }
        return sb.toString();
    }

    @Override
    protected PropertyValue getOverloadedProperty(final IPropertyDef definition)
    {
        // Top and bottom padding resolve from v-spacing, and left and right padding resolve from
        // h-spacing. Every other property returns null here.
        if(definition.getName().equals("padding-bottom"))
        {
            return resolveProperty(false, PropertyMap.ResolutionStrategy.SEARCH_NO_FAIL, findPropertyDefinition("v-spacing"));
        }
        else if(definition.getName().equals("padding-top"))
        {
            return resolveProperty(false, PropertyMap.ResolutionStrategy.SEARCH_NO_FAIL, findPropertyDefinition("v-spacing"));
        }
        else if(definition.getName().equals("padding-left"))
        {
            return resolveProperty(false, PropertyMap.ResolutionStrategy.SEARCH_NO_FAIL, findPropertyDefinition("h-spacing"));
        }
        else if(definition.getName().equals("padding-right"))
        {
            return resolveProperty(false, PropertyMap.ResolutionStrategy.SEARCH_NO_FAIL, findPropertyDefinition("h-spacing"));
        }

        return null;
    }

    /**
     * Depth-first, pre-order search: a break is tested before its nested breaks, and the first
     * match wins. A null list yields null.
     */
    private IBreak search(final List<IBreak> breaks, final int id)
    {
        if(breaks == null)
        {
            return null;
        }
        for(final IBreak b : breaks)
        {
            if(b.getID() == id)
            {
                return b;
            }
            final IBreak temp = search(b.getBreaks(), id);
            if(temp != null)
            {
                return temp;
            }
        }
        return null;
    }

    public IReportElement getElement(final ITable.Zone zone)
    {
        return this.elements_.get(zone);
    }

    @Override
    public Collection<IReportElement> getElements()
    {
        // adapter whose iterator removals go through the table
        return makeAdaptatorForCollectionOfValues(this.elements_.values());
    }

    /**
     * Size and iteration read the live values view of the map. Removal through the iterator does
     * the same bookkeeping as removeElement. The adapter does not override add, so
     * AbstractCollection rejects it.
     */
    private Collection<IReportElement> makeAdaptatorForCollectionOfValues(final Collection<IReportElement> values)
    {

        return new AbstractCollection<IReportElement>()
        {

            @Override
            public int size()
            {
                return values.size();
            }

            @Override
            public Iterator<IReportElement> iterator()
            {
                return new Iterator<IReportElement>()
                {
                    Iterator<IReportElement> it_ = values.iterator();
                    // This holds the element last returned by next. If remove is called before
                    // next, the lookup below gets null and getZoneOfElement throws.
                    IReportElement current_ = null;

                    public IReportElement next()
                    {
                        this.current_ = this.it_.next();
                        return this.current_;
                    }

                    public boolean hasNext()
                    {
                        return this.it_.hasNext();
                    }

                    public void remove()
                    {

                        // The zone must be found while the element is still in the map.
                        final Zone z = getZoneOfElement(this.current_);

                        // For an element added through addElement, the parent is this table, so
                        // this is the table's own modifiability check.
                        final IDesignElement parent = this.current_.getParentElement();
                        if(parent != null)
                        {
                            ((DesignElement) parent).throwIfNotModifiable();
                        }

                        setDirty();
                        final String step = getZoneXPathStep(z);
                        getHistory().historizeDelete(getSession(), (DesignElement) this.current_, step);
                        unregisterToReport((ReportElement) this.current_);
                        ((ReportElement) this.current_).setParentElement(null);
                        // Removing through the underlying iterator keeps the TreeMap iteration
                        // valid. Removing from the map directly would make the next call fail with
                        // a concurrent modification error.
                        this.it_.remove();
                    }
                };
            }
        };
    }

    @Override
    public IReportElement getElementByID(final int bid)
    {
        // Only the table's direct zone elements are searched, in zone order. The result is null
        // when none has this ID.
        for(final IReportElement reportElement : this.elements_.values())
        {
            if(reportElement.getID() == bid)
            {
                return reportElement;
            }
        }
        return null;
    }

    @Override
    public int[] getAxisAttachmentChild(final int bid)
    {
        final List<Integer> temp = new ArrayList<Integer>();
        int[] result = null;
        final IReportElement element = getElementByID(bid);

        if(element == null)
        {
            throw new IllegalArgumentException("getAxisAttachmentChild failed : bid not found");
        }
        final Zone zone = getZoneOfElement(element);
        if(zone != null)
        {

            // Because && binds tighter than ||, a side counts when its type is BODY or it has a
            // break with a non-zero ID. An axis is listed only if one exists for that role.
            if(zone.getHorizontalType() == CapType.BODY || zone.getHorizontalBreak() != null && zone.getHorizontalBreak().getID() != 0)
            {
                final int index = getAxisIndexByRole(AxisRole.COL);
                if(index != -1)
                {
                    temp.add(index);
                }
            }
            if(zone.getVerticalType() == CapType.BODY || zone.getVerticalBreak() != null && zone.getVerticalBreak().getID() != 0)
            {
                final int index = getAxisIndexByRole(AxisRole.ROW);
                if(index != -1)
                {
                    temp.add(index);
                }
            }
            // Indices come in column-then-row order. For example, in a table with only a row axis
            // at index 0, a BODY/BODY zone gives [0]. A zone with no BODY type and no breaks gives
            // an empty array.
            result = new int[temp.size()];
            for(int i = 0; i < temp.size(); i++)
            {
                result[i] = temp.get(i);
            }
        }
        return result;
    }

    /**
     * The break is first sought as a column break of ax, and only then as a row break. If ax is
     * not this table's axis for either role, or brid is not in its tree, nothing is removed.
     */
    public void clearZonesForBreak(final IAxis ax, final int brid)
    {
        throwIfNotModifiable();

        final Set<Zone> zones = this.elements_.keySet();
        final List<Zone> zonesToRemove = new ArrayList<Zone>();

        if(searchBreakFromAxisAndRole(brid, ax, AxisRole.COL))
        {
            for(final Zone z : zones)
            {
                if(z.getHorizontalBreakID() == brid)
                {
                    zonesToRemove.add(z);
                }
            }
        }
        else if(searchBreakFromAxisAndRole(brid, ax, AxisRole.ROW))
        {
            for(final Zone z : zones)
            {
                if(z.getVerticalBreakID() == brid)
                {
                    zonesToRemove.add(z);
                }
            }

        }
        // Zones are collected first and removed afterwards, so the key set is not changed while it
        // is being iterated. Entries are dropped straight from the map, without the history, dirty
        // flag or unregistration that removeElement performs.
        for(final ITable.Zone zoneToRemove : zonesToRemove)
        {
            this.elements_.remove(zoneToRemove);
        }
    }

    /**
     * Reports whether any zone refers to break brid on axis, using the same matching rule as
     * clearZonesForBreak.
     */
    @Override
    boolean usesBreak(final IAxis axis, final int brid)
    {
        return isReferencedByZone(axis, brid);
    }

    private boolean isReferencedByZone(final IAxis ax, final int brid)
    {
        final Set<Zone> zones = this.elements_.keySet();
        final List<Zone> usedZones = new ArrayList<Zone>();

        if(searchBreakFromAxisAndRole(brid, ax, AxisRole.COL))
        {
            for(final Zone z : zones)
            {
                if(z.getHorizontalBreakID() == brid)
                {
                    usedZones.add(z);
                }
            }
        }
        else if(searchBreakFromAxisAndRole(brid, ax, AxisRole.ROW))
        {
            for(final Zone z : zones)
            {
                if(z.getVerticalBreakID() == brid)
                {
                    usedZones.add(z);
                }
            }
        }

        return usedZones.size() != 0;
    }

    /**
     * True only when ax is the very axis object this table uses for the role and brid appears
     * anywhere in that axis's break tree.
     */
    private boolean searchBreakFromAxisAndRole(final int brid, final IAxis ax, final AxisRole role)
    {
        boolean found = false;
        final int axisIndex = getAxisIndexByRole(role);
        if(axisIndex >= 0 && getAxis(axisIndex) == ax)
        {
            final IAxis axis = getAxis(axisIndex);
            final IBreak b = search(axis.getBreaks(), brid);
            if(b != null)
            {
                found = true;
            }
        }
        return found;
    }

    /**
     * Same as searchBreakFromAxisAndRole, but for whatever axis has the role. It returns false
     * when no axis has that role or the axis is null.
     */
    private boolean searchBreakFromRole(final int brid, final AxisRole role)
    {
        boolean found = false;
        final int axisIndex = getAxisIndexByRole(role);
        if(axisIndex >= 0)
        {
            final IAxis axis = getAxis(axisIndex);
            if (axis != null)
            {
                final IBreak b = search(axis.getBreaks(), brid);
                if (b != null)
                {
                    found = true;
                }
            }
        }
        return found;
    }

    /**
     * A new spec object is returned on each call. Its contexts are rebuilt from the live zones on
     * every read.
     */
    public IDataSpec getDataSpec()
    {
        return new TableDataSpec(this);
    }

    /**
     * A data spec for table
     */
    private static class TableDataSpec extends DesignElement implements IDataSpec
    {
        private static final long serialVersionUID = 1L;
        private RomListDE<IDataContext> contexts_;

        TableDataSpec(final Table table)
        {
            super();

            this.contexts_ = new RomListDE<IDataContext>(this);
            // The parent must be set before updateContext runs, because the contexts are built
            // from the parent table's elements and axes.
            super.setParentElement(table);
            setSession(table.getSession());
            updateContext();
        }

        private void updateContext()
        {
            // Rebuild one context per table zone
            this.contexts_.clear();

            for(final Map.Entry<ITable.Zone, IReportElement> entry : ((Table)getParentElement()).getTableElements().entrySet())
            {
                // The column and row axis indices are the same for every entry. An index of -1
                // means no attachment is made for that axis.
                final int indexOfColAxis = ((Table)getParentElement()).getAxisIndexByRole(IDynamicBlock.AxisRole.COL);
                final int indexOfRowAxis = ((Table)getParentElement()).getAxisIndexByRole(IDynamicBlock.AxisRole.ROW);
                final TableDataContext result = new TableDataContext(getSession(), entry.getKey(), (ReportElement)entry.getValue(), indexOfRowAxis, indexOfColAxis);
                this.contexts_.add(result);
            }
        }

        @Override
        public String getXmlName()
        {
            return "DATA_SPEC";
        }

        public IDataContext getDataContext(final String name)
        {
            // Contexts are rebuilt first and then searched linearly by name. The result is null
            // when no zone produces that name.
            updateContext();
            for(final IDataContext dataContext : this.contexts_)
            {
                if(dataContext.getName().equals(name))
                {
                    return dataContext;
                }
            }
            return null;
        }

        public IList<IDataContext> getDataContextList()
        {
            updateContext();
            return CollectionUtils.unmodifiableList(this.contexts_);
        }

        public IDataContext removeDataContext(final String name)
        {
            throw new UnsupportedOperationException("Unmodifiable object"); //$NON-NLS-1$
        }

        public void accept(final IVisitor visitor)
        {
            visitor.visit(this);
        }

        public IDesignElement copy()
        {
            return null;
        }

        public IDesignElement copy(final IDocumentSession session)
        {
            return null;
        }
    }

    /**
     * Describes one zone's data: its ID is the zone element's ID, and its name is derived from the
     * zone's types and break IDs. Attachments are fixed when it is built, while expressions are
     * refreshed on every read.
     */
    static class TableDataContext extends DesignElement implements IDataContext
    {
        private static final long serialVersionUID = 1L;
        private ReportElement re_;
        private ITable.Zone intzone_;

        /**
         * Set once in the constructor. A break ID of 0 adds no suffix, so a zone whose vertical
         * break has ID 2 and that has no horizontal break gets the two type names followed by "
         * VBRID:2".
         */
        String contextName_;
        private RomListDE<IDataContextAttachment> attachments_;
        private List<IDataExpression> expresssions_;

        TableDataContext(IDocumentSession session, final ITable.Zone zone, final ReportElement re, final int indexOfRowAxis, final int indexOfColAxis)
        {
            super();

            attachments_ = new RomListDE<IDataContextAttachment>(this);
            expresssions_ = new ArrayList<IDataExpression>();

            this.re_ = re;
            this.intzone_ = zone;
            this.contextName_ = "H:" + zone.getHorizontalType().name() + " V:" + zone.getVerticalType().name(); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$

            if(zone.getHorizontalBreakID() != 0)
            {
                this.contextName_ += " HBRID:" + zone.getHorizontalBreakID(); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if(zone.getVerticalBreakID() != 0)
            {
                this.contextName_ += " VBRID:" + zone.getVerticalBreakID(); //$NON-NLS-1$ //$NON-NLS-2$
            }

            setSession(session);
            initializeAttachments(indexOfRowAxis, indexOfColAxis);
            updateExpressions();
        }

        private void initializeAttachments(final int indexOfRowAxis, final int indexOfColAxis)
        {
            // Construct attachments...
            if(indexOfColAxis != -1 && (this.intzone_.getHorizontalType() == CapType.BODY || this.intzone_.getHorizontalBreakID() != 0))
            {
                // Context is attached to H breaks in this zone
                final DataContextAttachment dca = (DataContextAttachment) ReportSpecFactory.getInstance().createElement(getSession(), "wi.tag.datacontextattachment");
                dca.setAxisIndex(indexOfColAxis);
                dca.setBreakID(this.intzone_.getHorizontalBreakID());
                this.attachments_.add(dca);
            }

            if(indexOfRowAxis != -1 && (this.intzone_.getVerticalType() == CapType.BODY || this.intzone_.getVerticalBreakID() != 0))
            {
                // Context is attached to V breaks in this zone
                final DataContextAttachment dca = (DataContextAttachment) ReportSpecFactory.getInstance().createElement(getSession(), "wi.tag.datacontextattachment");
                dca.setAxisIndex(indexOfRowAxis);
                dca.setBreakID(this.intzone_.getVerticalBreakID());
                this.attachments_.add(dca);
            }
        }

        private void updateExpressions()
        {
            // Create expressions from zone elements
            this.expresssions_.clear();
            // Only direct children of the zone element that are data expressions are kept. Nested
            // children are not searched.
            for(final IReportElement re : this.re_.getElements())
            {
                if(re instanceof IDataExpression)
                {
                    this.expresssions_.add((IDataExpression) re);
                }
            }
        }

        public void accept(final IVisitor visitor)
        {
            visitor.visit(this);
        }

        public int getID()
        {
            return this.re_.getID();
        }

        public String getName()
        {
            return this.contextName_;
        }

        public IList<IDataContextAttachment> getAttachmentList()
        {
            // These attachments are built once at construction and never rebuilt.
            return CollectionUtils.unmodifiableList(this.attachments_);
        }

        public IList<IDataExpression> getExpressionsList()
        {
            // The list is refreshed from the zone element on each call, so it follows changes made
            // to that element.
            updateExpressions();
            return CollectionUtils.unmodifiableList(this.expresssions_);
        }

        @Override
        public String getXmlName()
        {
            return "DATA_CTXT";
        }

        public void setName(final String name)
        {
            throw new UnsupportedOperationException("Unmodifiable object"); //$NON-NLS-1$
        }

        public IDesignElement copy()
        {
            throw new UnsupportedOperationException("Unmodifiable object"); //$NON-NLS-1$
        }

        public IDesignElement copy(final IDocumentSession session)
        {
            throw new UnsupportedOperationException("Unmodifiable object"); //$NON-NLS-1$
        }
    }

}
