/*
 * Defines the three usages a data source object can serve, RESULT, FILTER and SORT, with codes 0
 * to 2. toString gives the name, and fromInt maps a code back to its shared constant.
 */
package com.torvevia.rebean.wi;

public final class DataSourceObjectUsage implements EnumItem {
   private final int value;
   /**
    * The codes are private: callers pass the constants, and value() exposes the number.
    */
   private static final int _RESULT = 0;
   private static final int _FILTER = 1;
   private static final int _SORT = 2;
   public static final DataSourceObjectUsage RESULT = new DataSourceObjectUsage(0);
   public static final DataSourceObjectUsage FILTER = new DataSourceObjectUsage(1);
   public static final DataSourceObjectUsage SORT = new DataSourceObjectUsage(2);

   private DataSourceObjectUsage(int value) {
      this.value = value;
   }

   public int value() {
      return this.value;
   }

   public String toString() {
      switch(this.value) {
      case 0:
         return "RESULT";
      case 1:
         return "FILTER";
      case 2:
         return "SORT";
      default:
         return "";
      }
   }

   public static DataSourceObjectUsage fromInt(int value) {
      switch(value) {
      case 0:
         return RESULT;
      case 1:
         return FILTER;
      case 2:
         return SORT;
      default:
         // Codes outside 0 to 2 return null.
         return null;
      }
   }
}
