/*
 * Converts inputs into TextVAlign values for vertical text alignment properties and renders them
 * as text. createValue keeps a TextVAlign as it is and hands a String to TextVAlign.fromString.
 * Other inputs raise a ROMException in the session's locale. isCompatible agrees with those two
 * types, and toString uses getName() for alignments.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.TextVAlign;

import java.io.Serializable;

/**
 * Text vertical alignment definition
 * 
 */
public final class TextVAlignValueDef extends ValueDef implements Serializable
{
   /** serial version */
   private static final long serialVersionUID = 1L;

   /**
    * Constructor
    * 
    * @param session session
    */
   public TextVAlignValueDef(IDocumentSession session)
   {
      super(session);
   }

   /**
    * Reports TextVAlign.class as the Java type that values of this definition have.
    */
   public Class<?> getType()
   {
      return TextVAlign.class;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object,
    *      com.torvevia.rebean.wi.internal.rom.IPropertyDef,
    *      com.torvevia.rebean.wi.internal.rom.IDesignElement)
    */
   public TextVAlign createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
   {
      // Vertical alignment
      if (valueToConvert instanceof TextVAlign)
      {
         // A TextVAlign input is returned as the same object, with no conversion.
         return (TextVAlign) valueToConvert;
      }

      // String
      if (valueToConvert instanceof String)
      {
         // What counts as a valid string, and what happens otherwise, is decided by
         // TextVAlign.fromString.
         return TextVAlign.fromString((String) valueToConvert);
      }

      // Cannot convert
      final String[] params = { valueToConvert.getClass().getSimpleName(),
            TextVAlign.class.getSimpleName() };
      // For an input of type Integer, the message parameters are Integer and TextVAlign. A null
      // input fails with NullPointerException on getClass() before this.
      throw new ROMException(TextVAlignValueDef.class, ((DocumentSession) session_).getLocale(),
            ErrorKeys.cantConvertFrom0To1, params);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
    */
   public boolean isCompatible(Object object)
   {
      return object instanceof TextVAlign || object instanceof String;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(java.lang.Object)
    */
   public String toString(Object value)
   {
      // Non-alignment values print through their own toString instead of the null that
      // ValueDef.toString would return for them. A null value throws NullPointerException here.
      if (!(value instanceof TextVAlign))
         return value.toString();
      // A vertical alignment is written through getName() rather than through toString().
      return ((TextVAlign) value).getName();
   }
}
