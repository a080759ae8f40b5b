/*
 * Models a report inside a document tree. It holds an integer id, up to three page zones (header,
 * body, footer), an optional data report, and the set of blocks registered from the attached
 * zones. Attaching a zone records an add in the report's Historization, makes the zone's parent
 * this report and registers the zone's block tree recursively. During that registration, ids are
 * drawn from the session's Document, unless id assignment is delayed for import. Removing a zone
 * records a delete and unregisters its tree. A block whose id clashes with a registered one is
 * renumbered. Properties not set on the report are inherited through its page or style reference.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRootContainer;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.ExportedObjects;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Report extends PropertyMap implements IReport, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Records adds and deletes of page zones and of the data report; resetHistory clears it.
     */
    private Historization history_ = new Historization();

    /**
     * Stays 0 until setID is called; getIndex uses it to find this report among the document's
     * reports, and the non-positional XPath step embeds it.
     */
    private int id_;

    private IPageZone pzHeader_;
    private IPageZone pzBody_;
    private IPageZone pzFooter_;

    private DataReport dataReport_;

    /**
     * Holds every block registered from the attached zones; getElementByID, getHighestBlockId and
     * the id-clash check in assignId all scan it.
     */
    private Set<IBlock> reportBlocks_ = new HashSet<IBlock>();

    public Report()
    {
        id_ = 0;
    }

    /**
     * Copies the properties through the superclass, then copies each present zone into the given
     * session. Each zone is attached with id assignment delayed, so the blocks of all three zones
     * are registered before any clash check runs.
     */
    public Report(Report report, IDocumentSession session)
    {
        super(report, session);
        // The copy keeps the source report's id rather than drawing a new one.
        setID(report.getID());

        IPageZone pzH = report.getPageZone(PageZoneType.HEADER);
        if (pzH != null)
        {
            pzH = (IPageZone) pzH.copy(session);
            setPageZone(pzH, PageZoneType.HEADER, true);
        }
        IPageZone pzB = report.getPageZone(PageZoneType.BODY);
        if (pzB != null)
        {
            pzB = (IPageZone) pzB.copy(session);
            setPageZone(pzB, PageZoneType.BODY, true);
        }
        IPageZone pzF = report.getPageZone(PageZoneType.FOOTER);
        if (pzF != null)
        {
            pzF = (IPageZone) pzF.copy(session);
            setPageZone(pzF, PageZoneType.FOOTER, true);
        }
        // Ids are assigned only once every zone is registered, so each copied block is compared
        // against the blocks of all zones; a clashing block gets a fresh id from the Document.
        if (pzH != null)
            assignIds((IBlock) pzH);
        if (pzB != null)
            assignIds((IBlock) pzB);
        if (pzF != null)
            assignIds((IBlock) pzF);

        // The data report is copied into the same session and attached through setDataReport,
        // which records an add.
        if (report.getDataReport() != null)
            setDataReport(report.getDataReport().copy(session));
    }

    public int getID()
    {
        return id_;
    }

    public void setID(int id)
    {
        throwIfNotModifiable();
        // A negative id is rejected before setDirty runs, so a failed call leaves the report
        // unmarked.
        if (id < 0)
            throw new IllegalArgumentException("Cannot set a negative id");
        setDirty();
        id_ = id;
    }

    @Override
    public int getIndex()
    {
        // The position is found by comparing ids, not identity: with two reports sharing an id,
        // the first one's position is returned. Without a parent, or with no match, the result is
        // -1.
        IDocument doc = (IDocument) getParentElement();
        if (doc == null)
            return -1;
        int index = 0;
        for (IReport r : doc.getReports())
        {
            if (r.getID() == this.id_)
                return index;
            ++index;
        }
        return -1;
    }

    /**
     * The copy lives in this report's own session.
     */
    public IReport copy()
    {
        return new Report(this, getSession());
    }

    public IReport copy(IDocumentSession session)
    {
        return new Report(this, session);
    }

    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
    }

    public void setDataReport(IDataReport dr)
    {
        // Passing the current instance, including null when none is set, returns without marking
        // dirty or recording history.
        if (dataReport_ == dr)
            return;
        throwIfNotModifiable();
        throwIfNotCompatible(dr);
        setDirty();

        // The old data report is detached first. Clearing records a delete for it; setting a new
        // one casts it to DataReport, sets its parent and records an add.
        if (dataReport_ != null)
            dataReport_.setParentElement(null);
        if (dr == null)
        {
            history_.historizeDelete(getSession(), dataReport_);
            dataReport_ = null;
        }
        else
        {
            dataReport_ = (DataReport) dr;
            dataReport_.setParentElement(this);
            history_.historizeAdd(getSession(), dataReport_);
        }
    }

    public IDataReport getDataReport()
    {
        return dataReport_;
    }

    public IPageZone getPageZone(PageZoneType ztype)
    {
        // A null type makes the switch throw NullPointerException; an empty slot yields null.
        switch (ztype)
        {
        case HEADER:
            return pzHeader_;
        case BODY:
            return pzBody_;
        case FOOTER:
            return pzFooter_;
        }
        return null;
    }

    public PageZoneType getPageZoneType(IPageZone pz)
    {
        // Zones are matched by id, in the order header, body, footer, so a zone sharing the
        // header's id is reported as HEADER. A zone matching no slot gives null.
        int bid = pz.getID();

        if (pzHeader_ != null && bid == pzHeader_.getID())
            return PageZoneType.HEADER;
        else if (pzBody_ != null && bid == pzBody_.getID())
            return PageZoneType.BODY;
        else if (pzFooter_ != null && bid == pzFooter_.getID())
            return PageZoneType.FOOTER;
        return null;
    }

    /**
     * This method automatically assign the correct ids(RIDs) for the whole set
     * of blocks recursively of the pagezone because the invoker of this
     * function will never have to be interested in the referenceable element
     * within the context of the Report.
     */

    public void setPageZone(IPageZone pz, PageZoneType ztype)
    {
        // Ids are assigned immediately, as the zone's blocks are registered.
        setPageZone(pz, ztype, false);
    }

    // This function is used by external inputs, wih the export format for
    // example.
    // External format define a recursive hierachy of objects. RIDs are
    // unresolved at the beginning of the importation, then, a virtual
    // id are affected. After all the importation, all ids have to be resolved
    // manually.
    public void setPageZoneAndDelayIdAssignation(IPageZone pz, PageZoneType ztype)
    {
        setPageZone(pz, ztype, true);
    }
    
    private void setPageZone(IPageZone pz, PageZoneType ztype, boolean delayIdAssignation)
    {
        // Modifiability and compatibility are checked even when the call turns out to change
        // nothing.
        throwIfNotModifiable();
        throwIfNotCompatible(pz);

        // Only set when a non-null zone actually replaces the slot. Passing null clears the
        // slot, and re-passing the current zone records nothing.
        boolean pzAdded = false;
        // Each case works the same way. If the new zone is a different object, the report is
        // marked dirty. The old zone, if any, gets a delete record, has its block tree
        // unregistered and loses its parent. The new zone, if non-null, is stamped with the slot's
        // type and gets an add record.
        switch (ztype)
        {
        case HEADER:
            if (pzHeader_ != pz)
            {
                setDirty();
                if (pzHeader_ != null)
                {
                    history_.historizeDelete(getSession(), (ReportElement) pzHeader_);
                    unregisterChildren((PageZone) pzHeader_);
                    ((PageZone) pzHeader_).setParentElement(null);
                }

                pzHeader_ = pz;

                if (pzHeader_ != null)
                {
                    ((PageZone) pzHeader_).setPageZoneType(PageZoneType.HEADER);
                    history_.historizeAdd(getSession(), (ReportElement) pzHeader_);
                    pzAdded = true;

                }
            }
            break;
        case BODY:
            if (pzBody_ != pz)
            {
                setDirty();
                if (pzBody_ != null)
                {
                    history_.historizeDelete(getSession(), (ReportElement) pzBody_);
                    unregisterChildren((PageZone) pzBody_);
                    ((PageZone) pzBody_).setParentElement(null);
                }
                pzBody_ = pz;

                if (pzBody_ != null)
                {
                    ((PageZone) pzBody_).setPageZoneType(PageZoneType.BODY);
                    history_.historizeAdd(getSession(), (ReportElement) pzBody_);
                    pzAdded = true;
                }
            }
            break;
        case FOOTER:
            if (pzFooter_ != pz)
            {
                setDirty();
                if (pzFooter_ != null)
                {
                    history_.historizeDelete(getSession(), (ReportElement) pzFooter_);
                    unregisterChildren((PageZone) pzFooter_);
                    ((PageZone) pzFooter_).setParentElement(null);
                }
                pzFooter_ = pz;

                if (pzFooter_ != null)
                {
                    ((PageZone) pzFooter_).setPageZoneType(PageZoneType.FOOTER);
                    history_.historizeAdd(getSession(), (ReportElement) pzFooter_);
                    pzAdded = true;
                }
            }
            break;
        }
        // Parenting and registration happen once, after the switch, and only for a non-null zone
        // that actually replaced the slot.
        if (pzAdded)
        {
            ((PageZone) pz).setParentElement(this);
            registerChildren((PageZone) pz, delayIdAssignation);
        }
    }

    /**
     * The requested slot must hold a zone: its content is used without a null check. The report is
     * marked dirty in every call.
     */
    public void removePageZone(PageZoneType ztype)
    {
        throwIfNotModifiable();
        setDirty();

        switch (ztype)
        {
        case HEADER:
            history_.historizeDelete(getSession(), (ReportElement) pzHeader_);
            unregisterChildren((PageZone) pzHeader_);
            ((PageZone) pzHeader_).setParentElement(null);
            pzHeader_ = null;
            break;
        case BODY:
            history_.historizeDelete(getSession(), (ReportElement) pzBody_);
            unregisterChildren((PageZone) pzBody_);
            ((PageZone) pzBody_).setParentElement(null);
            pzBody_ = null;
            break;
        case FOOTER:
            // The footer is cast to PageZone here rather than ReportElement, but it is recorded
            // the same way as the other slots.
            history_.historizeDelete(getSession(), (PageZone) pzFooter_);
            unregisterChildren((PageZone) pzFooter_);
            ((PageZone) pzFooter_).setParentElement(null);
            pzFooter_ = null;
            break;
        }
    }

    public IDocument getDocument()
    {
        return (IDocument) getParentElement();
    }

    public IRootContainer getRootContainer()
    {
        // A document parent is itself the root container; under ExportedObjects the lookup is
        // delegated to it; any other parent yields null.
        IDesignElement parent = getParentElement();
        if (parent == null)
            return null;
        else if (parent instanceof IDocument)
            return (IRootContainer) parent;
        else if (parent instanceof ExportedObjects)
            return ((ExportedObjects) parent).getRootContainer();
        else
            return null;

    }

    /**
     * Registration is pre-order, parent before sub-blocks, but id assignment is post-order.
     * Sub-blocks therefore get their ids before their parent does.
     */
    public void registerChildren(IBlock block, boolean delayIdAssignation)
    {
        registerReportBlock(block);
        for (IBlock sub : block.getSubBlocks())
        {
            registerChildren(sub, delayIdAssignation);
        }

        if (!delayIdAssignation)
        {
            assignId(block);
        }
    }

    /**
     * Removes the block and all its descendants from the set; their ids and the Document's id
     * counters are left untouched.
     */
    public void unregisterChildren(IBlock block)
    {
        unregisterReportBlock(block);
        for (IBlock elem : block.getSubBlocks())
        {
            unregisterChildren(elem);
        }
    }

    private void registerReportBlock(IBlock block)
    {
        throwIfNotModifiable();

        throwIfNotCompatible((IDesignElement) block);

        int id = block.getID();
        // The assert runs only with assertions enabled; with delayed assignment, negative ids are
        // otherwise caught later by assignId.
        assert id >= 0;

        reportBlocks_.add(block);
    }

    private void unregisterReportBlock(IBlock block)
    {
        throwIfNotModifiable();
        // The report is marked dirty even when the block was not registered.
        setDirty();

        if (reportBlocks_.contains(block))
        {
            reportBlocks_.remove(block);
        }
    }

    public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
    {
        // Requires the session to be a DocumentSession; the dictionary is filtered to definitions
        // supported by IReport.
        return ((DocumentSession) getSession()).getPropertyDict().getSupportedPropertyDefinitions(IReport.class);
    }

    private void assignId(IBlock block)
    {
        // An id of 0 means unassigned and draws a new one. A nonzero id is reported to the
        // Document as a candidate highest id, then checked against the registered blocks. For
        // example, with blocks 3 and 5 registered, an incoming 5 is renumbered and an incoming 7
        // is kept.
        int id = block.getID();
        if (id < 0)
            throw new IllegalArgumentException("block id can not be negative.");
        else if (id != 0) // The id is already assigned; renumber only on a clash
        {
            updateHighestId(block.getID());
            for (IBlock currentBlock : reportBlocks_)
            {
                if (block == currentBlock)
                    continue;
                if (block.getID() == currentBlock.getID())
                {
                    updateID(block);
                    // One renumbering suffices; the new id comes from the Document generator and
                    // is not checked against the set again.
                    break;
                }
            }
        }
        else
        {
            int newId = generateNewId();
            block.setID(newId);
        }
    }

    private void updateID(IBlock block)
    {
        // Draws one new id and applies it wherever another registered element's horizontal or
        // vertical attachment is this same block object. The final call sets it when no attachment
        // refers to the block.
        int newId = generateNewId();
        for (IBlock currentBlock : reportBlocks_)
        {
            if (currentBlock instanceof ReportElement && block != currentBlock)
            {
                IReportElement hattach = ((ReportElement) currentBlock).getHorizontalAttachment();
                IReportElement vattach = ((ReportElement) currentBlock).getVerticalAttachment();
                if (hattach != null && hattach == block)
                    ((IBlock) hattach).setID(newId);
                if (vattach != null && vattach == block)
                    ((IBlock) vattach).setID(newId);
            }
        }
        block.setID(newId);
    }

    private int generateNewId()
    {
        // Requires the session's document to be the Document implementation.
        Document doc = (Document) getSession().getDocument();
        return doc.generateNewId();
    }

    private void updateHighestId(int id)
    {
        Document doc = (Document) getSession().getDocument();
        doc.updateHighestId(id);
    }

    /**
     * Unlike registerChildren, assigns ids in pre-order, parent first. The blocks should already
     * be registered, or clashes against them go unnoticed.
     */
    public void assignIds(IBlock block)
    {
        assignId(block);
        for (IBlock re : block.getSubBlocks())
            assignIds(re);
    }

    @Override
    public void resetHistory()
    {
        // Clears this report's own actions, then cascades into each present zone and the data
        // report.
        super.resetHistory();

        history_.clearActions();

        if (pzHeader_ != null)
            ((PageZone) pzHeader_).resetHistory();
        if (pzBody_ != null)
            ((PageZone) pzBody_).resetHistory();
        if (pzFooter_ != null)
            ((PageZone) pzFooter_).resetHistory();
        if (dataReport_ != null)
            dataReport_.resetHistory();
    }

    @Override
    public Historization getHistory()
    {
        return history_;
    }

    // Resolve the property from the referenced page, or else from the
    // referenced style
    // TODO : Make it generic to look for Areas and Section in Page and Style
    @Override
    protected PropertyValue getInheritedProperty(IPropertyDef definition)
    {
        // Assumes a "page" property exists. A null page reference returns null without consulting
        // the style. The style is used only when a page reference exists but points to no element.
        ReportReferenceValue pageRefValue = (ReportReferenceValue) getPropertyByName("page").getValue();
        if (pageRefValue == null)
        {
            return null;
        }

        Page page = (Page) pageRefValue.getDesignElement();
        if (page != null)
        {
            return page.resolveProperty(false, PropertyMap.ResolutionStrategy.SEARCH_NO_DEFAULT, definition);
        }

        ReportReferenceValue styleRefValue = (ReportReferenceValue) getPropertyByName("style").getValue();

        if (styleRefValue == null)
        {
            return null;
        }

        Style style = (Style) styleRefValue.getDesignElement();
        if (style != null)
        {
            return style.resolveProperty(false, PropertyMap.ResolutionStrategy.SEARCH_NO_DEFAULT, definition);
        }

        return null;
    }

    @Override
    protected PropertyValue getOverloadedProperty(IPropertyDef definition)
    {
        // A report has no overloaded properties.
        return null;
    }

    // Xml & XPath
    @Override
    public String getXmlName()
    {
        return "REPORT";
    }

    @Override
    public String getXPathStep(boolean positional)
    {
        // With positional true, the third report gives REPORT[3], and a report not found gives
        // just REPORT. Otherwise, a report with id 7 gives REPORT[@RID='7'].
        final StringBuilder sb = new StringBuilder(getXmlName());
        if (positional)
        {
            final int where = getIndex();
            if (where > -1)
            {
                sb.append("[").append(where + 1).append("]");
            }
        }
        else
        {
            sb.append("[@RID='").append(id_).append("']");
        }
        return sb.toString();
    }

    public IReportElement getElementByID(int elementID)
    {
        // Linear scan over registered blocks, matching only report elements. The set has no
        // defined order, so with duplicate ids any matching element may be returned. Returns null
        // when nothing matches.
        for (IBlock block : reportBlocks_)
        {
            if (block instanceof IReportElement)
            {
                if (elementID == block.getID())
                    return (IReportElement) block;
            }
        }
        return null;
    }

    /**
     * Resolve the expression at the end of the export but the page is not
     * exported this data are no more available we have to cancel the
     * processings
     */
    public void unresolve()
    {
        // Reads the page property without the cache, unbinds its reference value, then invalidates
        // cached properties so later lookups do not see the resolved value.
        IPropertyDef def = findPropertyDefinition("page");
        getPropertyNoCache(def).getValue();
        unbindReferenceValue(def);
        invalidateCacheProperties();
    }

    public int getHighestBlockId()
    {
        // Starts at 0, so an empty set or all-zero ids both yield 0.
        int currentId = 0;
        for (IBlock block : reportBlocks_)
        {
            if (block.getID() > currentId)
            {
                currentId = block.getID();
            }
        }
        return currentId;
    }
}
