package com.torvevia.rebean.internal.util;

import java.util.Locale;

/**
 * Locale helpers.
 */
public final class LocaleUtil
{
   private LocaleUtil()
   {
   }

   /**
    * Parses a locale name made of language, country and variant joined by the separator: "fr_CA"
    * with '_' gives Locale("fr", "CA").
    */
   public static Locale getLocale(String name, char separator)
   {
      String[] parts = name.split(java.util.regex.Pattern.quote(String.valueOf(separator)), 3);
      switch (parts.length)
      {
      case 1:
         return new Locale(parts[0]);
      case 2:
         return new Locale(parts[0], parts[1]);
      default:
         return new Locale(parts[0], parts[1], parts[2]);
      }
   }
}
