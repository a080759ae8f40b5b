/*
 * Concrete bag element that adds copying and visitor dispatch to AbstractBag; both copy methods go
 * through the copy constructor, using the current session or the one given.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IBag;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;

/**
 * Implementation of an bag element.
 */

public class Bag extends AbstractBag implements IBag, Serializable
{
    /** The serialVersionUID   */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor.
     */
    public Bag()
    {
        super();
    }

    /** {@inheritDoc} */
    public Bag(Bag bag, IDocumentSession session)
    {
        super(bag, session);
    }

    /** {@inheritDoc} */
    @Override
    public IReportElement copy()
    {
        return new Bag(this, getSession());
    }

    @Override
    public IReportElement copy(IDocumentSession session)
    {
        return new Bag(this, session);
    }

    /** {@inheritDoc} */
    public void accept(IVisitor visitor)
    {
        // The call is resolved against Bag's static type when choosing the visitor overload.
        visitor.visit(this);
    }

}
