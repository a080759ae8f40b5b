/*
 * Break list owned by an Axis or a Break, which keeps the owning axis's break IDs and the breaks'
 * back references in step with list changes. Adding registers the break and its sub-breaks with
 * the axis found through the container. Removing frees those IDs, detaches the break and clears
 * the back references that point at it, and set is a remove followed by an add at the same index.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IBreakContainer;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;

import java.util.ArrayList;
import java.util.List;

/**
 * a special list dedicated to break
 * It knows the parent break to manipulate its part of the breakTree
 * */
public class BreakList extends RomListDE<IBreak>
{
    /** The serialVersionUID   */
    private static final long serialVersionUID = 1L;

    /** an internal break container used to manipulate the whole structure */
    private IBreakContainer breakContainer_;

    BreakList(Break brek)
    {
        super(brek);
        breakContainer_ = brek;
    }

    BreakList(Break brek, BreakList src)
    {
        super(brek, src);
        breakContainer_ = brek;
    }

    BreakList(Axis axis)
    {
        super(axis);
        breakContainer_ = axis;
    }

    BreakList(Axis axis, BreakList src)
    {
        super(axis, src);
        breakContainer_ = axis;
    }

    @Override
    public void doAdd(int index, IBreak brek)
    {
        super.doAdd(index, brek);
        // The axis is looked up after insertion; a container that is not under an axis yet skips
        // registration, so its breaks keep their current IDs unchecked.
        Axis axis = (Axis) breakContainer_.getAxis();
        if (axis != null)
        {
            axis.registerBreak(brek);
        }
        ((PropertyMap)brek).invalidateCacheProperties();
    }

    @Override
    public IBreak doRemove(int index)
    {
        Axis axis = (Axis) breakContainer_.getAxis();
        Break removedBreak = (Break) super.doRemove(index);
        if (axis != null)
        {
            axis.unregisterBreak(removedBreak);
        }

        removedBreak.invalidateCacheProperties();

        removedBreak.setParentElement(null);
        // Iterates over a copy because the loop removes entries from the break's own
        // back-reference set.
        List<IBackRef> clientsCopy = new ArrayList<IBackRef> (removedBreak.getBackReferences());
        for (IBackRef backRef : clientsCopy)
        {
            ReferenceValue referenceValue = null;
            IDesignElement de = backRef.getElement();
            if (de instanceof PropertyMap)
            {
                PropertyMap referedElement = (PropertyMap)de;
                // The referring property is expected to hold a ReferenceValue; it is unresolved,
                // unbound from the element and dropped from the break's references, and the
                // element's cached properties are cleared.
                referenceValue = (ReferenceValue)referedElement.getProperty(backRef.getPropertyDef()).getValue();
                referenceValue.unresolveReference(backRef.getPropertyDef(), de);
                referedElement.unbindReferenceValue(backRef.getPropertyDef());
                removedBreak.removeBackReference(referedElement, backRef.getPropertyDef());
                referedElement.invalidateCacheProperties();
                }
            else if (de  instanceof DataContextAttachment)
            {
                DataContextAttachment referedElement = (DataContextAttachment)de;
                referenceValue = referedElement.getBreakReferenceValue();
                referenceValue.unresolveReference(backRef.getPropertyDef(), de);
                // If the attachment's reference is still resolved after unresolving, the element
                // it still points to is unresolved by ID and loses its back reference too.
                // Referrers of other types are left unchanged.
                if (referenceValue.isResolved())
                {
                    IReferenceableElement oldElement = referenceValue.getReferenceableElement();
                    if (oldElement != null)
                    {
                        referenceValue.unresolve(oldElement.getID());
                        oldElement.removeBackReference(de, referedElement.getBreakPropertyDef());
                    }
                }
                removedBreak.removeBackReference(referedElement, backRef.getPropertyDef());

            }
        }
        return removedBreak;
    }

    @Override
    public IBreak doSet(int index, IBreak brek)
    {
        // The removal runs first, so the old break's IDs are freed before the new break is
        // registered.
        IBreak oldBreak = doRemove(index);
        doAdd(index,brek);
        return oldBreak;
    }

}
