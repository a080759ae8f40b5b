/*
 * Defines the unchecked exceptions of the visualization framework as static nested classes under
 * prefix RWI: one base type, code 740, and two subclasses, codes 741 and 742.
 */
package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * The exceptions raised by the visualization framework.
 */
public abstract class VisualizationFrameworkExceptions
{

   @ErrorPrefix("RWI")
   @ErrorCode(740)
   public static class VisualizationFrameworkException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public VisualizationFrameworkException()
      {
         super(MessageKeys.VisualizationFramework);
      }

      /**
       * Used by the two subclasses to swap in their own message key while staying catchable as
       * this type.
       */
      protected VisualizationFrameworkException(MessageKeys message)
      {
         super(message);
      }
   }

   /**
    * Code 741; message key NoAxisForFeed.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(741)
   public static class NoAxisForFeedException extends VisualizationFrameworkException
   {
      private static final long serialVersionUID = 1L;

      public NoAxisForFeedException()
      {
         super(MessageKeys.NoAxisForFeed);
      }

   }

   /**
    * Code 742; message key RestrictionViolation; like its sibling it has only a public
    * constructor.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(742)
   public static class RestrictionViolationException extends VisualizationFrameworkException
   {
      private static final long serialVersionUID = 1L;

      public RestrictionViolationException()
      {
         super(MessageKeys.RestrictionViolation);
      }

   }
}
