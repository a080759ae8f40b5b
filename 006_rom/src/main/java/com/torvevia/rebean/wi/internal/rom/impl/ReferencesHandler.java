/*
 * Resolves element references once a document is loaded. As a visitor handler it receives reports,
 * styles, report elements and X elements, and for each it walks every supported property
 * definition; it asks the implementation to resolve the property only when the property's value
 * definition is a ReferenceValueDef. For data context attachments it only calls getBreak. Each
 * method casts the interface to its implementation class, so a visited object of any other class
 * fails with ClassCastException.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.internal.rom.impl.type.ReferenceValueDef;

/**
 * The visitor handler in charge of post-load operations:
 *  - resolve the element references of the visited elements
 *
 */
public class ReferencesHandler extends BasicVisitorHandler
{
    @Override
    public void handle(IReport report)
    {
        // resolve every reference-valued property
        for (IPropertyDef propertyDef : report.getSupportedDefinitionDictionary().values())
        {
            // Properties whose value definition is not a ReferenceValueDef are skipped and left
            // unchanged.
            if (propertyDef.getValueDef() instanceof ReferenceValueDef)
            {
                    ((Report)report).resolveElementRef(propertyDef);
            }
        }
    }

    @Override
    public void handle(IStyle style)
    {
        // resolve every reference-valued property
        for (IPropertyDef propertyDef : style.getSupportedDefinitionDictionary().values())
        {
            if (propertyDef.getValueDef() instanceof ReferenceValueDef)
            {
                    ((Style) style).resolveElementRef(propertyDef);
            }
        }
    }

    /**
     * Nothing is kept from this call; only calling it on the attachment matters here.
     */
    @Override
    public void handle(IDataContextAttachment dca)
    {
        // get alls Breaks
        ((DataContextAttachment)dca).getBreak();
    }
    
    @Override
    public void handle(IReportElement reportElement)
    {
        // resolve every reference-valued property
        for (IPropertyDef propertyDef : reportElement.getSupportedDefinitionDictionary().values())
        {
            if (propertyDef.getValueDef() instanceof ReferenceValueDef)
            {
                    ((ReportElement) reportElement).resolveElementRef(propertyDef);
            }
        }
    }
    
    @Override
    public void handle(IXElement xelement)
    {
        // resolve every reference-valued property
        for (IPropertyDef propertyDef : xelement.getSupportedDefinitionDictionary().values())
        {
            // The test is by value definition, not by property name, so every reference-valued
            // property of the element is resolved in one pass.
            if (propertyDef.getValueDef() instanceof ReferenceValueDef)
            {
                    ((XElement) xelement).resolveElementRef(propertyDef);
            }
        }
    }
}
