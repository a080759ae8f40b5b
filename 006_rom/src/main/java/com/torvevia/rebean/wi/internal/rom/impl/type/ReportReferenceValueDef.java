/*
 * Converts raw inputs into ReportReferenceValue objects for report reference properties.
 * createValue accepts an int as an Integer or a numeric String, an IStyle or IPage element, or an
 * existing ReportReferenceValue. Anything else gets a ROMException in the session's locale.
 * isCompatible reports the same five types, so a new input type has to be added to both methods.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.IReferenceableElement;
import com.torvevia.rebean.wi.internal.rom.impl.ReferenceValue;
import com.torvevia.rebean.wi.internal.rom.impl.ReportReferenceValue;

/**
 * Report reference
 * 
 */
public class ReportReferenceValueDef extends ReferenceValueDef
{
   /** serial version */
   private static final long serialVersionUID = 1L;

   /**
    * Constructor
    * 
    * @param session session
    */
   public ReportReferenceValueDef(IDocumentSession session)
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
      // An Integer such as 7 becomes new ReportReferenceValue(7) directly.
      if (valueToConvert instanceof Integer)
      {
         return new ReportReferenceValue(((Integer) valueToConvert).intValue());
      }
      
      if (valueToConvert instanceof String)
      {
         // "7" yields the same reference as Integer 7. Text that Integer.parseInt cannot read
         // throws NumberFormatException here, although isCompatible returned true for it.
         return new ReportReferenceValue(Integer.parseInt((String) valueToConvert));
      }
      
      // IStyle
      if (valueToConvert instanceof IStyle)
      {
         // Both element branches cast to IReferenceableElement, so an IStyle or IPage that does
         // not implement it fails with ClassCastException.
         return new ReportReferenceValue((IReferenceableElement) valueToConvert);
      }
      
      // IPage
      if (valueToConvert instanceof IPage)
      {
         return new ReportReferenceValue((IReferenceableElement) valueToConvert);
      }
      
      // Report reference
      if (valueToConvert instanceof ReportReferenceValue)
      {
         // A new ReportReferenceValue is built from the given one instead of returning the same
         // object.
         return new ReportReferenceValue((ReportReferenceValue) valueToConvert);
      }

      // Cannot convert
      final String[] params = { valueToConvert.getClass().getSimpleName(),
            ReportReferenceValue.class.getSimpleName() };
      // The message parameters are the rejected input's simple class name and
      // ReportReferenceValue. The session given to the constructor must be a DocumentSession for
      // getLocale() to be reached. A null input throws NullPointerException on getClass() first.
      throw new ROMException(ReportReferenceValueDef.class,
            ((DocumentSession) session_).getLocale(), ErrorKeys.cantConvertFrom0To1, params);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
    */
   public boolean isCompatible(Object object)
   {
      // This accepts exactly the inputs that createValue has branches for, but String is accepted
      // without checking that it is numeric.
      return object instanceof Integer || object instanceof String
            || object instanceof ReportReferenceValue || object instanceof IStyle
            || object instanceof IPage;
   }

}
