/*
 * A layout container written under the WOB XML name. Both copy methods delegate to
 * LayoutContainer's copy constructor: copy() keeps the current session, while copy(session) binds
 * the copy to the given one. Supported properties are taken from the session's ILayoutContainer
 * dictionary.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.IWob;

import java.io.Serializable;
import java.util.Map;

/**
 * The class Wob.
 *
 */
public class Wob extends LayoutContainer implements IWob, Serializable
{
    private static final long serialVersionUID = 1L;

    public Wob()
    {
        super();
    }

    public Wob(final Wob wob, final IDocumentSession session)
    {
        super(wob, session);
    }

    @Override
    public IReportElement copy()
    {
        return new Wob(this, getSession());
    }

    @Override
    public IReportElement copy(final IDocumentSession session)
    {
        return new Wob(this, session);
    }

    public void accept(final IVisitor visitor)
    {
        visitor.visit(this);
    }

    /**
     * The session is cast to DocumentSession to reach its property dictionary, and the lookup is
     * keyed by the ILayoutContainer interface rather than by IWob.
     */
    public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
    {
        return ((DocumentSession)getSession()).getPropertyDict().getSupportedPropertyDefinitions(ILayoutContainer.class);
    }

    @Override
    public String getXmlName()
    {
        return "WOB";
    }

}
