/*
 * Defines two comparison quantifiers, ANY and ALL, as constants with codes 1 and 2. toString and
 * fromInt convert between code, name and shared instance, and readResolve maps a read object back
 * through fromInt.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;

public class ComparisonOperator implements EnumItem {
   public static final int _ANY = 1;
   public static final int _ALL = 2;
   public static final ComparisonOperator ANY = new ComparisonOperator(1);
   public static final ComparisonOperator ALL = new ComparisonOperator(2);


   private ComparisonOperator(int value) {
      this._value = value;
   }

   public int value() {
      return this._value;
   }

   public String toString() {
      switch(this._value) {
      case 1:
         return "ANY";
      case 2:
         return "ALL";
      default:
         return "";
      }
   }

   public static ComparisonOperator fromInt(int value) {
      switch(value) {
      case 1:
         return ANY;
      case 2:
         return ALL;
      default:
         // Codes other than 1 and 2 return null.
         return null;
      }
   }

   private Object readResolve() throws ObjectStreamException {
      return fromInt(this._value);
   }

   private final int _value;
}
