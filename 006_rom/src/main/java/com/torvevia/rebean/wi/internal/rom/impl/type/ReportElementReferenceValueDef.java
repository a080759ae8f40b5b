/*
 * Converts raw property inputs into ReportElementReferenceValue objects and tells callers which
 * inputs it accepts. createValue checks the input against a fixed series of types. It builds the
 * reference either from an int or from an element, or it wraps an existing reference. Any other
 * input raises a ROMException worded in the session's locale. isCompatible lists the same eight
 * accepted types, so the two methods must be changed together.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.IReferenceableElement;
import com.torvevia.rebean.wi.internal.rom.impl.ReportElementReferenceValue;

/**
 * Report Element reference
 * 
 */
public class ReportElementReferenceValueDef extends ReferenceValueDef
{
   /** serial version */
   private static final long serialVersionUID = 1L;

   /**
    * Constructor
    * 
    * @param session session
    */
   public ReportElementReferenceValueDef(IDocumentSession session)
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
      // An Integer goes straight to the int constructor; for example, 42 becomes new
      // ReportElementReferenceValue(42).
      if (valueToConvert instanceof Integer)
      {
         return new ReportElementReferenceValue(((Integer) valueToConvert).intValue());
      }
      
      // A String must hold a decimal integer. "42" gives the same result as Integer 42, while
      // "abc" makes Integer.parseInt throw NumberFormatException, even though isCompatible accepts
      // every String.
      if (valueToConvert instanceof String)
      {
         return new ReportElementReferenceValue(Integer.parseInt((String) valueToConvert));
      }
      
      // IStyle
      if (valueToConvert instanceof IStyle)
      {
         // The cast assumes that each IStyle passed in also implements IReferenceableElement; one
         // that does not fails here with ClassCastException. The IReportElement, IBreak, IAlerter
         // and IForeignObject branches keep the same rule and call the same constructor. Among
         // those five types, the order of the checks therefore never changes the result for an
         // object that implements several of them.
         return new ReportElementReferenceValue((IReferenceableElement) valueToConvert);
      }
      
      // IReportElement
      if (valueToConvert instanceof IReportElement)
      {
         return new ReportElementReferenceValue((IReferenceableElement) valueToConvert);
      }
      
      // IBreak
      if (valueToConvert instanceof IBreak)
      {
         return new ReportElementReferenceValue((IReferenceableElement) valueToConvert);
      }
      
      // IAlerter
      if (valueToConvert instanceof IAlerter)
      {
         return new ReportElementReferenceValue((IReferenceableElement) valueToConvert);
      }
      
      // Report element reference
      if (valueToConvert instanceof ReportElementReferenceValue)
      {
         // An existing reference is not returned as it is; a new instance is built from it by the
         // constructor that takes a ReportElementReferenceValue.
         return new ReportElementReferenceValue((ReportElementReferenceValue) valueToConvert);
      }
      
      // Foreign object
      if (valueToConvert instanceof IForeignObject)
      {
         return new ReportElementReferenceValue((IReferenceableElement) valueToConvert);
      }

      // Cannot convert
      final String[] params = { valueToConvert.getClass().getSimpleName(),
            ReportElementReferenceValue.class.getSimpleName() };
      // This is reached only when no branch matched. The message gets the input's simple class
      // name and the target type name, for example Double and ReportElementReferenceValue. The
      // cast requires the constructor's session to be a DocumentSession. A null input fails
      // earlier, on getClass(), with NullPointerException.
      throw new ROMException(ReportElementReferenceValueDef.class,
            ((DocumentSession) session_).getLocale(), ErrorKeys.cantConvertFrom0To1, params);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
    */
   public boolean isCompatible(Object object)
   {
      // This must stay in step with createValue. A true result does not promise that conversion
      // succeeds, since a non-numeric String still throws there.
      return object instanceof Integer || object instanceof String
            || object instanceof ReportElementReferenceValue || object instanceof IStyle
            || object instanceof IReportElement || object instanceof IBreak
            || object instanceof IAlerter || object instanceof IForeignObject;
   }

}
