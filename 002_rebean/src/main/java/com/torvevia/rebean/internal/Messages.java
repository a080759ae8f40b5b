package com.torvevia.rebean.internal;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages of the internal packages, in English. A key found in the bundle
 * com.torvevia.rebean.internal.messages gives its text; any other key is its own text, so a
 * plain sentence can be passed as the key. Arguments fill {0}, {1}... (MessageFormat rules).
 */
public final class Messages
{
   private static final String BUNDLE_NAME = "com.torvevia.rebean.internal.messages";

   private Messages()
   {
   }

   public static String getString(String key, Object... args)
   {
      String text;
      try
      {
         text = ResourceBundle.getBundle(BUNDLE_NAME, Locale.ROOT).getString(key);
      }
      catch (MissingResourceException e)
      {
         text = key;
      }
      return args.length == 0 ? text : new MessageFormat(text, Locale.ENGLISH).format(args);
   }
}
