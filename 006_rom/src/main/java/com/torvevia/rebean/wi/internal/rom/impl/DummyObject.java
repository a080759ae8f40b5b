package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDummyObject;
import com.torvevia.rebean.wi.internal.rom.ILocalizedInfo;
import com.torvevia.rebean.wi.internal.rom.ISimilarable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

/**
 * Simple DesignElement with its own historization, an id, a name, a value
 * and a list of localized infos.
 * 
 */
public class DummyObject extends DesignElement implements IDummyObject
{

   // serializable id 
   
   private static final long serialVersionUID = 1L;
   
   // current object id 
   private int id_; 
   
   // dummy object name
   private String name_; 
   
   // dummy object value 
   private String value_; 
   
   /**
    * Historization for DesignElement undo/redo mechanism
    */
   private Historization history_ = new Historization();
   
   /**
    * Attached DE objects
    */
   private RomListDE<ILocalizedInfo> localizedInfos_ = new RomListDE<ILocalizedInfo>(this);

   /**
    * Builds a new dummy object.
    */
   public DummyObject()
   {
      super();
      id_    = 0; 
      name_  = ""; 
      value_ = ""; 
   } 

   /**
    * Clone constructor
    * 
    * @param dummyObject
    * @param session
    */
   public DummyObject(DummyObject dummyObject, IDocumentSession session)
   {
      super(dummyObject, session);
      // The id goes through setID, so this copy is checked for modifiability and marked dirty.
      setID(dummyObject.getID());
      setName(dummyObject.getName());
      setValue(dummyObject.getValue());
      localizedInfos_ = new RomListDE<ILocalizedInfo>(this, dummyObject.localizedInfos_);
   }      
   
   public IDummyObject copy()
   {
      // The copy stays in the same session as this object.
      return new DummyObject(this, getSession());
   }

   public IDummyObject copy(IDocumentSession session)
   {
      return new DummyObject(this, session);
   }  
   
   public void accept(IVisitor visitor)
   {
      visitor.visit(this);
   }

   @Override
   public Historization getHistory()
   {
      return history_;
   }
   
   ///////////////////////////////////////////////////////////////////////////
   // DummyObject id                                                        //
   ///////////////////////////////////////////////////////////////////////////
     
   /**
    * dummy object id
    * @return Returns the ID.
    */
   public int getID()
   {
      return this.id_;
   }

   /**
    * Sets the dummy object ID
    * 
    * @param id The ID to set.
    */
   public void setID(int id)
   {
      // generic and relevant checks
      if( id < 0 )
      {
         // Negative ids are rejected before the modifiability check.
         throw new IllegalArgumentException("Cannot set a negative id");
      }
      
      throwIfNotModifiable();
      // The object is marked dirty before the new id is stored.
      setDirty();
      this.id_ = id;
   }   

   ///////////////////////////////////////////////////////////////////////////
   // Example of a custom property with a setter/getter                     //
   ///////////////////////////////////////////////////////////////////////////
   
   /**
    * returns the object name_ 
    * 
    * @return the object name
    */
   public String getName()
   {
      return this.name_;
   }

   public void setName(String name)
   {
      this.name_ = name;
   }
   
   public String getValue()
   {
      return this.value_;
   }
 
   public void setValue(String value)
   {
      this.value_ = value;
   }

   ///////////////////////////////////////////////////////////////////////////
   // Example of an attached DE object (i.e. localizedInfos)                //
   ///////////////////////////////////////////////////////////////////////////

   public IList<ILocalizedInfo> getLocalizedInfos() 
   {
      return localizedInfos_;
   }
   
   ///////////////////////////////////////////////////////////////////////////
   // Reset DummyObject historization                                       //
   ///////////////////////////////////////////////////////////////////////////
   
   @Override
   public void resetHistory()
   {
      // The object's own actions and those of the attached localized infos are cleared together.
      super.resetHistory();
      this.history_.clearActions();
      this.localizedInfos_.resetHistory();
   }

   /////////////////////////////////////////////////
   // mandatory xml name                          //
   /////////////////////////////////////////////////
   
   @Override
   public String getXmlName()
   {
      return "DUMMY";
   } 

   ///////////////////////////////////////////////////////////////////////////
   // mandatory getXPathStep                                                //
   ///////////////////////////////////////////////////////////////////////////
   
   @Override
   public String getXPathStep(boolean positional)
   {
      StringBuilder sb = new StringBuilder(getXmlName());
      if(!positional)
      {
         // Example: id 5 gives DUMMY[@ID='5']; the positional form is plain DUMMY.
         sb.append("[@ID=\'").append(id_).append("\']");
      }      
      return sb.toString();
   }
   
   /////////////////////////////////////////////////////////////////////
   // isSimilarTo() compares the localized infos only                 //
   /////////////////////////////////////////////////////////////////////
   
   public boolean isSimilarTo(ISimilarable otherElement) 
   {
      // Id, name and value take no part in the comparison; only the localized infos count.
      if( otherElement == null ) 
      {
         return false; 
      }
      else if( !(otherElement instanceof DummyObject) ) 
      {
         return false; 
      } 
      
      DummyObject other = (DummyObject) otherElement;

      // check same localizedInfos count
      if( localizedInfos_.size() != other.localizedInfos_.size() )
      {
         return false; 
      } 

      // compare localizedInfo (simple check) 
      ILocalizedInfo localizedInfo_1 = null; 
      ISimilarable localizedInfo_2 = null; 

      // Infos are compared in pairs by position, so the same infos in a different order are not
      // similar.
      for( int i = 0; i < localizedInfos_.size(); i ++ ) 
      {
         localizedInfo_1 = localizedInfos_.get(i); 
         localizedInfo_2 = other.localizedInfos_.get(i); 
         if( !(localizedInfo_1.isSimilarTo(localizedInfo_2)) )
         {
            return false; 
         }
      } 
      
      return true;
   }
}
