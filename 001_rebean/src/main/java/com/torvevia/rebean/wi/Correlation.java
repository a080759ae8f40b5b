/*
 * Defines three correlation constants, CORRELATION_NULL, CORRELATION_ALL and CORRELATION_ANY, with
 * codes 0 to 2. A fromInt lookup maps a code to its shared instance.
 */
package com.torvevia.rebean.wi;

public final class Correlation implements EnumItem {
   public static final int _CORRELATION_NULL = 0;
   public static final int _CORRELATION_ALL = 1;
   public static final int _CORRELATION_ANY = 2;
   public static final Correlation CORRELATION_NULL = new Correlation(0);
   public static final Correlation CORRELATION_ALL = new Correlation(1);
   public static final Correlation CORRELATION_ANY = new Correlation(2);

   /**
    * Private, so the three constants above are the only instances.
    */
   private Correlation(int value) {
      this._value = value;
   }

   public int value() {
      return this._value;
   }

   public static Correlation fromInt(int value) {
      switch(value) {
      case 0:
         return CORRELATION_NULL;
      case 1:
         return CORRELATION_ALL;
      case 2:
         return CORRELATION_ANY;
      default:
         // Any code outside 0 to 2 yields null.
         return null;
      }
   }

   private final int _value;
}
