/*
 * Reference values owned by a Report, covering only its page and style properties.
 * resolveReference looks the stored ID up in the root container's page or style dictionary, binds
 * the value to the target and records a back reference from the report. unresolveReference undoes
 * the binding and invalidates the report's cached properties. A ghost page or style left with no
 * back references is then removed from the matching dictionary of the session's document.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IRootContainer;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;

public class ReportReferenceValue extends ReferenceValue implements ICopyable
{
    private static final long serialVersionUID = 1L;

    public ReportReferenceValue(int id)
    {
        super(id);
    }

    public ReportReferenceValue(IReferenceableElement value)
    {
        super(value);
    }

    public ReportReferenceValue(ReportReferenceValue value)
    {
        super(value);
    }

    /**
     * Owners other than a Report, and names other than page or style, are ignored; an ID of 0
     * means nothing is set, so no lookup is made.
     */
    public void resolveReference(IPropertyDef definition, IDesignElement ownerElement)
    {
        if (!(ownerElement instanceof Report))
        {
            return;
        }
        Report report = (Report) ownerElement;
        if (definition.getName().equals("page"))
        {
            IPage target = null;
            int pageId = getId();
            if (pageId != 0)
            {
                IRootContainer rootContainer = report.getRootContainer();
                if (rootContainer != null)
                {
                    target = ((PageDict) rootContainer.getPageDictionary()).getPageByID(pageId);
                }
            }
            if (target != null)
            {
                Page targetPage = (Page) target;
                resolve(targetPage);
                ((IReferenceableElement) target).addBackReference(report, definition);
            }
        }
        else if (definition.getName().equals("style"))
        {
            IStyle target = null;
            int styleId = getId();
            if (styleId != 0)
            {
                IRootContainer rootContainer = report.getRootContainer();
                if (rootContainer != null)
                {
                    target = ((StyleDict) rootContainer.getStyleDictionary()).getStyle(styleId);
                }
            }
            if (target != null)
            {
                Style targetStyle = (Style) target;
                resolve(targetStyle);
                ((IReferenceableElement) target).addBackReference(report, definition);
            }
        }
    }

    public void unresolveReference(IPropertyDef definition, IDesignElement ownerElement)
    {
        if (!(ownerElement instanceof Report))
        {
            return;
        }
        if (!definition.getName().equals("style") && !definition.getName().equals("page"))
        {
            return;
        }

        // Only unresolve a reference that is still resolved.
        if (isResolved())
        {
            IReferenceableElement oldElement = getReferenceableElement();

            if (oldElement != null)
            {
                // The target's ID is kept so that the reference can be resolved again later.
                unresolve(oldElement.getID());
                oldElement.removeBackReference(ownerElement, definition);
                ((PropertyMap) ownerElement).invalidateCacheProperties();
                // Ghost cleanup uses the session's document dictionaries, not the report's root
                // container.
                if (definition.getName().equals("style"))
                {
                    Style parentStyle = (Style) oldElement;
                    if (parentStyle.isGhost() && !parentStyle.hasBackReferences())
                    {
                        IStyleDict styleDict = ownerElement.getSession().getDocument().getStyleDictionary();
                        if (styleDict != null)
                        {
                            styleDict.removeStyle(parentStyle);
                        }
                    }
                }
                else if (definition.getName().equals("page"))
                {
                    Page page = (Page) oldElement;
                    if (page.isGhost() && !page.hasBackReferences())
                    {
                        IPageDict pageDict = ownerElement.getSession().getDocument().getPageDictionary();
                        if (pageDict != null)
                        {
                            pageDict.removePage(page);
                        }
                    }
                }
            }
        }
    }

    public ReportReferenceValue copy()
    {
        return new ReportReferenceValue(this);
    }
}
