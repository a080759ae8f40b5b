/*
 * Design element wrapping one style, which it adopts by making itself the style's parent. Its XML
 * name, history reset and similarity test delegate to the style. The default constructor leaves
 * the style null, so setStyle must run before those calls.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IAlerterActionStyle;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ISimilarable;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;

@SuppressWarnings( "serial" )
public class AlerterActionStyle extends DesignElement implements IAlerterActionStyle, Serializable
{
    private static final long serialVersionUID = 1L;
    private IStyle style_;

    /**
     * Does nothing, Style will be initialized later.
     */
    public AlerterActionStyle()
    {

    }

    public AlerterActionStyle( AlerterActionStyle alerterActionStyle, IDocumentSession session )
    {
        super( alerterActionStyle, session );
        // The source style is copied for the target session and adopted through setStyle, so the
        // copy goes through the usual modifiable and compatibility checks.
        setStyle( alerterActionStyle.getStyle().copy( session ) );

    }

    /**
     * {@inheritDoc}
     */
    public IStyle getStyle()
    {
        return style_;
    }

    /**
     * {@inheritDoc}
     */
    public void setStyle( IStyle style )
    {
        // Throw in case modifiable is false
        throwIfNotModifiable();
        // Checks run before assignment, and the style must be a Style instance for the parent
        // update below.
        throwIfNotCompatible( style );

        this.style_ = style;

        // Update the parent
        ( (Style) style_ ).setParentElement( this );

        setDirty();
    }

    /**
     * {@inheritDoc}
     */
    public IAlerterActionStyle copy()
    {
        return new AlerterActionStyle( this, getSession() );
    }

    /**
     * {@inheritDoc}
     */
    public IAlerterActionStyle copy( IDocumentSession session )
    {
        return new AlerterActionStyle( this, session );
    }

    /**
     * {@inheritDoc}
     */
    public void accept( IVisitor visitor )
    {
        visitor.visit( this );
    }

    @Override
    public void resetHistory()
    {
        super.resetHistory();
        ( (Style) style_ ).resetHistory();
    }

    @Override
    public String getXmlName()
    {
        return ( (DesignElement) style_ ).getXmlName();
    }

    public boolean isSimilarTo( ISimilarable otherElement )
    {
        if ( otherElement == null )
        {
            return false;
        }

        if ( !( otherElement instanceof AlerterActionStyle ) )
        {
            return false;
        }

        // Similarity is decided by the two styles alone; the wrappers' own properties are not
        // compared.
        AlerterActionStyle alerterActionStyle = (AlerterActionStyle) otherElement;

        // Test if the two style are similars
        if ( !style_.isSimilarTo( alerterActionStyle.style_ ) )
        {
            return false;
        }

        return true;
    }

}
