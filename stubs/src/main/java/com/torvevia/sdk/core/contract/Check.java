// Stand-in for the SDK core's contract checker: argument checks that throw the SDK's
// IllegalArgumentException (its parameter is the name the caller gives), and null and cast
// helpers.
package com.torvevia.sdk.core.contract;

import java.util.Collection;

import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.IllegalArgumentException;

public final class Check
{
   private Check()
   {
   }

   private static IllegalArgumentException fail(String name)
   {
      return ExceptionBuilder.make(IllegalArgumentException.class, name);
   }

   public static void isNotNull(Object value, String name)
   {
      if (value == null)
      {
         throw fail(name);
      }
   }

   /** The string must be neither null nor empty. */
   public static void isNotEmpty(String value, String name)
   {
      if (value == null || value.length() == 0)
      {
         throw fail(name);
      }
   }

   public static void isTrue(boolean condition, String name)
   {
      if (!condition)
      {
         throw fail(name);
      }
   }

   /** The index must point into the collection: 0 <= index < size. */
   public static void isInRange(int index, String name, Collection<?> range)
   {
      if (index < 0 || index >= range.size())
      {
         throw fail(name);
      }
   }

   /** The value must be a non-null instance of the type; returns it cast. */
   public static <T> T isInstanceOf(Object value, Class<T> type, String name)
   {
      if (!type.isInstance(value))
      {
         throw fail(name);
      }
      return type.cast(value);
   }

   /** The value must be null or an instance of the type; returns it cast. */
   public static <T> T isInstanceOfOrNull(Object value, Class<T> type, String name)
   {
      if (value != null && !type.isInstance(value))
      {
         throw fail(name);
      }
      return type.cast(value);
   }

   /** The value cast to the type, or null when it is null or of another type. */
   public static <T> T castOrNull(Class<T> type, Object value)
   {
      return type.isInstance(value) ? type.cast(value) : null;
   }

   /**
    * The value cast to the type; throws ClassCastException (message formatted by String.format)
    * when it is null or of another type.
    */
   public static <T> T castOrThrow(Class<T> type, Object value, String format, Object... args)
   {
      if (!type.isInstance(value))
      {
         throw new ClassCastException(String.format(format, args));
      }
      return type.cast(value);
   }

   public static <T> T nonNullOrDefault(T value, T defaultValue)
   {
      return value != null ? value : defaultValue;
   }

   /**
    * The value itself; throws NullPointerException (message formatted by String.format) when it is
    * null.
    */
   public static <T> T nonNullOrThrow(T value, String format, Object... args)
   {
      if (value == null)
      {
         throw new NullPointerException(String.format(format, args));
      }
      return value;
   }
}
