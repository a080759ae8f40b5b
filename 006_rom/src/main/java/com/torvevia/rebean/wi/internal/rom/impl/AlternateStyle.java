/*
 * Alternate style element: a PropertyMap whose properties come only from its own map, since both
 * the inherited and the overloaded lookups return null. Copies go through the copy constructor
 * into the current or a given session, and visitors are dispatched to visit(this). The supported
 * property definitions are looked up by IAlternateStyle.class in the session's property
 * dictionary.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;
import java.util.Map;

/**
 * Implementation of an alternate style element.
 */

public class AlternateStyle extends PropertyMap implements IAlternateStyle, Serializable
{
    /** The serialVersionUID   */
    private static final long serialVersionUID = 1L;


    /**
     * Default constructor.
     */
    public AlternateStyle()
    {
        super();
    }


    /** {@inheritDoc} */
    public AlternateStyle(AlternateStyle alternateStyle, IDocumentSession session)
    {
        super(alternateStyle, session);
    }

    /** {@inheritDoc} */
    public IAlternateStyle copy()
    {
        return new AlternateStyle(this, getSession());
    }

    /** {@inheritDoc} */
    @Override
    public IAlternateStyle copy(IDocumentSession session)
    {
        return new AlternateStyle(this, session);
    }

    /** {@inheritDoc} */
    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
    }


    @Override
    public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
    {
        // Casts the session to DocumentSession, so this element must belong to one for the lookup
        // to work.
        return ((DocumentSession) getSession()).getPropertyDict().getSupportedPropertyDefinitions(IAlternateStyle.class);
    }

    /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.impl.PropertyMap#getInheritedProperty(com.torvevia.rebean.wi.internal.rom.IPropertyDef)
     */
    @Override
    protected PropertyValue getInheritedProperty(IPropertyDef definition)
    {
        // Null means no parent source is consulted for any definition.
        return null;
    }



    /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.impl.PropertyMap#getOverloadedProperty(com.torvevia.rebean.wi.internal.rom.IPropertyDef)
     */
    @Override
    protected PropertyValue getOverloadedProperty(IPropertyDef definition)
    {
        // Null: no property value is computed from other properties.
        return null;
    }

    @Override
    public String getXmlName()
    {
        return "ALTSTYLE";
    }

}
