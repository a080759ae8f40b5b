/*
 * Defines a property value type for plain text. createValue passes a String through unchanged and
 * rejects every other input with a ROMException in the session's locale, and isCompatible accepts
 * only String. toString comes from ValueDef, so a String prints as itself and any other value
 * yields null.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.io.Serializable;

/**
 * String definition
 * 
 */
public final class StringValueDef extends ValueDef implements Serializable
{
   /** serial version */
   private static final long serialVersionUID = 1L;

   /**
    * Constructor
    * 
    * @param session session
    */
   public StringValueDef(IDocumentSession session)
   {
      super(session);
   }

   /**
    * Reports String.class as the Java type that values of this definition have.
    */
   public Class<?> getType()
   {
      return String.class;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object,
    *      com.torvevia.rebean.wi.internal.rom.IPropertyDef,
    *      com.torvevia.rebean.wi.internal.rom.IDesignElement)
    */
   public String createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
   {
      // String
      if (valueToConvert instanceof String)
      {
         // The same String object is returned as it is; an empty string is accepted like any
         // other.
         return (String) valueToConvert;
      }

      // Cannot convert
      final String[] params = { valueToConvert.getClass().getSimpleName(),
            String.class.getSimpleName() };
      // Other types are rejected rather than turned into text; an Integer 5, for example, produces
      // an error naming Integer and String. A null input fails before this, on getClass().
      throw new ROMException(StringValueDef.class, ((DocumentSession) session_).getLocale(),
            ErrorKeys.cantConvertFrom0To1, params);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
    */
   public boolean isCompatible(Object object)
   {
      return object instanceof String;
   }

}
