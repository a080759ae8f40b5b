package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;

import java.io.Serializable;

/**
 * Page Zone class.
 */
public class PageZone extends AbstractBag implements IPageZone, Serializable
{
    /** <code>serialVersionUID</code> field. */
    private static final long serialVersionUID = 1L;
    /** page zone type */
    private PageZoneType zoneType_;

    /**
     * Default constructor.
     */
    public PageZone()
    {
        // Setting a zone type is left to the caller; until then the XML name and XPath step cannot
        // be produced.
        super();
    }

    /**
     * Copy constructor.
     * @param pagezone the source page of the created copy
     * @param targetSession the destination doc session
     */
    public PageZone(PageZone pagezone, IDocumentSession targetSession)
    {
        // The zone type goes through the checked setter, so the new element must already accept
        // changes when this runs.
        super(pagezone, targetSession);
        this.setPageZoneType(pagezone.getPageZoneType());
    }

    /**
     * Do a deep copy to the same doc
     */
    public IReportElement copy()
    {
        return new PageZone(this, this.getSession());
    }

    /**
     * do a deep copy to the given doc
     */
    public IReportElement copy(IDocumentSession targetSession)
    {
        return new PageZone(this, targetSession);
    }

    /**
     * Accept a visitor
     * @param visitor
     */
    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
    }

    /**
     * Get the container element (null)
     */
    public IReportElement getContainer()
    {
        // A page zone has no container element; its owner is reached through the parent element
        // instead.
        return null;
    }

    /**
     * Get the report
     */
    public IReport getReport()
    {
        // The parent element of a page zone must be a report, or this cast fails.
        return (IReport) this.getParentElement();
    }

    /**
     * Set the Page Zone Type
     * @param type the page zone type
     */
    public void setPageZoneType(PageZoneType type)
    {
        this.throwIfNotModifiable();

        this.zoneType_ = type;
    }

    /**
     * Get the Page Zone Type of the page
     * @return the Page Zone Type of the Page
     */
    public PageZoneType getPageZoneType()
    {
        return this.zoneType_;
    }

    /**
     * {@inheritDoc}
     */
    protected PropertyValue getOverloadedProperty(IPropertyDef definition)
    {
        // Headers and footers always report autofit-height as false, whatever value is stored.
        // Returning null means no override, so body zones and zones with no type use the stored
        // value.
        if (definition.getName().equals("autofit-height"))
        {
            if (this.zoneType_ != null && (this.zoneType_.equals(PageZoneType.FOOTER) || this.zoneType_.equals(PageZoneType.HEADER)))
            {
                return PropertyValue.createPropertyValue(definition, Boolean.valueOf(false), null);
            }
        }
        return null;
    }

    /**
     * get the xml name of this element
     * @return String
     */
    public String getXmlName()
    {
	    // Assumes the zone type is set; with a null type this throws NullPointerException.
	    return zoneType_.getName();
    }

    /**
     * {@inheritDoc}
     */
    public String getXPathStep(boolean fullPath)
    {
        // The fullPath flag is ignored: the step is only the zone type name, since a zone is found
        // by type, not position.
        return zoneType_.getName();
    }

    /**
     * {@inheritDoc}
     */
    public int getIndex()
    {
        // Minus one marks a zone that has no position among siblings.
        return -1;
    }
}
