/*
 * Alerter item: a design element owning two ordered lists, the actions and the data conditions,
 * both created with this item as owner. Copies rebuild both lists with the copy as owner. The
 * history reset cascades into both lists, and similarity compares the lists entry by entry.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IAlerterAction;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterCondition;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ISimilarable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;

@SuppressWarnings( "serial" )
public class AlerterItem extends DesignElement implements IAlerterItem, Serializable
{
    private static final long serialVersionUID = 1L;
    private RomListDE<IAlerterAction> actions_;
    private RomListDE<IDataAlerterCondition> conditions_;

    /**
     * Creates an item with empty action and condition lists.
     */
    public AlerterItem()
    {
        actions_ = new RomListDE<IAlerterAction>( this );
        conditions_ = new RomListDE<IDataAlerterCondition>( this );
    }

    public AlerterItem( AlerterItem item, IDocumentSession session )
    {
        super( item, session );
        // Each list is rebuilt from the source item's list with this copy as its owner.
        actions_ = new RomListDE<IAlerterAction>( this, item.actions_ );
        conditions_ = new RomListDE<IDataAlerterCondition>( this, item.conditions_ );
    }

    /**
     * {@inheritDoc}
     */
    public AlerterItem copy()
    {
        return new AlerterItem( this, getSession() );
    }

    /**
     * {@inheritDoc}
     */
    public AlerterItem copy( IDocumentSession session )
    {
        return new AlerterItem( this, session );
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
        // Resets the base history first, then the histories of the action and condition lists.
        actions_.resetHistory();
        conditions_.resetHistory();
    }

    /**
     * {@inheritDoc}
     */
    public IList<IAlerterAction> getActionsList()
    {
        return actions_;
    }

    /**
     * {@inheritDoc}
     */
    public IList<IDataAlerterCondition> getConditionsList()
    {
        return conditions_;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getXmlName()
    {
        return "ALERTER_ITEM";//$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSimilarTo( ISimilarable otherElement )
    {
        if ( otherElement == null )
        {
            return false;
        }

        if ( !( otherElement instanceof AlerterItem ) )
        {
            return false;
        }

        AlerterItem alerterItem = (AlerterItem) otherElement;

        // Actions are compared before conditions, and a size mismatch returns false before any
        // element is compared. Elements are matched by index, so [a, b] and [b, a] are similar
        // only if a is similar to b and b to a. Two items whose lists are all empty are similar.
        if ( actions_.size() != alerterItem.actions_.size() )
        {
            return false;
        }

        for ( int i = 0; i < actions_.size(); i++ )
        {
            if ( !actions_.get( i ).isSimilarTo( alerterItem.actions_.get( i ) ) )
            {
                return false;
            }
        }

        if ( conditions_.size() != alerterItem.conditions_.size() )
        {
            return false;
        }

        for ( int i = 0; i < conditions_.size(); i++ )
        {
            if ( !conditions_.get( i ).isSimilarTo( alerterItem.conditions_.get( i ) ) )
            {
                return false;
            }
        }

        return true;
    }

}
