/*
 * Three reference update modes (automatic, user-defined, disabled) as singleton constants with
 * codes 0 to 2. Unlike the other enumerations here, fromInt is an instance method, so it needs an
 * existing object to call it on. readResolve uses it on the deserialized object to return the
 * shared constant.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Indicates how references are updated.
 */
public final class
ReferenceUpdateMode
   implements Serializable, EnumItem
{
   private ReferenceUpdateMode(int i)
   {
      value = i;
   }
   public final static int _AUTO = 0; 
   public final static ReferenceUpdateMode AUTO = new ReferenceUpdateMode(_AUTO); 
   public final static int _USER_DEFINED = 1;
   public final static ReferenceUpdateMode USER_DEFINED = new ReferenceUpdateMode(_USER_DEFINED);
   public final static int _DISABLED = 2;
   public final static ReferenceUpdateMode DISABLED = new ReferenceUpdateMode(_DISABLED);
   
   public int 
   value()
   {
      return value;
   }
   
   public String
   toString()
   {
      switch(value) {
         case _AUTO: return "AUTO";
         case _USER_DEFINED: return "USER_DEFINED";
         case _DISABLED: return "DISABLED";
      }
      return "";
   }
   
   public ReferenceUpdateMode
   fromInt(int i)
   {
      switch(i) {
         case _AUTO: return ReferenceUpdateMode.AUTO;
         case _USER_DEFINED: return ReferenceUpdateMode.USER_DEFINED;
         case _DISABLED: return ReferenceUpdateMode.DISABLED;
      }
      // Codes other than 0 to 2 give null, so a stream with an unknown code deserializes to null.
      return null;
   }

   /**
    * readResolve method for deserialization.
    */
   private Object readResolve() throws ObjectStreamException
   {
      return fromInt(value);
   }
   
   private int value;
}
