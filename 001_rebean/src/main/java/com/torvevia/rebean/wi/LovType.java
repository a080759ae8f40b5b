/*
 * Defines four list-of-values kinds as shared singleton instances with integer codes 0 to 3;
 * from_int looks up the instance registered for a code, and readResolve makes deserialization
 * return that same instance.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class LovType implements Serializable, EnumItem {

   /**
    * Declared before the constants because each constant's constructor writes itself into this
    * array while the class initializes; the length of 4 must cover every code.
    */
   private static LovType[] values_ = new LovType[4];
   private int value_;

   public final static int _Cube = 0;
   public final static LovType CUBE = new LovType (_Cube);

   public final static int _Data = 1;
   public final static LovType DATA_SOURCE= new LovType (_Data);

   public final static int _Lov_object = 2;
   public final static LovType LOV_OBJECT = new LovType (_Lov_object);

   public final static int _Lov_drill = 3;
   public final static LovType LOV_DRILL = new LovType (_Lov_drill);

   protected LovType (int value) {
      values_[value] = this;
      value_ = value;

   }

   public int value ()
   {
      return value_;
   }

   private Object readResolve () throws ObjectStreamException
   {
      return from_int (value_);
   }

   public static LovType from_int (int value)
   {
      // A code outside 0 to 3 makes the array access throw ArrayIndexOutOfBoundsException.
      return values_[value];
   }

   public String toString ()
   {
      switch (value_)
      {
         case _Cube:
            // The text differs from the constant name, so CUBE prints as LOCALOBJECT.
            return "LOCALOBJECT";
         case _Data:
            return "UNIVERSEOBJECT";
         case _Lov_object:
            return "LOVOBJECT";
         case _Lov_drill:
            return "LOVDRILL";
         default:
            return "";
      }
   }
}
