package com.torvevia.rebean.internal.util;

import java.util.Objects;

/**
 * Null-safe comparisons.
 */
public final class Cmp
{
   private Cmp()
   {
   }

   /**
    * @return true when both are null or equal; arrays are equal when their elements are (deeply)
    */
   public static boolean equals(Object a, Object b)
   {
      return Objects.deepEquals(a, b);
   }

   /**
    * @return true when both are the same object (or both null)
    */
   public static boolean equalsByReference(Object a, Object b)
   {
      return a == b;
   }
}
