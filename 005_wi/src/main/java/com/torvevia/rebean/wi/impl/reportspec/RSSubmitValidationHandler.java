/*
 * Runs a document session's pending validation and writes any resulting errors to the debug log.
 * It then reports success whatever the validation level, so the caller can go on to commit. One
 * shared instance is handed out through getInstance.
 */
package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ValidationError;
import com.torvevia.rebean.wi.internal.rom.ValidationLevel;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.List;

/**
 * This handler will log the validation and allows session commits.
 */
public class RSSubmitValidationHandler implements RSValidationHandler
{
   /**
    * Single shared instance returned by getInstance; the class has no fields of its own to keep
    * per caller.
    */
   private static final RSSubmitValidationHandler instance = new RSSubmitValidationHandler();

   private static final ILogger LOGGER = LoggerFactory.getLogger(RSSubmitValidationHandler.class);
   
   public static RSSubmitValidationHandler getInstance()
   {
      return RSSubmitValidationHandler.instance;
   }

   /**
    * Log the validations, and always return true.
    */
   @Override
   public boolean validate(IDocumentSession session)
   {
      // The session validates again only when it says it needs to, so the level and error list
      // read below reflect its current state.
      if (session.needValidation())
      {
         session.validate();
      }

      if (session.getValidationLevel() != ValidationLevel.OK)
      {
         final List<ValidationError> errors = session.getValidationErrorList();
         // A null error list is skipped, and the debug check stops message strings being built
         // when debug logging is off.
         if (errors != null && LOGGER.isEnabled(Level.DEBUG))
         {
            for (ValidationError error : errors)
            {
               LOGGER.log(Level.DEBUG, error.getErrorLevel()     + ": " + error.getMessage());
            }
         }
      }
      // Returned even when errors exist, so validation problems never block the commit.
      return true;
   }
}
