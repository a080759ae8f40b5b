/*
 * Groups unchecked exceptions for report problems. Seven of the classes extend
 * AbstractRuntimeBaseException, carry prefix RWI with a distinct error code (606, 608, 617, 618,
 * 619, 650 or 651), and have a no-argument constructor that passes a fixed message key.
 * EmptyPermanentReferenceException follows a different pattern: it extends XmlValidationException,
 * has no error annotations, and takes a caller message plus an extra object. The holder class is
 * abstract and only nests these types.
 */
package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * <p>
 * This class holds the exceptions raised when the server raises a specific problem with the report.
 * </p>
 */
public abstract class ReportExceptions
{
   /**
    * Code 606, with the CircularAttachment message key.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(606)
   public static class CircularAttachmentException extends AbstractRuntimeBaseException
   {

      /**
       * serialVersionUID = 1L
       */
      private static final long serialVersionUID = 1L;

      public CircularAttachmentException()
      {
         super(MessageKeys.CircularAttachment);
      }

   }

   /**
    * Code 608. Its key, AttachDifferentContainer, differs from the class name.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(608)
   public static class InvalidContainerAttachmentException extends AbstractRuntimeBaseException
   {

      /**
       * serialVersionUID = 1L
       */
      private static final long serialVersionUID = 1L;

      public InvalidContainerAttachmentException()
      {
         super(MessageKeys.AttachDifferentContainer);
      }

   }

   /**
    * Code 617. Its key, OutRowColumnAttachment, differs from the class name.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(617)
   public static class InvalidRowColAttachmentException extends AbstractRuntimeBaseException
   {

      /**
       * serialVersionUID = 1L
       */
      private static final long serialVersionUID = 1L;

      public InvalidRowColAttachmentException()
      {
         super(MessageKeys.OutRowColumnAttachment);
      }

   }

   /**
    * Code 618, with the BreakNotFoundInTable key.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(618)
   public static class BreakNotFoundException extends AbstractRuntimeBaseException
   {

      /**
       * serialVersionUID = 1L
       */
      private static final long serialVersionUID = 1L;

      public BreakNotFoundException()
      {
         super(MessageKeys.BreakNotFoundInTable);
      }

   }

   /**
    * Code 619, with the AlerterNotInDictionary key.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(619)
   public static class AlerterNotInDictionaryException extends AbstractRuntimeBaseException
   {

      /**
       * serialVersionUID = 1L
       */
      private static final long serialVersionUID = 1L;

      public AlerterNotInDictionaryException()
      {
         super(MessageKeys.AlerterNotInDictionary);
      }

   }

   /**
    * Code 650. Both constructors pass the same InvalidFormulaException key.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(650)
   public static class InvalidFormulaException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InvalidFormulaException()
      {
         super(MessageKeys.InvalidFormulaException);
      }

      public InvalidFormulaException(String message)
      {
         super(MessageKeys.InvalidFormulaException);
      }
   }
   
   /**
    * Because it extends XmlValidationException rather than the base runtime exception, handlers
    * written for the annotated siblings do not receive it through that type.
    */
   public static class EmptyPermanentReferenceException extends XmlValidationException
   {

      /**
       * An arbitrary object attached by the thrower. It is not final, so a handler can replace it
       * through the setter before rethrowing.
       */
      private Object param;

      private static final long serialVersionUID = 1L;

      /**
       * The message goes straight to XmlValidationException, and the param is stored as given,
       * including null.
       */
      public EmptyPermanentReferenceException(String message, Object param)
      {
         super(message);
         this.param = param;
      }

      public Object getParam()
      {
         return param;
      }

      public void setParam(Object param)
      {
         this.param = param;
      }
   }
   
   /**
    * @exclude
    * <p>
    * This exception is raised when the ReportLight does not allow update of the spec from a DWR.
    * </p>
    */
   @ErrorPrefix("RWI")
   @ErrorCode(651)
   public static class UpdateReportSpecLightException extends AbstractRuntimeBaseException
   {
      /** serialVersionUID */
      private static final long serialVersionUID = 1L;

      /**
       * Code 651, with the UpdateReportSpecLightException key.
       */
      public UpdateReportSpecLightException()
      {
         super(MessageKeys.UpdateReportSpecLightException);
      }
   }
}
