package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Manages the back reference of a design element. 
 */
public class Referee implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Back-reference entries for this referee
     */
    private Set<IBackRef> referers_ = new HashSet<IBackRef>();

    /**
     * Creates a Referee instance
     */
    public Referee()
    {
    }

    /**
     * Adds a design element to back reference list
     * 
     * @param ref
     *            design element to add
     * @param propDef
     *            the property definition of the reference property
     */
    public void addBackReference(IDesignElement ref, IPropertyDef propDef)
    {
        // Adding a BackRef equal to one already present leaves the set unchanged.
        referers_.add(new BackRef(ref, propDef));
    }
    
    /**
     * Removes a design element from back reference entries (the reference can exist only once).
     * 
     * @param ref            design element to remove
     * @param propDef the property definition of the reference property
     */
    public void removeBackReference(IDesignElement ref, IPropertyDef propDef)
    {
        // A fresh BackRef is passed, so removal only succeeds if BackRef equality compares the
        // element and the property definition rather than identity.
        referers_.remove(new BackRef(ref, propDef));
    }
    
    /**
     * Returns a read-only set of back reference entries (see {@link IBackRef} description).
     * 
     * @return the back reference entries
     */
    public Set<IBackRef> getBackReferences()
    {
        // This is a view, not a copy: callers can't modify it, but they see later additions and
        // removals.
        return Collections.unmodifiableSet(referers_);
    }
    
    /**
     * Checks whether this Referee has any back reference entry.
     * 
     * @return true if this Referee has at lease one back reference entry.
     */
	public boolean hasReferences() {
		return !referers_.isEmpty();
	}
}
