/*
 * Axis element that owns an optional data axis, a tree of breaks and a list of alternate styles,
 * and hands out the break IDs used across its whole tree. BreakList calls registerBreak when a
 * break is added anywhere below the axis and unregisterBreak when one is removed, and both walk
 * the sub-breaks, so idGenerator_ tracks every ID in the tree. getBreakByID searches that same
 * tree, and resetHistory cascades to the data axis, styles and breaks.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.Map;

/**
 * Implementation of an axis element.
 */

public class Axis  extends  PropertyMap implements IAxis,Serializable
{
    /** The serialVersionUID   */
    private static final long serialVersionUID = 1L;

    /** The axis Id. */
    private int id_ = -1;

    /** The DataAxis of this table axis */
    private DataAxis dataAxis_;

    /** The axis breaks */
    private BreakList breaks_ = new BreakList(this);

    /** The axis alternate styles */
    private RomListDE<IAlternateStyle> alternateStyles_ = new RomListDE<IAlternateStyle>(this);

    /** The history keeper. */
    private Historization history_ = new Historization();

     /** a recycler id generator */
    private RecyclerIdGenerator idGenerator_ = new RecyclerIdGenerator();


    /**
     * Default constructor.
     */
    public Axis()
    {
        super();
    }


    /** {@inheritDoc} */
    public Axis(Axis axis, IDocumentSession session)
    {
        // The copy keeps the source's id and a copy of its ID generator, so IDs held by the copied
        // breaks stay reserved; history_ starts empty rather than copied.
        super(axis, session);

        id_ = axis.getId();
        breaks_ = new BreakList(this,axis.breaks_);
        alternateStyles_ = new RomListDE<IAlternateStyle>(this,axis.alternateStyles_);
        idGenerator_ = new RecyclerIdGenerator(axis.idGenerator_);
        if (axis.getDataAxis() != null)
        {
            // The data axis is copied into the target session and attached through setDataAxis,
            // which sets this axis as its parent.
            setDataAxis(axis.getDataAxis().copy((session)));
        }
    }
    /**
     * {@inheritDoc}
     */
    public int getId()
    {
        return id_;
    }

    /**
     * {@inheritDoc}
     */
    public void setId(int id)
    {
        throwIfNotModifiable();
        this.id_ = id;
    }

    /** {@inheritDoc} */
    public IAxis copy()
    {
        return new Axis(this, getSession());
    }

    /** {@inheritDoc} */
    @Override
    public IAxis copy(IDocumentSession session)
    {
        return new Axis(this, session);
    }

    /** {@inheritDoc} */
    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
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
        if(dataAxis_!=null)
            dataAxis_.resetHistory();
        alternateStyles_.resetHistory();
        breaks_.resetHistory();
    }

    /**
     * {@inheritDoc}
     */
    public IDataAxis getDataAxis()
    {
        return dataAxis_;
    }

    /**
     * {@inheritDoc}
     */
    public void setDataAxis(IDataAxis daxis)
    {
        // Setting the same instance returns before the checks and before setDirty, so it never
        // marks the axis dirty.
        if (this.dataAxis_== daxis)
        {
            return;
        }
        throwIfNotModifiable();
        throwIfNotCompatible(daxis);
        setDirty();
        // The old data axis is detached before the new one is attached, so it no longer points at
        // this axis as its parent.
        if (dataAxis_!= null)
        {
            dataAxis_.setParentElement(null);
        }
        // Any non-null argument must be a DataAxis instance, or the cast throws
        // ClassCastException.
        this.dataAxis_= (DataAxis)daxis;
        if (dataAxis_!= null)
        {
            dataAxis_.setParentElement(this);
        }
    }


    /**
     * {@inheritDoc}
     */
    public IList<IBreak> getBreaks()
    {
        return breaks_;
    }

    public void clear()
    {
       // Replaces the fields directly: no modifiability check, no dirty flag, no parent detach,
       // and the IDs of the dropped breaks stay held in idGenerator_.
       dataAxis_= null;
       breaks_ = new BreakList(this);
       alternateStyles_ = new RomListDE<IAlternateStyle>(this);
    }

    /**
     * {@inheritDoc}
     */
    public IList<IAlternateStyle> getAlternateStyles()
    {
        return alternateStyles_;
    }

    /**
     * {@inheritDoc}
     */
    public IBreak getBreakByID(int brid, boolean deepSearch)
    {
        // Depth-first: each break is compared before its sub-breaks are searched, and the first
        // match wins; with breaks A(1, child C(3)) then B(3), a deep search for 3 returns C.
        for (IBreak brk: breaks_)
        {
            if (brk.getID() == brid)
            {
                return brk;
            }
            if (deepSearch)
            {
                IBreak tempBrk=brk.getBreakByID(brid, deepSearch);
                if(tempBrk!=null)
                    return tempBrk;
            }
        }
        return null;
    }


    public void registerBreak(IBreak brk)
    {
        int id=brk.getID();
        // An ID of 0 counts as unassigned; a zero or already-taken ID is replaced by a freshly
        // allocated one, otherwise the given ID is reserved. For example, registering a second
        // break with ID 5 gives it a new ID.
        if ((id == 0) || (!idGenerator_.isAvailable(id)))
        {
            ((Break)brk).setID(idGenerator_.allocateId());
        }
        else
        {
            idGenerator_.reserveId(id);
        }
        //recursive for the sub breaks
        for (IBreak subBrk: brk.getBreaks())
        {
            registerBreak(subBrk);
        }
    }

    public void unregisterBreak(IBreak brk)
    {
        // Frees the IDs of the break and all its sub-breaks so the generator can hand them out
        // again.
        idGenerator_.freeId(brk.getID());
        //recursive for the sub breaks
        for (IBreak subBrk: brk.getBreaks())
        {
            unregisterBreak(subBrk);
        }
    }


    public IAxis getAxis()
    {
        return this;
    }

    @Override
    public String getXmlName()
    {
        return "AXIS";
    }

    @Override
    public String getXPathStep(boolean positional)
    {
        StringBuilder sb = new StringBuilder(this.getXmlName());
        // Identifies the axis by ID rather than position, so positional is ignored; ID 7 gives
        // AXIS[@ID='7'].
        sb.append("[@ID='").append(id_).append("']");
        return sb.toString();
    }

    @Override
    protected PropertyValue getInheritedProperty(IPropertyDef definition)
    {
        //AXIS don't have inherited properties
        return null;
    }


    @Override protected PropertyValue getOverloadedProperty(IPropertyDef definition) { return null; }


    @Override
    public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
    {
        return ((DocumentSession) getSession()).getPropertyDict().getSupportedPropertyDefinitions(IAxis.class);
    }

}
