/*
 * Alerter element: a property map with a non-negative numeric id, its own action history, a record
 * of back references from elements pointing to it, and an ordered list of alerter items it owns.
 * Copies take the source id and build a new items list owned by the copy. History and back
 * references start empty in a copy because the field initializers run again. The id feeds the
 * non-positional XPath step, and similarity compares the inherited property state first, then the
 * items in order.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ISimilarable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Serializable Alerter
 */
@SuppressWarnings( { "PMD.CommentSize", "PMD.AvoidStringBufferField", "serial" } )
public class Alerter extends PropertyMap implements IAlerter, IReferenceableElement, Serializable
{
   private static final long serialVersionUID = 1L;

   /**
    * Identifier of the element
    * Must not be negative.
    */
   private int id_;

   private Historization history_ = new Historization();
   private Referee references_ = new Referee();

   private RomListDE<IAlerterItem> items_ = new RomListDE<IAlerterItem>( this );

   public Alerter()
   {
      id_ = 0;// valeur non attribuee
   }

   public Alerter( Alerter alerter, IDocumentSession session )
   {
      super( alerter, session );
      // setID applies its non-negative and modifiable checks to the new copy, then marks it dirty.
      setID( alerter.getID() );
      items_ = new RomListDE<IAlerterItem>( this, alerter.items_ );
   }

   /**
    * {@inheritDoc}
    */
   public IAlerter copy()
   {
      return new Alerter( this, getSession() );
   }

   /**
    * {@inheritDoc}
    */
   public IAlerter copy( IDocumentSession session )
   {
      return new Alerter( this, session );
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
   @Override
   public Historization getHistory()
   {
      return history_;
   }

   /**
    * @return id of the current object
    */
   public int getID()
   {
      return id_;
   }

   /**
    * @param id set an id to the current object
    */
   public void setID( int id )
   {
      // The sign check runs before the modifiable check, so a negative id is rejected with
      // IllegalArgumentException even on an unmodifiable alerter. Zero is accepted and is the
      // value the default constructor leaves.
      if ( id < 0 )
      {
         throw new IllegalArgumentException( "Cannot set a negative id" );//$NON-NLS-1$
      }

      throwIfNotModifiable();
      setDirty();
      this.id_ = id;
   }


   /**
    * {@inheritDoc}
    */
   public void addBackReference( IDesignElement ref, IPropertyDef propDef )
   {
      references_.addBackReference( ref, propDef );
   }

   /**
    * {@inheritDoc}
    */
   public void removeBackReference( IDesignElement ref, IPropertyDef propDef )
   {
      references_.removeBackReference( ref, propDef );
   }

   /**
    * {@inheritDoc}
    */
   public boolean hasBackReferences()
   {
      return references_.hasReferences();
   }

   /**
    * {@inheritDoc}
    */
   public Set<IBackRef> getBackReferences()
   {
      return references_.getBackReferences();
   }

   /**
    * {@inheritDoc}
    */
   public boolean isGhost()
   {
      // An alerter never reports ghost state; setGhost below ignores its argument.
      return false;
   }
   /**
    * {@inheritDoc}
    */
   public void setGhost( boolean ghost )
   {

   }

   public IList<IAlerterItem> getAlerterItems()
   {
      return items_;
   }

   /*
    * (non-Javadoc)
    * @see com.torvevia.rebean.wi.internal.rom.impl.PropertyMap#getInheritedProperty(com.torvevia.rebean.wi.internal.rom.IPropertyDef)
    */
   @Override
   protected PropertyValue getInheritedProperty( IPropertyDef definition )
   {
      // Returning null from both hooks gives PropertyMap no inherited or overloaded value to use
      // for an alerter.
      return null;
   }

   /*
    * (non-Javadoc)
    * @see com.torvevia.rebean.wi.internal.rom.impl.PropertyMap#getOverloadedProperty(com.torvevia.rebean.wi.internal.rom.IPropertyDef)
    */
   @Override
   protected PropertyValue getOverloadedProperty( IPropertyDef definition )
   {
      return null;
   }

   public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
   {
      // Needs a DocumentSession; the definitions returned are the ones registered for IAlerter.
      return ( (DocumentSession) this.getSession() ).getPropertyDict().getSupportedPropertyDefinitions( IAlerter.class );
   }

   /*
     * (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.impl.DesignElement#resetHistory()
     */
        @Override
   public void resetHistory()
   {
      super.resetHistory();

      // Clears this alerter's own actions after the base reset, then the history of the items
      // list.
      history_.clearActions();
      items_.resetHistory();
   }

    /**
   * {@inheritDoc}
   */
       @Override
    public String getXmlName()
   {
      return "ALERTER";//$NON-NLS-1$
   }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getXPathStep( final boolean positional )
    {
        final StringBuilder sb = new StringBuilder( getXmlName() );

        // Example: with id 7 the non-positional step is ALERTER[@ID='7'], and the positional step
        // is just ALERTER.
        if ( !positional )
        {
            sb.append( "[@ID='" ).append( id_ ).append( "']" );//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        return sb.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.rebean.wi.internal.rom.ISimilarable#isSimilarTo(com.torvevia.rebean.wi.internal.rom.ISimilarable)
     */

    @SuppressWarnings( { "PMD.AvoidDeeplyNestedIfStmts", "PMD.NPathComplexity", "PMD.NcssMethodCount", "PMD.CyclomaticComplexity" } )
    public boolean isSimilarTo( final ISimilarable otherElement )
    {
        if ( otherElement == null )
        {
            return false;
        }

        if ( !( otherElement instanceof Alerter ) )
        {
            return false;
        }

        Alerter other = (Alerter) otherElement;

        // Checks run in order: type, then the inherited property comparison, then item count, then
        // each item paired by index. The same items in another order are not similar unless each
        // pair happens to be similar.
        if ( !super.isSimilarTo( other ) )
        {
            return false;
        }

        if ( items_.size() != other.items_.size() )
        {
            return false;
        }

        for ( int i = 0; i < items_.size(); i++ )
        {
            if ( !items_.get( i ).isSimilarTo( other.items_.get( i ) ) )
            {
                return false;
            }
        }

        return true;
    }

}
