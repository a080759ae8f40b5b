/*
 * Converts inputs into Unit values for measurement properties. createValue accepts a String or an
 * Integer, each handed to the matching Unit constructor, or an existing Unit returned as it is.
 * Any other type raises a ROMException in the session's locale. isCompatible accepts the same
 * three types, and toString gives text for any non-null value.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.Unit;

import java.io.Serializable;

/**
 * Unit definition
 * 
 */
public class UnitValueDef extends ValueDef implements Serializable
{
   /** serial version */
   private static final long serialVersionUID = 1L;

   /**
    * Constructor
    * 
    * @param session session
    */
   public UnitValueDef(IDocumentSession session)
   {
      super(session);
   }

   /**
    * Reports Unit.class as the Java type that values of this definition have.
    */
   public Class<?> getType()
   {
      return Unit.class;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object,
    *      com.torvevia.rebean.wi.internal.rom.IPropertyDef,
    *      com.torvevia.rebean.wi.internal.rom.IDesignElement)
    */
   public Unit createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
   {
      // String
      if (valueToConvert instanceof String)
      {
         // The Unit(String) constructor does the parsing, so whether malformed text throws is
         // decided there.
         return new Unit((String) valueToConvert);
      }

      // Unit
      if (valueToConvert instanceof Unit)
      {
         // An existing Unit is returned as the same object.
         return (Unit) valueToConvert;
      }
      
      // Int
      if (valueToConvert instanceof Integer)
      {
         // An Integer such as 10 becomes new Unit(10); the constructor decides what unit a bare
         // number means.
         return new Unit(((Integer) valueToConvert).intValue());
      }

      // Cannot convert
      final String[] params = { valueToConvert.getClass().getSimpleName(),
            Unit.class.getSimpleName() };
      // This is reached only for types other than String, Unit and Integer; a Double 1.5, for
      // example, yields an error naming Double and Unit. A null input throws NullPointerException
      // on getClass() first.
      throw new ROMException(UnitValueDef.class, ((DocumentSession) session_).getLocale(),
            ErrorKeys.cantConvertFrom0To1, params);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
    */
   public boolean isCompatible(Object object)
   {
      // This matches the three branches of createValue one for one, though a String is accepted
      // without being parsed.
      return object instanceof Unit || object instanceof String || object instanceof Integer;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(java.lang.Object)
    */
   public String toString(Object value)
   {
      // This overrides ValueDef.toString, which returns null for an incompatible value; here every
      // non-null value gets text, and null throws NullPointerException.
      if (!(value instanceof Unit))
         return value.toString();

      // Both branches end in toString(), so a Unit prints through Unit's own override.
      return ((Unit) value).toString();
   }

}
