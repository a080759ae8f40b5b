/*
 * Converts inputs into TextHAlign values for horizontal text alignment properties and turns them
 * back into text. createValue returns a TextHAlign as it is and parses a String with
 * TextHAlign.fromString. Any other input gets a ROMException in the session's locale. isCompatible
 * accepts the same two types, and toString writes alignments through getName().
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.TextHAlign;

import java.io.Serializable;

/**
 * Text horizontal alignment definition
 * 
 */
public final class TextHAlignValueDef extends ValueDef implements Serializable
{
   /** serial version */
   private static final long serialVersionUID = 1L;

   /**
    * Constructor
    * 
    * @param session session
    */
   public TextHAlignValueDef(IDocumentSession session)
   {
      super(session);
   }

   /**
    * Reports TextHAlign.class as the Java type that values of this definition have.
    */
   public Class<?> getType()
   {
      return TextHAlign.class;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object,
    *      com.torvevia.rebean.wi.internal.rom.IPropertyDef,
    *      com.torvevia.rebean.wi.internal.rom.IDesignElement)
    */
   public TextHAlign createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
   {
      // Horizontal alignment
      if (valueToConvert instanceof TextHAlign)
      {
         // An existing alignment is returned as the same object.
         return (TextHAlign) valueToConvert;
      }

      // String
      if (valueToConvert instanceof String)
      {
         // The parsing is left to TextHAlign.fromString, and that method decides what an
         // unrecognized string produces.
         return TextHAlign.fromString((String) valueToConvert);
      }

      // Cannot convert
      final String[] params = { valueToConvert.getClass().getSimpleName(),
            TextHAlign.class.getSimpleName() };
      // The message gets the input's simple class name and TextHAlign. A null input throws
      // NullPointerException on getClass() before this.
      throw new ROMException(TextHAlignValueDef.class, ((DocumentSession) session_).getLocale(),
            ErrorKeys.cantConvertFrom0To1, params);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
    */
   public boolean isCompatible(Object object)
   {
      return object instanceof TextHAlign || object instanceof String;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(java.lang.Object)
    */
   public String toString(Object value)
   {
      // Unlike ValueDef.toString, which returns null for incompatible values, this falls back to
      // the value's own toString for anything that is not a TextHAlign. A String therefore prints
      // unchanged, and null throws NullPointerException.
      if (!(value instanceof TextHAlign))
         return value.toString();
      // Alignment values are written through getName() rather than through toString().
      return ((TextHAlign) value).getName();
   }
}
