/*
 * Groups, as static nested classes, the two unchecked exceptions for style sheet errors; each
 * carries error prefix RWI with its own code and a message key from MessageKeys.
 */
package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * The exceptions raised when managing the style sheet of a document.
 */
public abstract class CSSExceptions
{

   /**
    * Tagged RWI 720; its public constructor uses the NoCssException message key.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(720)
   public static class NoCssException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public NoCssException()
      {
         super(MessageKeys.NoCssException);
      }

      /**
       * Lets a subclass keep the error tags but supply another message key.
       */
      protected NoCssException(MessageKeys message)
      {
         super(message);
      }
   }

   @ErrorPrefix("RWI")
   @ErrorCode(721)
   public static class SameCssException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public SameCssException()
      {
         super(MessageKeys.SameCssException);
      }

      protected SameCssException(MessageKeys message)
      {
         super(message);
      }
   }
}
