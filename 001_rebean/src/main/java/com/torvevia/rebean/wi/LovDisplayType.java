package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Type-safe enumeration of LOV display types; exactly one shared instance exists per code, so
 * instances can be compared with ==.
 */
public class LovDisplayType implements Serializable, EnumItem
{
   public static final int _STANDARD = 0;

   public static final LovDisplayType STANDARD = new LovDisplayType(_STANDARD);

   public static final int _HIERARCHICAL = 1;

   public static final LovDisplayType HIERARCHICAL = new LovDisplayType(_HIERARCHICAL);

   public static final int _HIERARCHICAL_ANY_LEVEL = 2;

   public static final LovDisplayType HIERARCHICAL_ANY_LEVEL = new LovDisplayType(_HIERARCHICAL_ANY_LEVEL);

   /**
    * The string representation of the standard LovDisplayType
    */
   private static final String _standard = "standard";

   /**
    * The string representation of the hierarchical LovDisplayType
    */
   private static final String _hierar = "hierar";

   /**
    * The string representation of the hierarchical any level LovDisplayType
    */
   private static final String _hieraranylevel = "hieraranylevel";

   /**
    * The enum value
    */
   private final int value;

   /**
    * Creates a new LovDisplayType with the given inValue
    * @param inValue the value of the enum
    */
   private LovDisplayType(int inValue)
   {
      value = inValue;
   }

   /**
    * Retrieve a LovDisplayType based on the given int value
    * @param inValue the value that represents the LovDisplayType to retrieve
    * @return a LovDisplayType
    */
   public static LovDisplayType fromInt(int inValue)
   {
      LovDisplayType ret;

      switch (inValue)
      {
         case _STANDARD:
            ret = STANDARD;
            break;

         case _HIERARCHICAL:
            ret = HIERARCHICAL;
            break;

         case _HIERARCHICAL_ANY_LEVEL:
            ret = HIERARCHICAL_ANY_LEVEL;
            break;

         default:
            // Unknown codes are rejected here, so deserializing a stream with an out-of-range code
            // fails instead of making a new instance.
            throw new IllegalArgumentException();
      }

      return ret;
   }

   /**
    * Retrieve the String representation of this LovDisplayType
    * @return the String representation of this LovDisplayType
    */
   public String toString()
   {
      // The empty default is returned only if value matches no case.
      String ret = "";

      switch (value)
      {
         case _STANDARD:
            ret = _standard;
            break;

         case _HIERARCHICAL:
            ret = _hierar;
            break;

         case _HIERARCHICAL_ANY_LEVEL:
            ret = _hieraranylevel;
            break;
      }

      return ret;
   }

   /**
    * Retrieve the int value of this LovDisplayType
    * @return the int value of this LovDisplayType
    */
   public int value()
   {
      return value;
   }

   /**
    * Swaps a deserialized copy for the shared constant so == keeps working after serialization.
    */
   private Object readResolve() throws ObjectStreamException
   {
      return fromInt(value);
   }
}
