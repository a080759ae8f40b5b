package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IValueDef;

import java.io.Serializable;

/**
 * Value definition
 * 
 */
public abstract class ValueDef implements IValueDef, Serializable
{
   /** serial version */
   private static final long serialVersionUID = 1L;

   /** session */
   protected IDocumentSession session_;

   /**
    * Constructor
    * 
    * @param session session
    */
   public ValueDef(IDocumentSession session)
   {
      // Subclasses read session_ for the locale of ROMException messages and cast it to
      // DocumentSession, so the session passed in must be a DocumentSession.
      session_ = session;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.IValueDef#createValue(java.lang.Object,
    *      com.torvevia.rebean.wi.internal.rom.IPropertyDef,
    *      com.torvevia.rebean.wi.internal.rom.IDesignElement)
    */
   abstract public Object createValue(Object valueToConvert, IPropertyDef definition,
         IDesignElement owner);

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.IValueDef#toString(java.lang.Object)
    */
   public String toString(Object value)
   {
      // Only values that isCompatible accepts are written as text. Anything else gives null rather
      // than an exception, unless a subclass overrides this method.
      if (isCompatible(value))
         return value.toString();

      return null;
   }

   /**
    * Indicates whether an object is compatible with this value definition.
    * 
    * @param object object
    * @return <code>true</code> if the object is compatible with this value definition
    */
   abstract public boolean isCompatible(Object object);
}
