/*
 * Reference values owned by report elements, stored as an integer ID until resolved to a target
 * object. resolveReference chooses where to look by property name: styles and alerters in the root
 * container's dictionaries, foreign objects in the document's dictionary, attachments among the
 * parent's children, and duplicate breaks in an axis of the table two levels up. On success the
 * value is bound to the target and the target records a back reference to the owner.
 * unresolveReference reverses this, invalidates the owner's cached properties and drops a ghost
 * style that nobody references any more.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRootContainer;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.ExportedObjects;

public class ReportElementReferenceValue extends ReferenceValue implements ICopyable
{
    private static final long serialVersionUID = 1L;

    /**
     * Creates a value holding only the target's ID, to be bound later by resolveReference.
     */
    public ReportElementReferenceValue(int id)
    {
        super(id);
    }

    public ReportElementReferenceValue(IReferenceableElement value)
    {
        super(value);
    }

    public ReportElementReferenceValue(ReportElementReferenceValue value)
    {
        super(value);
    }

    /**
     * Owners that are not report elements, and property names not handled below, leave the value
     * untouched.
     */
    public void resolveReference(IPropertyDef definition, IDesignElement ownerElement)
    {
        if (!(ownerElement instanceof ReportElement))
        {
            return;
        }
        ReportElement reportElement = (ReportElement) ownerElement;
        if (definition.getName().equals("style"))
        {
            IStyle result = null;
            int styleId = getId();
            // An ID of 0 means no style, so no lookup is made.
            if (styleId != 0)
            {
                IRootContainer rootContainer = reportElement.getRootContainer();                
                if (rootContainer != null)
                {
                    result = ((StyleDict) rootContainer.getStyleDictionary()).getStyle(styleId);
                }
            }
            if (result != null)
            {
                Style targetStyle = (Style) result;
                resolve(targetStyle);
                ((IReferenceableElement) result).addBackReference(reportElement, definition);
            }
        }
        else if (definition.getName().equals("v-attach-to"))
        {
            // Only an unresolved value is looked up: the target is found by ID through the
            // parent's getElementByID, or through ExportedObjects when the element sits in an
            // export set; any other parent type leaves it unresolved.
            if(!isResolved()){
                IDesignElement container = reportElement.getParentElement();
                if(container == null){
                    return;
                }
                IReferenceableElement ec = null;
                if(container instanceof IReportElement){
                    ec = (IReferenceableElement) ((IReportElement) container).getElementByID(getId());
                }
                else if(container instanceof ExportedObjects){
                    ec =(IReferenceableElement) ((ExportedObjects) container).getElementByID(getId());
                }
                if(ec != null){
                    resolve(ec);
                    ec.addBackReference(reportElement, definition);
                }
            }
        }
        else if (definition.getName().equals("h-attach-to"))
        {
            if(!isResolved()){
                IDesignElement container = reportElement.getParentElement();
                if(container == null){
                    return;
                }
                IReferenceableElement ec = null;
                if(container instanceof IReportElement){
                    ec = (IReferenceableElement) ((IReportElement) container).getElementByID(getId());
                }
                else if(container instanceof ExportedObjects){
                    ec =(IReferenceableElement) ((ExportedObjects) container).getElementByID(getId());
                }
                if(ec != null){
                    resolve(ec);
                    ec.addBackReference(reportElement, definition);
                }
            }
            
        }
        else if (definition.getName().equals("dup-h-break"))
        {
            if (reportElement.getParentElement() == null)
            {
                // A detached owner has no table to search, so the value is unresolved with ID 0.
                unresolve(0);
            }
            else
            {
                if (!isResolved())
                {
                    // The break lives in the table two levels up; a horizontal duplicate searches
                    // that table's column axis.
                    IDesignElement grandFather = reportElement.getParentElement().getParentElement();
                    if (grandFather instanceof ITable)
                    {
                        IBreak breakItem = reportElement.search((ITable) grandFather,
                                IDynamicBlock.AxisRole.COL,
                                getId());
                        if (breakItem != null)
                        {
                            resolve((IReferenceableElement) breakItem);
                            ((IReferenceableElement) breakItem).addBackReference(reportElement,
                                    definition);
                        }
                    }
                }
            }
        }
        else if (definition.getName().equals("dup-v-break"))
        {
            if (reportElement.getParentElement() == null)
            {
                unresolve(0);
            }
            else
            {
                if (!isResolved())
                {
                    // Same lookup as dup-h-break, but on the table's row axis.
                    IDesignElement grandFather = ownerElement.getParentElement()
                            .getParentElement();
                    if (grandFather instanceof ITable)
                    {
                        IBreak breakItem = reportElement.search((ITable) grandFather,
                                IDynamicBlock.AxisRole.ROW,
                                getId());
                        if (breakItem != null)
                        {
                            resolve((IReferenceableElement) breakItem);
                            ((IReferenceableElement) breakItem).addBackReference(reportElement,
                                    definition);
                        }
                    }
                }
            }
        }
        else if (definition.getName().equals("alerters"))
        {
            // Each value in the alerters list resolves on its own ID, and an ID of 0 skips the
            // lookup.
            IAlerter result = null;
            int alerterId = getId();
            if (alerterId != 0)
            {
                IRootContainer rootContainer = reportElement.getRootContainer();                
                if (rootContainer != null)
                {
                    result = ((AlerterDict) rootContainer.getAlerterDict()).getAlerterByID(alerterId);
                }
            }
            if (result != null)
            {
                Alerter targetAlerter = (Alerter) result;
                resolve(targetAlerter);
                ((IReferenceableElement) result).addBackReference(reportElement, definition);
            }
        }
        else if (definition.getName().equals("foreign-object"))
        {
            IForeignObject result = null;
            int foreignObjectId = getId();
            if (foreignObjectId != 0)
            {
                IRootContainer rootContainer = reportElement.getRootContainer();
                
                // Foreign objects are found only when the root container is the document itself;
                // any other root container leaves the value unresolved.
                if (rootContainer != null && rootContainer instanceof IDocument){
                    IDocument doc = (IDocument) rootContainer;
                    result = doc.getForeignObjectDict().getForeignObjectByID(foreignObjectId);
                }
            }
            if (result != null)
            {
                ForeignObject targetFO = (ForeignObject) result;
                resolve(targetFO);
                ((IReferenceableElement) result).addBackReference(reportElement, definition);
            }
        }
    }

    public void unresolveReference(IPropertyDef definition, IDesignElement ownerElement)
    {
        if (!(ownerElement instanceof ReportElement))
        {
            return;
        }
        // Only the seven names handled by resolveReference are released; others return at once.
        if (!definition.getName().equals("h-attach-to") && !definition.getName().equals("v-attach-to")
                && !definition.getName().equals("dup-h-break")
                && !definition.getName().equals("dup-v-break")
                && !definition.getName().equals("style")
                && !definition.getName().equals("alerters")
                && !definition.getName().equals("foreign-object")) 
        {
            return;
        }
        if (isResolved())
        {
            IReferenceableElement oldElement = getReferenceableElement();
            if (oldElement != null)
            {
                // The target's ID is kept so that a later resolveReference can find the same
                // target again.
                unresolve(oldElement.getID());
                oldElement.removeBackReference(ownerElement, definition);
                ((PropertyMap) ownerElement).invalidateCacheProperties();
                // A ghost style left with no back references is removed from the style dictionary
                // of the session's document, not from the owner's root container.
                if(definition.getName().equals("style")){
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
            }
        }
    }

    public ReportElementReferenceValue copy()
    {
        return new ReportElementReferenceValue(this);
    }
}
