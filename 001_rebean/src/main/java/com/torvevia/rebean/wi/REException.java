package com.torvevia.rebean.wi;

import com.torvevia.log.Logger;

/**
 * Base exception of the report engine API. Each instance is logged on
 * creation when error logging is enabled.
 */
public class REException extends RuntimeException
{
   private static final Logger LOGGER = Logger.getInstance(REException.class.getName());

   protected REException(String eMessage, String eLocalizedMessage, int eNb, String eString)
   {
      // No cause is recorded.
      this(eMessage, eLocalizedMessage, eNb, eString, null);
   }

   protected REException(String eMessage, String eLocalizedMessage, int eNb, String eString, Throwable cause)
   {
      super(eMessage, cause);
      // These asserts only run when assertions are enabled. Without them, a negative number or a
      // null full code is stored unchecked.
      assert eNb >= 0;
      assert eString != null;
      locMessage = eLocalizedMessage;
      errorCode  = eNb;
      fullErrorCode = eString;
      // Logging happens in the constructor. Every instance created is logged when error level is
      // on, even one that is later caught and discarded, and the exception itself is passed to the
      // logger.
      if (LOGGER.isErrorEnabled())
      {
         LOGGER.error("REException message=" + getMessage() + " errorCode=" + eString, this);
      }
   }

   /**
    * Returns the raw error code.
    * @return the raw error code.
    */
   public int getErrorCode()
   {
      return errorCode;
   }

   /**
    * Returns the full error code.
    * @return the full error code.
    */
   public String getCode()
   {
      return fullErrorCode;
   }

   /**
    * Returns the localized error message.
    * @return the localized error message.
    */
   public String getLocalizedMessage()
   {
      // Falls back to the plain message when no localized text was supplied.
      return (locMessage != null) ? locMessage : getMessage();
   }

   private final String locMessage;
   private final int errorCode;
   private final String fullErrorCode;

}
