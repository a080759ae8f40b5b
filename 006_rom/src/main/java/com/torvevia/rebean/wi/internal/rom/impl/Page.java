/*
 * Represents a page definition: a property map that carries a non-negative integer ID, a set of
 * elements that refer to it, and a ghost flag. The ID names the page in its XPath step and is the
 * key a page dictionary stores it under. The back references let that dictionary keep a removed
 * page as a ghost while something still points at it. Copies keep the ID and properties but never
 * start as ghosts, and the page keeps its own history book that resetHistory clears.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ISimilarable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class Page extends PropertyMap implements IPage, IReferenceableElement, Serializable
{
    private static final long serialVersionUID = 1L;

    public Page()
    {
        id_ = 0;
        ghost_ = false;
    }

    public Page(Page page, IDocumentSession session)
    {
        super(page, session);
        setID(page.getID());

        // a copy never starts as a ghost page, whatever the source state.
        ghost_ = false;
    }

    public IPage copy()
    {
        return new Page(this, getSession());
    }

    public IPage copy(IDocumentSession session)
    {
        return new Page(this, session);
    }

    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
    }

    public int getID()
    {
        return id_;
    }

    public void setID(int id)
    {
        // A read-only page rejects the change before the ID is validated, and the page is marked
        // dirty only once the ID passes; zero is accepted here, although a page dictionary
        // replaces an ID of zero with a freshly allocated one.
        throwIfNotModifiable();

        if (id < 0)
            throw new IllegalArgumentException("Cannot set a negative id");

        setDirty();
        id_ = id;
    }

    public void addBackReference(IDesignElement ref, IPropertyDef propDef)
    {
        references_.addBackReference(ref, propDef);
    }

    public void removeBackReference(IDesignElement ref, IPropertyDef propDef)
    {
        references_.removeBackReference(ref, propDef);
    }

    public boolean hasBackReferences()
    {
        return references_.hasReferences();
    }

    public Set<IBackRef> getBackReferences()
    {
        return references_.getBackReferences();
    }

    @Override
    public Historization getHistory()
    {
        return history_;
    }

    @Override
    public void resetHistory()
    {
        super.resetHistory();
        history_.clearActions();
    }

    @Override
    public String getXmlName()
    {
        return "PAGEDEF";
    }

    @Override
    public String getXPathStep(boolean positional)
    {
        StringBuilder sb = new StringBuilder(getXmlName());
        // A positional step is just PAGEDEF; otherwise the ID goes into a PID predicate, so page 3
        // gives PAGEDEF[@PID='3'].
        if (!positional)
            sb.append("[@PID='").append(id_).append("']");
        return sb.toString();
    }

    @Override
    protected PropertyValue getInheritedProperty(IPropertyDef definition)
    {
        // A page contributes no inherited value for any definition, and the next override likewise
        // contributes no overloaded one.
        return null;
    }

    @Override
    protected PropertyValue getOverloadedProperty(IPropertyDef definition)
    {
        return null;
    }

    public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
    {
        // The properties a page accepts come from the session's property dictionary, looked up for
        // IPage, so the session must be a DocumentSession.
        return ((DocumentSession) getSession()).getPropertyDict().getSupportedPropertyDefinitions(IPage.class);
    }

    public boolean isSimilarTo(ISimilarable otherElement)
    {
        if (otherElement == null)
            return false;
        if (!(otherElement instanceof IPage))
            return false;
        // Any other IPage is then compared by the property-map rules of the base class.
        return super.isSimilarTo((PropertyMap) otherElement);
    }
    
    public boolean isGhost()
    {
        return ghost_;
    }
    
    public void setGhost(boolean ghost)
    {
        ghost_ = ghost;
    }


    private int id_;

    private Historization history_ = new Historization();

    private Referee references_ = new Referee();

    private boolean ghost_;
}
