/*
 * Node of an axis break tree: a break holds a non-negative ID, an optional data break and a
 * BreakList of nested breaks, and may sit under an Axis or another Break. Elements that refer to a
 * break record themselves through the back-reference methods, which delegate to a Referee;
 * BreakList reads those entries when the break is removed. The owning axis is found by walking
 * parent elements upward, and BreakList uses that axis to register and free IDs.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IBreakContainer;
import com.torvevia.rebean.wi.internal.rom.IDataGenericBreak;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * This class represents a break in an Axis tree. A break can have children breaks.
 */

public class Break extends PropertyMap implements IBreak, IReferenceableElement, Serializable {
    /** The serialVersionUID   */
    private static final long serialVersionUID = 1L;

    /** Internal id of the break. */
    private int id_;

    /** The referrer support. */
    private Referee references_ = new Referee();

    /** The data break associated to this break: a DataBreak or a DataBreakCondition */
    private DesignElement dataBreak_;

    /** The nested breaks */
    private BreakList breaks_ = new BreakList(this);

    /**
     * Default constructor.
     */
    public Break() {
        super();
    }

    /** {@inheritDoc} */
    public Break(Break brek, IDocumentSession session) {
        // The copy starts with an empty Referee, so back references are not carried over; setID
        // runs on the new instance with the source's ID.
        super(brek, session);
        this.setID(brek.getID());
        if (brek.getDataBreak() != null) {
            // The data break is copied into the target session and attached through setDataBreak,
            // which makes this break its parent.
            setDataBreak(brek.getDataBreak().copy(session));
        }
        breaks_ = new BreakList(this, brek.breaks_);
    }

    /** {@inheritDoc} */
    public IBreak copy() {
        return new Break(this, getSession());
    }

    /** {@inheritDoc} */
    @Override
    public IBreak copy(IDocumentSession session) {
        return new Break(this, session);
    }

    /** {@inheritDoc} */
    public void accept(IVisitor visitor) {
        visitor.visit(this);
    }



    /**
     * {@inheritDoc}
     */
    public int getID() {
        return id_;
    }

    /**
     * {@inheritDoc}
     */
    public void setID(int id) {
        throwIfNotModifiable();
        // Zero is allowed and is treated by Axis.registerBreak as an unassigned ID to be replaced.
        if (id < 0) {
            throw new IllegalArgumentException("Cannot set a negative id");
        }
        setDirty();
        id_ = id;
    }

    // Add a reference
    /**
     * {@inheritDoc}
     */
    public void addBackReference(IDesignElement ref, IPropertyDef propDef) {
        references_.addBackReference(ref, propDef);
    }

    // Removes a reference
    /**
     * {@inheritDoc}
     */
    public void removeBackReference(IDesignElement ref, IPropertyDef propDef) {
        references_.removeBackReference(ref, propDef);
    }

    // To know if this element is referenced or not
    /**
     * {@inheritDoc}
     */
    public boolean hasBackReferences() {
        return references_.hasReferences();
    }

    /**
     * {@inheritDoc}
     */
    public Set<IBackRef> getBackReferences() {
        return references_.getBackReferences();
    }


    /**
     * {@inheritDoc}
     */
    public boolean isGhost() {
        /* Break is not a ghost. */
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public void setGhost(boolean ghost) {
        /* Break ghost value can't be modified. */
    }

    /**
     * {@inheritDoc}
     */
    public IDataGenericBreak getDataBreak() {
        // The field is only assigned in setDataBreak from an IDataGenericBreak argument, so this
        // cast holds.
        return (IDataGenericBreak) dataBreak_;
    }

    /**
     * {@inheritDoc}
     */
    public void setDataBreak(IDataGenericBreak db) {
        // Same instance returns before any check, so it never marks the break dirty; otherwise the
        // old data break is detached before the new one gets this break as parent.
        if (this.dataBreak_ == db) {
            return;
        }
        throwIfNotModifiable();
        throwIfNotCompatible(db);
        setDirty();
        if (dataBreak_ != null) {
            dataBreak_.setParentElement(null);
        }
        // Any non-null argument must be a DataBreak or a DataBreakCondition.
        this.dataBreak_ = (DesignElement) db;
        if (dataBreak_ != null) {
            dataBreak_.setParentElement(this);
        }
    }


    /**
     * {@inheritDoc}
     */
    public IList<IBreak> getBreaks() {
        return breaks_;
    }

    /**
     * {@inheritDoc}
     */
    public IBreak getBreakByID(int brid, boolean deepSearch) {
        // Same depth-first, first-match search as Axis.getBreakByID, limited to this break's
        // descendants; the break's own ID is not compared.
        for (IBreak brk : breaks_) {
            if (brk.getID() == brid) {
                return brk;
            }
            if (deepSearch) {
                IBreak tempBrk = brk.getBreakByID(brid, deepSearch);
                if (tempBrk != null) {
                    return tempBrk;
                }
            }
        }
        return null;
    }

    /**
     * Walks up through parent breaks until an Axis is reached; returns null if any break on the
     * way has no parent, and throws ROMException, using the session's locale, when a parent is
     * neither an Axis nor a Break.
     */
    public IAxis getParentAxis() {
        IDesignElement breakOwner = getParentElement();
        if (breakOwner == null) {
            return null;
        }

        if (breakOwner instanceof IAxis) {
            return (IAxis) breakOwner;
        } else if (breakOwner instanceof IBreak) {
            return ((IBreak) breakOwner).getParentAxis();
        }
        throw new ROMException(Break.class, ((DocumentSession) getSession())
                .getLocale(), ErrorKeys.invalidParentAxisForBreak, null);
    }

    public IBreakContainer getParent() {
        IDesignElement breakOwner = getParentElement();
        if (breakOwner == null) {
            return null;
        }

        // Returns the direct parent as an IBreakContainer; any other parent type throws
        // ROMException.
        if (breakOwner instanceof IBreakContainer) {
            return (IBreakContainer) breakOwner;
        }
        throw new ROMException(Break.class, ((DocumentSession) getSession())
                .getLocale(), ErrorKeys.invalidParentBreakForBreak, null);
    }

    /**
     * BreakList reads this through its container; a detached subtree yields null, so breaks added
     * there skip ID registration.
     */
    public IAxis getAxis() {
        return getParentAxis();
    }

    @Override
    public void resetHistory()
    {
        // History is reset on this break, its data break and every nested break; back references
        // are left as they are.
        super.resetHistory();
        if(dataBreak_!=null)
            dataBreak_.resetHistory();
        breaks_.resetHistory();
    }

    @Override
    public String getXmlName() {
        return "BREAK";
    }

    @Override
    protected PropertyValue getInheritedProperty(IPropertyDef definition) {
        //Break don't have inherited properties
        return null;
    }


    @Override protected PropertyValue getOverloadedProperty(IPropertyDef definition) { return null; }


    @Override
    public Map<String, IPropertyDef> getSupportedDefinitionDictionary() {
        return ((DocumentSession) getSession()).getPropertyDict()
                .getSupportedPropertyDefinitions(IBreak.class);
    }

}
