/*
 * Groups the unchecked exceptions of the drill services as static nested classes, codes 660 to 663
 * under prefix RWI; two are base classes and one extends another.
 */
package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * The exceptions raised by the drill services.
 */
public abstract class DrillExceptions
{

   /**
    * Code 660; the protected constructor lets a subclass pass its own message key while inheriting
    * this type.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(660)
   public static class IllegalDrillStateException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public IllegalDrillStateException()
      {
         super(MessageKeys.IllegalDrillState);
      }

      protected IllegalDrillStateException(MessageKeys message)
      {
         super(message);
      }
   }

   @ErrorPrefix("RWI")
   @ErrorCode(661)
   public static class InvalidDrillActionException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InvalidDrillActionException()
      {
         super(MessageKeys.InvalidDrillAction);
      }

      /**
       * Catching this type also catches InvalidExpressionDrillActionException, which extends it.
       */
      protected InvalidDrillActionException(MessageKeys message)
      {
         super(message);
      }
   }

   /**
    * Passes the parent's message key InvalidDrillAction through the protected constructor; only
    * the code tag, 662, differs.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(662)
   public static class InvalidExpressionDrillActionException extends InvalidDrillActionException
   {
      private static final long serialVersionUID = 1L;

      public InvalidExpressionDrillActionException()
      {
         super(MessageKeys.InvalidDrillAction);
      }

   }

   /**
    * Code 663, with the CannotPerformDrillAction message key by default.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(663)
   public static class CannotPerformDrillAction extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public CannotPerformDrillAction()
      {
         super(MessageKeys.CannotPerformDrillAction);
      }

      protected CannotPerformDrillAction(MessageKeys message)
      {
         super(message);
      }
   }
}
