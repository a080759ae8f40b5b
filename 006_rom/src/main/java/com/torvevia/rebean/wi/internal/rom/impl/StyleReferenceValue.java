/*
 * Holds a style's parent-style reference by ID and links it to the target style in the same
 * dictionary. Resolving registers the owner as a back reference on the target. Unresolving removes
 * that back reference, and once a ghost target has no referrers left, it is removed from the
 * document's style dictionary for good.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;

public class StyleReferenceValue extends ReferenceValue implements ICopyable
{
    private static final long serialVersionUID = 1L;

    public StyleReferenceValue(int id)
    {
        super(id);
    }

    public StyleReferenceValue(IReferenceableElement value)
    {
        super(value);
    }

    public StyleReferenceValue(StyleReferenceValue value)
    {
        super(value);
    }

    @Override
    public void resolveReference(IPropertyDef definition, IDesignElement ownerElement)
    {
        // Only a Style's parent-style property is resolved here; any other owner or property is
        // left unresolved.
        if (!(ownerElement instanceof Style))
        {
            return;
        }

        if (!definition.getName().equals("parent-style"))
        {
            return;
        }

        Style style = (Style)ownerElement;
        StyleDict dict = (StyleDict)style.getParentElement();
        // A detached style has no dictionary to search.
        if (dict == null)
        {
            return;
        }
        
        int parentId = getId();
        // getStyle answers null for a ghost or an unknown ID, so such a reference stays
        // unresolved.
        IStyle target = dict.getStyle(parentId);
        if (target != null)
        {
            resolve((Style)target);
            ((IReferenceableElement)target).addBackReference(style, definition);
        }
    }

    @Override
    public void unresolveReference(IPropertyDef definition, IDesignElement ownerElement)
    {
        if (!(ownerElement instanceof Style))
        {
            return;
        }

        IReferenceableElement oldParent = getReferenceableElement();
        // There is nothing to undo if the reference was never resolved.
        if (oldParent != null)
        {
            unresolve(oldParent.getID());
            oldParent.removeBackReference(ownerElement, definition);
            
            ((PropertyMap) ownerElement).invalidateCacheProperties();
            
            Style parentStyle = (Style) oldParent;
            // With its last referrer gone, removeStyle finds no back references on the ghost, so
            // it deletes the entry and frees its ID.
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
    
    public StyleReferenceValue copy()
    {
        return new StyleReferenceValue(this);
    }
}
