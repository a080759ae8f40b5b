/*
 * Unchecked exception whose message is looked up from an error key and its parameters in the
 * caller's session locale. It also logs itself at error level, under the logger of the class the
 * caller passes in.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.sdk.core.internal.exception.Localizer;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.Locale;

public class ROMException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  /**
   * Delegates to the full constructor with a null cause, so no cause is chained.
   */
  public ROMException(Class<?> generateExceptionClass, Locale localeSession, ErrorKeys errorIdentifier, String[] params)
  {
    this(null, generateExceptionClass, localeSession, errorIdentifier, params);
  }

  public ROMException(Throwable cause, Class<?> generateExceptionClass, Locale localeSession, ErrorKeys errorIdentifier, String[] params) {
    // The message has to be resolved inside the super call, because nothing may run before it in a
    // constructor; the localizer is fetched again below for the log text.
    super(Localizer.getInstance().getMessage(localeSession, errorIdentifier, params), cause);
    Localizer localizer = Localizer.getInstance();
    // the log always gets the English message, whatever the session locale
    String logMessage = localizer.getMessage(Locale.ENGLISH, errorIdentifier, params);
    ILogger LOGGER = LoggerFactory.getLogger(generateExceptionClass);
    // The level check avoids building the log string when error logging is off.
    if (LOGGER.isEnabled(Level.ERROR))
    {
      // Passing this logs the stack trace while the exception is being built, so it is logged even
      // if a caller later catches it.
      LOGGER.log(Level.ERROR, "RersException message=" + logMessage, this);
    }
  }
}
