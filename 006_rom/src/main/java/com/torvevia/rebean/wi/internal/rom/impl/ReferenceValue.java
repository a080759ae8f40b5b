package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;

import java.io.Serializable;

/**
 * Base class for references, manages the switch between ghost and resolved
 * references.
 */
public abstract class ReferenceValue implements IReferenceValue, Serializable
{
    /** serial uid */
    private static final long serialVersionUID = 1L;

    /**
     * ID of referenced element (null if resolved)
     */
    private Integer referenceId_;

    /** Referenced object (null if not resolved) or as a cache */
    private transient IReferenceableElement resolved_;
    /** Id of resolved_ to use it if resolved_ get out of memory */
    private ReferenceCache.Id resolvedId_;

    /**
     * Creates a reference to be resolved later.
     * 
     * @param referenceId
     *            the ID of the referenced object
     */
    protected ReferenceValue(int referenceId)
    {
        referenceId_ = referenceId;
        resolved_ = null;
        resolvedId_ = null;
    }

    /**
     * Creates a resolved reference.
     * 
     * @param resolved
     *            the referenced object
     */
    protected ReferenceValue(IReferenceableElement resolved)
    {
        if (resolved == null)
        {
            throw new IllegalArgumentException("Null parameter");
        }
        resolved_ = resolved;
        // resolved_ must be assigned first, because the cache Id is looked up from it.
        getRefCacheId();
        referenceId_ = null;
    }

    private void getRefCacheId()
    {
        if (resolved_ != null)
        {
            resolvedId_ = 
                ((DocumentSession)resolved_.getSession()).getReferenceCache().getRefCacheId(resolved_);
        }
    }

    private void recoverElement()
    {
        if (resolvedId_ != null)
        {
            // This overwrites resolved_ on every call. It throws if the Id is absent from its
            // session's cache, and gives null if the Id has no session.
            resolved_ = resolvedId_.recoverElement();
        }
    }

    /**
     * Creates a clone of the specified reference (shallow copy).
     * 
     * @param existing
     *            the existing reference to clone
     */
    protected ReferenceValue(ReferenceValue existing)
    {
        // This is a shallow copy: the new value shares the same element and cache Id.
        referenceId_ = existing.referenceId_;
        resolved_ = existing.resolved_;
        resolvedId_ = existing.resolvedId_;
    }

    /*
     * return referenceId if resolved_ == null.
     */
    public final Integer getId()
    {
        recoverElement();
        
        // A resolved reference reports the element's current id, not the id it was created with.
        if (resolved_ != null)
            return resolved_.getID();
        if (referenceId_ != null)
            return referenceId_;

        return null;
    }

    /**
     * Returns the referenced IDesignElement if this reference is resolved, or
     * null if not.
     * 
     * @return the referenced IDesignElement or null
     */
    public final IDesignElement getDesignElement()
    {
        recoverElement();
        // Ghost elements count as resolved for isResolved but are returned as null here.
        if (null == resolved_  || resolved_.isGhost())
            return null;

        return (IDesignElement) resolved_;
    }

    /**
     * Returns the cached reference if resolved.
     * 
     * @return the IReferenceableElement instance.
     */
    protected final IReferenceableElement getReferenceableElement()
    {
        recoverElement();
        
        return resolved_;
    }

    /**
     * Resolves this reference.
     * 
     * @param target
     *            the referenced object (cannot be null)
     */
    protected final void resolve(IReferenceableElement target)
    {
        if (target == null)
        {
            throw new IllegalArgumentException("Null parameter");
        }

        referenceId_ = null;
        resolved_ = target;
        getRefCacheId();
    }

    /**
     * Unresolves this reference.
     * 
     * @param propertyDef
     *            the property definition this reference comes from
     * @param referringElement
     *            the design element referring to the target
     */
    public abstract void unresolveReference(IPropertyDef propertyDef, IDesignElement referringElement);

    /**
     * Resolves this reference.
     * 
     * @param propertyDef
     *            the property definition this reference comes from
     * @param referringElement
     *            the design element referring to the target
     */
    public abstract void resolveReference(IPropertyDef propertyDef, IDesignElement referringElement);
    
    /**
     * resolvedId_ is cleared too; otherwise the next recoverElement would restore the old target.
     */
    protected final void unresolve(int id)
    {
        resolved_ = null;
        resolvedId_ = null;
        referenceId_ = id;
    }

    /**
     * Reports whether this reference is resolved or not.
     * 
     * @return true if this is a resolved reference
     */
    public final boolean isResolved()
    {
        recoverElement();
        
        return (resolved_ != null);
    }

    /**
     * Tests if this reference is equal to another one.
     * 
     * @param obj
     *            the object to compare with
     * @return true if the object is a reference equal to this object
     */
    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof ReferenceValue))
        {
            return false;
        }
        
        recoverElement();
        
        ReferenceValue ref = (ReferenceValue) obj;
        ref.recoverElement();
        // Elements are compared by identity. Two unresolved references are equal when their ids
        // match.
        return (resolved_ == ref.resolved_) && (Cmp.equals(referenceId_, ref.referenceId_));
    }

    /**
     * Returns some kind of hash code for this object.
     * 
     * @return a hash code for this object
     */
    @Override
    public final int hashCode()
    {
        recoverElement();
         
        // This combines the same two fields as equals, so equal references hash alike.
        return (referenceId_ == null ? 0 : referenceId_.hashCode())
                + (resolved_ == null ? 0 : resolved_.hashCode());
    }
}
