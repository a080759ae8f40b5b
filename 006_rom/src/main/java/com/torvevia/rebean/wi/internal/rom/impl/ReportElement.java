/*
 * Base class for elements placed in a report layout, storing its settings in the inherited
 * property map along with an integer ID, an action history and a record of who refers to it. Links
 * held in reference-valued properties (style, attachments, duplicate breaks, foreign object) are
 * bound by the reference value classes and released by unresolve, which leaves each one holding
 * only an ID. Lookups of the owning report, document and root container climb the parent chain,
 * and replaceBy swaps another element into this element's slot while keeping the ID. Values not
 * set locally are inherited from the referenced style, and position changes make a layout parent
 * recount its rows or columns.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRootContainer;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.ExportedObjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ReportElement
        extends PropertyMap
        implements IReportElement, IReferenceableElement, IBlock, Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Action history kept in addition to the property map's own; resetHistory clears both.
     */
    private Historization history_ = new Historization();
    /**
     * Zero when created and after this element has been swapped out by replaceBy; setID rejects
     * negatives, and the non-positional XPath step writes it as the BID attribute.
     */
    private int            id_;
    /**
     * Records which design elements point at this one and through which property; entries are
     * added and removed by the reference values as they resolve and unresolve.
     */
    private Referee        references_ = new Referee();

    public ReportElement()
    {
        id_ = 0;
    }

    /**
     * Copy constructor.
     */
    public ReportElement(ReportElement re, IDocumentSession session)
    {
        super(re, session);
        ((DocumentSession) getSession()).changeUserProfile(new UserRight(UserRight.User.client));
        setID(re.getID());
    }

    public abstract IReportElement copy();

    public abstract IReportElement copy(IDocumentSession session);

    public int getID()
    {
        return id_;
    }

    public void setID(int id)
    {
        // The modifiability check runs before the range check, and the element is marked dirty
        // before the new ID is stored.
        throwIfNotModifiable();
        if (id < 0)
        {
            throw new IllegalArgumentException("Cannot set a negative id");
        }
        setDirty();
        id_ = id;
    }

    public void addBackReference(IDesignElement ref, IPropertyDef propDef)
    {
        references_.addBackReference(ref, propDef);
    }

    public void removeBackReference(IDesignElement ref, IPropertyDef propDef)
    {
        references_.removeBackReference(ref, propDef);
    }

    public boolean hasBackReferences()
    {
        return references_.hasReferences();
    }

    public Set<IBackRef> getBackReferences()
    {
        return references_.getBackReferences();
    }

    /**
     * At this level an element never reports itself as a ghost, and setGhost ignores its argument.
     */
    public boolean isGhost()
    {
        return false;
    }

    public void setGhost(boolean b)
    {
    }

    /**
     * Each handled reference is released only if it is set locally and holds a non-null value: the
     * value drops the link and its back reference, then the property is unbound. The no-cache
     * lookup reads the stored local value, not a cached or style-inherited one.
     */
    public void unresolve()
    {
        IPropertyDef styleDef = findPropertyDefinition("style");
        IPropertyValue propValue = getLocalPropertyNoCache(styleDef);
        if (propValue != null)
        {
            // The stored value must be a ReportElementReferenceValue; any other type fails with
            // ClassCastException.
            ReportElementReferenceValue styleValue = (ReportElementReferenceValue) propValue.getValue();
            if (styleValue != null)
            {
                styleValue.unresolveReference(styleDef, this);
                unbindReferenceValue(styleDef);
            }
        }

        unresolveAttachment();

        IPropertyDef hbdiDef = findPropertyDefinition("dup-h-break");
        propValue = getLocalPropertyNoCache(hbdiDef);
        if (propValue != null)
        {
            ReportElementReferenceValue hbdiValue = (ReportElementReferenceValue) propValue.getValue();
            if (hbdiValue != null)
            {
                hbdiValue.unresolveReference(hbdiDef, this);
                unbindReferenceValue(hbdiDef);
            }
        }

        IPropertyDef vbdiDef = findPropertyDefinition("dup-v-break");
        propValue = getLocalPropertyNoCache(vbdiDef);
        if (propValue != null)
        {
            ReportElementReferenceValue vbdiValue = (ReportElementReferenceValue) propValue.getValue();
            if (vbdiValue != null)
            {
                vbdiValue.unresolveReference(vbdiDef, this);
                unbindReferenceValue(vbdiDef);
            }
        }

        IPropertyDef foreignObjectDef = findPropertyDefinition("foreign-object");
        propValue = getLocalPropertyNoCache(foreignObjectDef);
        if (propValue != null)
        {
            ReportElementReferenceValue foreignObjectValue = (ReportElementReferenceValue) propValue.getValue();
            if (foreignObjectValue != null)
            {
                foreignObjectValue.unresolveReference(foreignObjectDef, this);
                unbindReferenceValue(foreignObjectDef);
            }
        }
        // Runs after every unbind so that later reads rebuild cached values without the released
        // links.
        invalidateCacheProperties();
    }

    /**
     * Same release steps as unresolve, applied to the vertical and then the horizontal attachment.
     */
    private void unresolveAttachment()
    {
        IPropertyDef vattach = findPropertyDefinition("v-attach-to");
        IPropertyValue propValue = getLocalPropertyNoCache(vattach);
        if (propValue != null)
        {
            ReportElementReferenceValue vattachValue = (ReportElementReferenceValue) propValue.getValue();
            if (vattachValue != null)
            {
                vattachValue.unresolveReference(vattach, this);
                unbindReferenceValue(vattach);
            }
        }

        IPropertyDef hattach = findPropertyDefinition("h-attach-to");
        propValue = getLocalPropertyNoCache(hattach);
        if (propValue != null)
        {
            ReportElementReferenceValue hattachValue = (ReportElementReferenceValue) propValue.getValue();
            if (hattachValue != null)
            {
                hattachValue.unresolveReference(hattach, this);
                unbindReferenceValue(hattach);
            }
        }
    }

    /**
     * Returns null when the table is null, when it has no axis with the given role (negative
     * index) or when that axis is null; otherwise it searches the axis's break tree.
     */
    public IBreak search(ITable table, IDynamicBlock.AxisRole role, Integer breakID)
    {
        if (table == null)
        {
            return null;
        }

        int index = ((IDynamicBlock) table).getAxisIndexByRole(role);

        if (index < 0)
        {
            return null;
        }

        Axis axis = (Axis) ((IDynamicBlock) table).getAxis(index);

        if (axis == null)
        {
            return null;
        }

        List<IBreak> breaks = axis.getBreaks();
        return search(breaks, breakID);
    }

    /**
     * Depth-first: each break is checked, then its sub-breaks, before the next sibling. With
     * breaks [A(id 1) containing B(id 3), C(id 3)], searching for 3 returns B, because A's subtree
     * is visited before C.
     */
    private IBreak search(List<IBreak> breaks, Integer breakId)
    {
        for (Iterator iterator = breaks.iterator(); iterator.hasNext();)
        {
            IBreak iBreak = (IBreak) iterator.next();

            if (iBreak.getID() == breakId)
            {
                return iBreak;
            }
            else
            {
                IBreak found = search(iBreak.getBreaks(), breakId);
                if (found != null)
                {
                    return found;
                }
            }
        }

        return null;
    }

    /**
     * Reads through getPropertyByName, so the attachment may come from a cached or inherited
     * value; null when the property or its value is absent.
     */
    public IReportElement getHorizontalAttachment()
    {
        IPropertyValue value = getPropertyByName("h-attach-to");
        if (value == null || value.getValue() == null)
        {
            return null;
        }

        return (IReportElement) ((IReferenceValue) value.getValue()).getDesignElement();
    }

    public IReportElement getVerticalAttachment()
    {
        IPropertyValue value = getPropertyByName("v-attach-to");
        if (value == null || value.getValue() == null)
        {
            return null;
        }

        return (IReportElement) ((IReferenceValue) value.getValue()).getDesignElement();
    }

    public enum AttachmentDimension
    {
        HORIZONTAL, // for property "h-attach-to"
        VERTICAL    // for property "v-attach-to"
    }

    /**
     * The enum has only two constants, so the exception branch is reached only when dim is null.
     */
    public IReportElement getAttachmentFromDimension(AttachmentDimension dim)
    {
        if (dim == AttachmentDimension.HORIZONTAL)
        {
            return getHorizontalAttachment();
        }
        else if (dim == AttachmentDimension.VERTICAL)
        {
            return getVerticalAttachment();
        }
        else
        {
            throw new ROMException(ReportElement.class,
                    ((DocumentSession) getSession()).getLocale(),
                    ErrorKeys.couldNotGetAttachment,
                    null);
        }
    }

    /**
     * Maps each reference value of the alerters list to its ID, keeping list order, into a new
     * list.
     */
    public List<Integer> getAlertersID()
    {
        List<Integer> alerterIDList = new ArrayList<Integer>();

        List<ReportElementReferenceValue> refValueList = 
            (List<ReportElementReferenceValue>) getPropertyByName("alerters").getValue();

        for (ReportElementReferenceValue referenceValue : refValueList)
        {
            alerterIDList.add(referenceValue.getId());
        }

        return alerterIDList;
    }
    
    /**
     * The new values hold only IDs; they point at alerters only after resolveReference runs for
     * the alerters property.
     */
    public void setAlertersID(List<Integer> alertersID)
    {
        throwIfNotModifiable();
        List<ReportElementReferenceValue> refValueList = new ArrayList<ReportElementReferenceValue>();

        for (Integer alerterId : alertersID)
        {
            refValueList.add(new ReportElementReferenceValue(alerterId));
        }
        
        setPropertyByName("alerters", refValueList);
    }
    
    public IReportElement getContainer()
    {
        return (IReportElement) getParentElement();
    }

    public abstract Collection<? extends IReportElement> getElements();

    public Collection<? extends IBlock> getSubBlocks()
    {
        return (Collection<? extends IBlock>) getElements();
    }

    public abstract IReportElement getElementByID(int id);

    /**
     * Starts from the parent, not from this element, and returns null if no ancestor is an
     * IReport.
     */
    public IReport getReport()
    {
        IDesignElement current = getParentElement();
        while (current != null && !(current instanceof IReport))
        {
            current = current.getParentElement();
        }
        if (current == null)
        {
            return null;
        }
        return (IReport) current;
    }
    
    public IDocument getDocument()
    {
        // Detached elements have no report and therefore no document.
        Report report = (Report) getReport();
        if (report != null)
        {
            return report.getDocument();
        }

        return null;
    }

    /**
     * Returns the parent when it is a root container; otherwise recurses through a ReportElement,
     * Report or ExportedObjects parent. Any other parent type, or no parent, gives null.
     */
    public IRootContainer getRootContainer()
    {
        IDesignElement parent = getParentElement();
        if (parent == null)
        {
            return null;
        }
        if (parent instanceof IRootContainer)
        {
            return (IRootContainer) parent;
        }
        if (parent instanceof ReportElement)
        {
            return ((ReportElement) parent).getRootContainer();
        }
        else if (parent instanceof Report)
        {
            return ((Report) parent).getRootContainer();
        }
        else if(parent instanceof ExportedObjects) 
        {        
            return ((ExportedObjects)parent).getRootContainer();
        } 
        return null;
    }

    /**
     * Does nothing while this element is not under a report; unregisterToReport behaves the same
     * way.
     */
    protected void registerToReport(IBlock block)
    {
        Report report = (Report) getReport();
        if (report != null)
        {
           report.registerChildren(block, false);   
        }
    }
    
    protected void unregisterToReport(IBlock block)
    {
        Report report = (Report) getReport();
        if (report != null)
        {
           report.unregisterChildren(block);
        }
    }
    
    public String toString()
    {
        return getClass().getName() + "(" + getID() + ")";
    }

    /**
     * Clears the property map's history first, then this element's own actions.
     */
    public void resetHistory()
    {
        super.resetHistory();
        history_.clearActions();
    }

    public Historization getHistory()
    {
        return history_;
    }

    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.PropertyMap#getOverloadedProperty(com.torvevia.rebean.wi.internal.rom.IPropertyDef)
     */
    protected PropertyValue getOverloadedProperty(IPropertyDef definition)
    {
        return null;
    }

    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.PropertyMap#getInheritedProperty(com.torvevia.rebean.wi.internal.rom.IPropertyDef)
     */
    protected PropertyValue getInheritedProperty(IPropertyDef definition)
    {
        ReportElementReferenceValue styleRefValue = (ReportElementReferenceValue) getPropertyByName("style").getValue();
        if (styleRefValue == null)
        {
            return null;
        }
        Style style = (Style) styleRefValue.getReferenceableElement();
        if (style == null)
        {
            return null;
        }
        return style.resolveProperty(false, ResolutionStrategy.SEARCH_NO_DEFAULT, definition);
    }

    public String getXPathStep(boolean positional)
    {
        StringBuilder sb = new StringBuilder();
        if (getParentElement() instanceof Table)
        { // Element in table (header, footer, body)
            Table t = (Table) getParentElement();
            ITable.Zone zone = t.getZoneOfElement(this);
            sb.append(t.getZoneXPathStep(zone));
            sb.append("/");
        }
        sb.append(getXmlName());

        if (positional)
        {
            // If we are in a container we need to add the position of the element to the XPath
            // (ignored if not)
            int where = getIndex();
            if (where > -1)
            {
                // XPath positions start at 1 while list indexes start at 0.
                sb.append("[").append(where + 1).append("]");
            }
        }
        else
        {
            sb.append("[@BID='").append(id_).append("']");
        }
        return sb.toString();
    }

    /**
     * {@inheritDoc}
     */
    public int getIndex()
    {
        // Gives -1 when there is no container, when the container is not a layout container, or
        // when indexOf does not find this element.
        IReportElement parent = getContainer();
        if(parent == null){
            return -1;    
        }
        if (!(parent instanceof ILayoutContainer)){
            return -1;
        }
        ILayoutContainer container = (ILayoutContainer) parent;
        return container.getElements().indexOf(this);
    }

    /**
     * {@inheritDoc}
     */
    public void replaceBy(IReportElement re, Set<String> propertiesName) throws ROMException
    {
        // The new element must be type compatible and detached; it takes over this element's ID
        // before it is inserted.
        throwIfNotModifiable();
        throwIfNotCompatible(re);
        if (re.getParentElement() != null)
        {
            throw new ROMException(ReportElement.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.parentOfNewElementNotNull, null);
        }
        ReportElement reportElement = (ReportElement) re;
        // Set the original ID in the new element
        reportElement.setID(id_);
        // Restore into parent container only if the element was not already removed.
        IDesignElement parentElement = getParentElement();
        if (parentElement instanceof ILayoutContainer)
        {
            ILayoutContainer parent = (ILayoutContainer) parentElement;
            // The index is read before the removal so the new element lands at the old position.
            int index = parent.getElements().indexOf(this);
            // Remove the old element, set its id to 0 and add the new one at the same
            // position of the old one.
            parent.getElements().remove(this);
            id_ = 0;
            parent.getElements().add(index, reportElement);
        }
        else if (parentElement instanceof ITable)
        {
            Table parent = (Table) parentElement;
            ITable.Zone zone = parent.getZoneOfElement(this);
            if (zone != null)
            {
                // Remove the old one and set its ID to 0 to be able to add a new element.
                parent.removeElement(zone);
                id_ = 0;
                // Add the new one in the same zone
                parent.addElement(reportElement, zone);
            }
        }

        // If some properties have been moved keep the same value for them.
        if (propertiesName != null)
        {
            for (String propertyName : propertiesName)
            {
                IPropertyValue value = getLocalPropertyByName(propertyName);
                if (value != null)
                {
                    reportElement.setPropertyByName(propertyName, value.getValue(), value
                            .getExpression());
                }
            }
        }
    }

    /**
     * Only a LayoutContainer parent reacts: row or rowspan changes invalidate its row count, col
     * or colspan changes invalidate its column count, and other properties are ignored.
     */
    protected void propertyChange(IPropertyDef definition)
    {
        IDesignElement container = getParentElement();
        if (container != null && container instanceof LayoutContainer)
        {
            if (definition.getName().equals("row") || definition.getName().equals("rowspan"))
            {
                ((LayoutContainer) container).invalidateNumberOfRows();
            }
            else if (definition.getName().equals("col") || definition.getName().equals("colspan"))
            {
                ((LayoutContainer) container).invalidateNumberOfColumns();
            }
        }
    }
}
