/*
 * Defines the three set operators for combining queries, UNION, INTERSECT and MINUS, as
 * serializable constants with codes 1 to 3. toString spells the name from the code, and fromInt
 * maps a code back to its constant. readResolve uses fromInt, so deserialized copies resolve to
 * the same shared instances.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class CombinedQueryOperator implements Serializable, EnumItem {
   public static final int _UNION = 1;
   public static final int _INTERSECT = 2;
   public static final int _MINUS = 3;
   public static final CombinedQueryOperator UNION = new CombinedQueryOperator(1);
   public static final CombinedQueryOperator INTERSECT = new CombinedQueryOperator(2);
   public static final CombinedQueryOperator MINUS = new CombinedQueryOperator(3);

   private CombinedQueryOperator(int value) {
      this._value = value;
   }

   public int value() {
      return this._value;
   }

   public String toString() {
      switch(this._value) {
      case 1:
         return "UNION";
      case 2:
         return "INTERSECT";
      case 3:
         return "MINUS";
      default:
         return "";
      }
   }

   public static CombinedQueryOperator fromInt(int value) {
      switch(value) {
      case 1:
         return UNION;
      case 2:
         return INTERSECT;
      case 3:
         return MINUS;
      default:
         // Any code outside 1 to 3, such as 0, yields null, so callers must check the result.
         return null;
      }
   }

   private Object readResolve() throws ObjectStreamException {
      return fromInt(this._value);
   }

   private final int _value;
}
