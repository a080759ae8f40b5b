/*
 * Type-safe enumeration of four podium kinds (top or bottom, by count or by percentage) with codes
 * 1 to 4. Each kind is one shared instance, so code compares them with ==. fromInt turns a stored
 * code back into that instance and returns null for anything outside 1 to 4.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * <p>
 * Description : This class is used as payload to indicate a podium type (top
 * or bottom, by count or by percentage).
 * </p>
 */

public final class Podium implements Serializable, EnumItem
{
   public static final int _TOP               = 1;
   public static final int _BOTTOM            = 2;
   public static final int _TOP_PERCENTAGE    = 3;
   public static final int _BOTTOM_PERCENTAGE = 4;

   private final int       _value;
   public static final Podium TOP               = new Podium(_TOP);
   public static final Podium BOTTOM            = new Podium(_BOTTOM);
   public static final Podium TOP_PERCENTAGE    = new Podium(_TOP_PERCENTAGE);
   public static final Podium BOTTOM_PERCENTAGE = new Podium(_BOTTOM_PERCENTAGE);

   private Podium(int value)
   {
      _value = value;
   }

   @Override
   public String toString()
   {
      switch (_value)
      {
         case _TOP: return "Podium.TOP";
         case _BOTTOM: return "Podium.BOTTOM";
         case _TOP_PERCENTAGE: return "Podium.TOP_PERCENTAGE";
         case _BOTTOM_PERCENTAGE: return "Podium.BOTTOM_PERCENTAGE";
         default: return "";
      }
   }

   public int value()
   {
      return _value;
   }

   public static Podium fromInt(int value)
   {
      switch (value)
      {
         case _TOP: return TOP;
         case _BOTTOM: return BOTTOM;
         case _TOP_PERCENTAGE: return TOP_PERCENTAGE;
         case _BOTTOM_PERCENTAGE: return BOTTOM_PERCENTAGE;
      }
      return null;
   }

   /**
    * Deserialization builds a fresh object, and returning the matching constant keeps identity
    * comparison valid. A stream carrying an unknown code resolves to null.
    */
   private Object readResolve() throws ObjectStreamException
   {
      return fromInt(_value);
   }
}
