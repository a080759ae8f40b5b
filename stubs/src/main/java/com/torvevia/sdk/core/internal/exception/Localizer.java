// Stand-in for the SDK core's message localizer: looks a message key up in the key's own resource
// bundle for the locale asked and fills its {0}, {1} ... placeholders (MessageFormat rules).
package com.torvevia.sdk.core.internal.exception;

import java.text.MessageFormat;
import java.util.Locale;

import com.torvevia.sdk.core.i18n.MessageKey;

public final class Localizer
{
   private static final Localizer INSTANCE = new Localizer();

   private Localizer()
   {
   }

   public static Localizer getInstance()
   {
      return INSTANCE;
   }

   /**
    * Throws MissingResourceException when the key's bundle or its entry is missing.
    */
   public String getMessage(Locale locale, MessageKey key, Object... params)
   {
      String pattern = key.getResourceBundle(locale).getString(key.getBundleKey());
      return new MessageFormat(pattern, locale).format(params == null ? new Object[0] : params);
   }
}
