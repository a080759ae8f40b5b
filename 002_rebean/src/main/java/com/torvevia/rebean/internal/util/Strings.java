package com.torvevia.rebean.internal.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * String helpers.
 */
public final class Strings
{
   private Strings()
   {
   }

   /** @return true for null or "" */
   public static boolean isEmpty(String s)
   {
      return s == null || s.length() == 0;
   }

   /** @return "" for null, else s */
   public static String emptyForNull(String s)
   {
      return s == null ? "" : s;
   }

   /** @return null for "", else s */
   public static String nullForEmpty(String s)
   {
      return s != null && s.length() == 0 ? null : s;
   }

   /**
    * Equality compared from the last character, which fails fast on strings sharing a long prefix
    * (ids, paths). Two nulls are equal.
    */
   public static boolean reverseEquals(String a, String b)
   {
      if (a == b)
      {
         return true;
      }
      if (a == null || b == null || a.length() != b.length())
      {
         return false;
      }
      for (int i = a.length() - 1; i >= 0; i--)
      {
         if (a.charAt(i) != b.charAt(i))
         {
            return false;
         }
      }
      return true;
   }

   /**
    * Joins the parts with the separator: {"1","2","3"} and "." give "1.2.3".
    */
   public static String toString(String[] parts, String separator)
   {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < parts.length; i++)
      {
         if (i > 0)
         {
            sb.append(separator);
         }
         sb.append(parts[i]);
      }
      return sb.toString();
   }

   /**
    * The text Object.toString would give, using the class given: "XmlReader@1b6d3586".
    */
   public static String toStandardString(Object o, Class<?> clazz)
   {
      return clazz.getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(o));
   }

   /**
    * Makes a name that none of the existing names uses, ignoring case in the given locale. The
    * name itself is kept when free; otherwise a number is added, counting from 2: "Report",
    * "Report (2)", "Report (3)"...
    *
    * @param name the wanted name
    * @param existingNames names already taken
    * @param prefix put between the name and the number; null for " ("
    * @param locale the locale the names are compared in; null for the root locale
    * @param suffix put after the number; null for ")"
    * @return the unique name
    */
   public static String getUniqueName(String name, Collection<String> existingNames, String prefix,
      Locale locale, String suffix)
   {
      Locale l = locale != null ? locale : Locale.ROOT;
      Set<String> taken = new HashSet<String>();
      for (String existing : existingNames)
      {
         if (existing != null)
         {
            taken.add(existing.toLowerCase(l));
         }
      }
      if (!taken.contains(name.toLowerCase(l)))
      {
         return name;
      }
      String before = prefix != null ? prefix : " (";
      String after = suffix != null ? suffix : ")";
      for (int i = 2;; i++)
      {
         String candidate = name + before + i + after;
         if (!taken.contains(candidate.toLowerCase(l)))
         {
            return candidate;
         }
      }
   }
}
