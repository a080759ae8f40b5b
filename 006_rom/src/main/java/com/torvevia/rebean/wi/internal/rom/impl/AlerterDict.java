package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.internal.Messages;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings( { "PMD.AvoidStringBufferField", "serial" } )
public class AlerterDict extends DesignElement implements IAlerterDict, Serializable
{
    private static final long serialVersionUID = 1L;

    // Keyed by id in a TreeMap, so iteration and getAlerters() run in ascending id order.
    private Map<Integer, IAlerter> alerters_ = new TreeMap<Integer, IAlerter>();

    private RecyclerIdGenerator idGen_ = new RecyclerIdGenerator();

    private Historization history_ = new Historization();

    public AlerterDict()
    {
    }

    public AlerterDict( AlerterDict alerterDict, IDocumentSession session )
    {
        super( alerterDict, session );
        // Each copied alerter keeps its id, and addAlerter reserves that id in this dictionary's
        // generator. It gets a new id only if that one is 0 or already taken.
        for ( IAlerter alerter : alerterDict.getAlerters() )
        {
            addAlerter( alerter.copy( session ) );
        }
    }

    /**
     * {@inheritDoc}
     */
    public IAlerterDict copy()
    {
        return new AlerterDict( this, getSession() );
    }

    /**
     * {@inheritDoc}
     */
    public IAlerterDict copy( IDocumentSession session )
    {
        return new AlerterDict( this, session );
    }

    /**
     * {@inheritDoc}
     */
    public void accept( IVisitor visitor )
    {
        visitor.visit( this );
    }

    /**
     * {@inheritDoc}
     */
    public IAlerter removeAlerter( IAlerter alerter )
    {
        // Null is rejected before the modifiability check.
        if ( alerter == null )
        {
            throw new IllegalArgumentException( Messages.getString( "Cannot remove null alerter" ) );//$NON-NLS-1$            
        }
        throwIfNotModifiable();

        // get affectation Id
        int id = alerter.getID();

        // check if the alerter exists
        if ( !alerters_.containsKey( id ) )
        {
            // Only alerters whose id is currently a key here can be removed.
            throw new IllegalArgumentException( Messages.getString( "Alerter does exist in the alerter dictionnary" ) );//$NON-NLS-1$ 
        }

        // historization
        history_.historizeDelete( getSession(), (Alerter) alerter );

        // Del the obj
        setDirty();
        // History records the delete before the entry leaves the map.
        IAlerter removedElement = alerters_.remove( id );
        // The freed id goes back to the generator, so a later addAlerter may reuse it.
        idGen_.freeId( removedElement.getID() );

        Alerter removedAlerter = (Alerter) removedElement;
        //Invalidate references
        removedAlerter.invalidateCacheProperties();

        // The removed alerter is detached before its references are cleared.
        removedAlerter.setParentElement( null );

        // Remove all reference that point to this alerter

        // We create a temporary collection to avoid CurrentModificationExceptions caused
        // by backrefs collection change, each time resetProperty is called
        List<IBackRef> backRefs = new ArrayList<IBackRef>( removedAlerter.getBackReferences() );

        // Delete back and server refs
        for ( IBackRef backRef : backRefs )
        {
            PropertyMap clientElement = (PropertyMap) backRef.getElement();
            IPropertyDef clientPropertyDef = backRef.getPropertyDef();
            @SuppressWarnings( "unchecked" )
            List<ReferenceValue> clientValueList = (List<ReferenceValue>) ( clientElement.getProperty( clientPropertyDef ) ).getValue();
            for ( ReferenceValue referenceValue : clientValueList )
            {
                // Uses the id read before removal; the alerter itself is no longer in the map.
                if ( referenceValue.getId() == id )
                {
                    PropertyMap referrer = (PropertyMap) referenceValue.getDesignElement();

                    // Erase this ReferenceValue
                    referenceValue.unresolveReference( clientPropertyDef, clientElement );

                    clientElement.unbindReferenceValue( clientPropertyDef );
                    // We must notify that the referrer collection has been modified to correctly invalidate the dependency
                    // between referrer and client property
                    referrer.invalidateCacheProperties();
                }
            }

            // Delete ref
            removedAlerter.removeBackReference( clientElement, clientPropertyDef );
        }

        return removedElement;
    }

