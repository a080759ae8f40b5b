/*
 * Defines eight condition operators as serializable shared constants: EQUAL through LESS_OR_EQUAL
 * with codes 1 to 6, plus IN_LIST and NOT_IN_LIST with codes 9 and 10. toString and fromInt switch
 * on the same code table. readResolve passes a deserialized code through fromInt, so only the
 * constants above circulate.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class ConditionOperator implements Serializable, EnumItem {
   public static final int _EQUAL = 1;
   public static final int _NOT_EQUAL = 2;
   public static final int _GREATER = 3;
   public static final int _GREATER_OR_EQUAL = 4;
   public static final int _LESS = 5;
   public static final int _LESS_OR_EQUAL = 6;
   /**
    * Codes 7 and 8 have no operator; the numbering jumps from 6 to 9.
    */
   public static final int _IN_LIST = 9;
   public static final int _NOT_IN_LIST = 10;
   public static final ConditionOperator EQUAL = new ConditionOperator(1);
   public static final ConditionOperator NOT_EQUAL = new ConditionOperator(2);
   public static final ConditionOperator GREATER = new ConditionOperator(3);
   public static final ConditionOperator GREATER_OR_EQUAL = new ConditionOperator(4);
   public static final ConditionOperator LESS = new ConditionOperator(5);
   public static final ConditionOperator LESS_OR_EQUAL = new ConditionOperator(6);
   public static final ConditionOperator IN_LIST = new ConditionOperator(9);
   public static final ConditionOperator NOT_IN_LIST = new ConditionOperator(10);

   private ConditionOperator(int value) {
      this._value = value;
   }

   public int value() {
      return this._value;
   }

   public String toString() {
      switch(this._value) {
      case 1:
         return "EQUAL";
      case 2:
         return "NOT_EQUAL";
      case 3:
         return "GREATER";
      case 4:
         return "GREATER_OR_EQUAL";
      case 5:
         return "LESS";
      case 6:
         return "LESS_OR_EQUAL";
      // Codes 7 and 8 fall through to default along with every other unknown code, so toString
      // yields an empty string for them.
      case 7:
      case 8:
      default:
         return "";
      case 9:
         return "IN_LIST";
      case 10:
         return "NOT_IN_LIST";
      }
   }

   public static ConditionOperator fromInt(int value) {
      switch(value) {
      case 1:
         return EQUAL;
      case 2:
         return NOT_EQUAL;
      case 3:
         return GREATER;
      case 4:
         return GREATER_OR_EQUAL;
      case 5:
         return LESS;
      case 6:
         return LESS_OR_EQUAL;
      // Same gap as in toString: fromInt(7), fromInt(8) or fromInt(42) all return null, while
      // fromInt(9) returns IN_LIST.
      case 7:
      case 8:
      default:
         return null;
      case 9:
         return IN_LIST;
      case 10:
         return NOT_IN_LIST;
      }
   }

   private Object readResolve() throws ObjectStreamException {
      return fromInt(this._value);
   }

   private final int _value;
}
