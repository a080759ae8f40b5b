/*
 * An element of a document session that has an integer id, a ghost flag and a set of back
 * references; each back reference pairs a design element with the property definition it uses to
 * refer to this element.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;

import java.util.Set;

public interface IReferenceableElement
{
    public IDocumentSession getSession();

    public void setID(int id);

    public int getID();

    public void addBackReference(IDesignElement elt, IPropertyDef propDef);

    public void removeBackReference(IDesignElement elt, IPropertyDef propDef);

    public Set<IBackRef> getBackReferences();

    public boolean hasBackReferences();

    public boolean isGhost();

    public void setGhost(boolean ghost);

}