    /**
     * {@inheritDoc}
     */
    public IAlerter getAlerterByID( int alerterId )
    {
        return alerters_.get( alerterId );
    }

    /**
     * Adds an alerter to the dictionary, allocating a new id when its id is unset or already taken.
     * 
     * @param alerter the alerter to add
     */
    public void addAlerter( IAlerter alerter )
    {
        if ( alerter == null )
        {
            // Null is rejected before the modifiability and compatibility checks.
            throw new NullPointerException();
        }
        throwIfNotModifiable();
        throwIfNotCompatible( alerter );

        setDirty();
        int id = alerter.getID();
        // An unset or taken id is replaced and written back into the alerter. A free id is kept
        // and reserved. Example: adding two alerters that both carry id 3 leaves the first at 3
        // and gives the second a new id.
        if ( id == 0 || !idGen_.isAvailable( id ) )
        {
            // Obtain the next free id
            id = idGen_.allocateId();

            // Update the id of the new non-initialized Alerter
            ( (Alerter) alerter ).setID( id );
        }
        else
        {
            // Reserve the id
            idGen_.reserveId( id );
        }

        // Update the parent
        ( (DesignElement) alerter ).setParentElement( this );

        // Add the alerter to the dictionary
        alerters_.put( id, alerter );

        // historization
        history_.historizeAdd( getSession(), (Alerter) alerter );

        //Invalidate references
        Alerter newAlerter = (Alerter) alerter;
        // Cached properties are invalidated only after the alerter is in the map under its final
        // id.
        newAlerter.invalidateCacheProperties();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetHistory()
    {
        super.resetHistory();
        // cleaning history
        history_.clearActions();

        // Alerter
        for ( IAlerter a : alerters_.values() )
        {
            ( (Alerter) a ).resetHistory();
        }
    }

    /**
     * {@inheritDoc}
     */
    public Collection<IAlerter> getAlerters()
    {
        // Live view over the map values. add goes through addAlerter. Iterator remove records
        // history, marks this dirty, frees the id and detaches the parent, but does not unbind
        // referencing values as removeAlerter does.
        return makeOperableAlerterCollection( alerters_.values(), idGen_, history_ );
    }

    /**
     * Creates and returns a Collection view of the alerters whose add and remove
     * operations update this dictionary
     * 
     * @param alerters
     * @param idGen
     * @param history
     * @return a Collection view of the alerters
     */
    private Collection<IAlerter> makeOperableAlerterCollection( final Collection<IAlerter> alerters, final RecyclerIdGenerator idGen, final Historization history )
    {
        return new AbstractCollection<IAlerter>()
        {

            @Override
            public int size()
            {
                return alerters.size();
            }

            @Override
            public boolean add( IAlerter alerter )
            {
                //Use the add method of the alerters
                AlerterDict.this.addAlerter( alerter );
                // addAlerter either inserts or throws, so the view always reports a change.
                return true;
            }

            @Override
            public Iterator<IAlerter> iterator()
            {
                return new Iterator<IAlerter>()
                {
                    private Iterator<IAlerter> it_ = alerters.iterator();
                    private IAlerter current_ = null;

                    public IAlerter next()
                    {
                        current_ = it_.next();
                        return current_;
                    }

                    public boolean hasNext()
                    {
                        return it_.hasNext();
                    }

                    public void remove()
                    {
                        // check if modification is allowed.
                        IDesignElement parent = null;
                        // The modifiability check applies only when the current alerter still has
                        // a parent.
                        if ( current_ != null )
                        {
                            parent = current_.getParentElement();
                        }
                        if ( parent != null )
                        {
                            ( (DesignElement) parent ).throwIfNotModifiable();
                        }

                        // historization
                        history.historizeDelete( AlerterDict.this.getSession(), (Alerter) current_ );

                        // Sets object as dirty
                        AlerterDict.this.setDirty();

                        // The id is freed and the parent cleared before the entry is dropped from
                        // the backing map.
                        idGen.freeId( current_.getID() );
                        ( (Alerter) current_ ).setParentElement( null );
                        // Removing through the values-view iterator deletes the entry from
                        // alerters_.
                        it_.remove();
                    }
                };

            }
        };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Historization getHistory()
    {
        return history_;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getXmlName()
    {
        return "ALERTER_DICT";//$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     */
    public IdGenerator getIdGenerator()
    {
        return idGen_;
    }

}
