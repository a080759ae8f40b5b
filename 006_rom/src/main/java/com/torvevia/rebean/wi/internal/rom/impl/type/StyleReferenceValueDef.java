/*
 * Converts raw inputs into StyleReferenceValue objects for style reference properties. createValue
 * takes an int as an Integer or a numeric String, an IStyle element, or an existing
 * StyleReferenceValue. It throws a ROMException in the session's locale for anything else.
 * isCompatible accepts the same four types, so the two methods must be kept in step.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.IReferenceableElement;
import com.torvevia.rebean.wi.internal.rom.impl.ReferenceValue;
import com.torvevia.rebean.wi.internal.rom.impl.StyleReferenceValue;

/**
 * Style reference
 * 
 */
public class StyleReferenceValueDef extends ReferenceValueDef
{
   /** serial version */
   private static final long serialVersionUID = 1L;

   /**
    * Constructor
    * 
    * @param session session
    */
   public StyleReferenceValueDef(IDocumentSession session)
   {
      super(session);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object,
    *      com.torvevia.rebean.wi.internal.rom.IPropertyDef,
    *      com.torvevia.rebean.wi.internal.rom.IDesignElement)
    */
   public IReferenceValue createValue(Object valueToConvert, IPropertyDef definition,
         IDesignElement owner)
   {
      // An Integer goes straight to the int constructor; 3 becomes new StyleReferenceValue(3).
      if (valueToConvert instanceof Integer)
      {
         return new StyleReferenceValue(((Integer) valueToConvert).intValue());
      }
      
      if (valueToConvert instanceof String)
      {
         // The String must parse as a decimal integer. "3" matches Integer 3, while "bold" throws
         // NumberFormatException from Integer.parseInt, even though isCompatible accepts it.
         return new StyleReferenceValue(Integer.parseInt((String) valueToConvert));
      }
      
      // IStyle
      if (valueToConvert instanceof IStyle)
      {
         // The cast requires each IStyle to also implement IReferenceableElement; otherwise
         // ClassCastException is thrown here.
         return new StyleReferenceValue((IReferenceableElement) valueToConvert);
      }
      
      // Style reference
      if (valueToConvert instanceof StyleReferenceValue)
      {
         // A new StyleReferenceValue is built from the given reference rather than returning the
         // same instance.
         return new StyleReferenceValue((StyleReferenceValue) valueToConvert);
      }

      // Cannot convert
      final String[] params = { valueToConvert.getClass().getSimpleName(),
            StyleReferenceValue.class.getSimpleName() };
      // The error lists the input's simple class name and StyleReferenceValue, and it needs the
      // session to be a DocumentSession to read the locale. A null input throws
      // NullPointerException on getClass() before this.
      throw new ROMException(StyleReferenceValueDef.class, ((DocumentSession) session_)
            .getLocale(), ErrorKeys.cantConvertFrom0To1, params);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
    */
   public boolean isCompatible(Object object)
   {
      // True means createValue has a branch for the type, not that a String will parse.
      return object instanceof Integer || object instanceof String
            || object instanceof StyleReferenceValue || object instanceof IStyle;
   }

}
