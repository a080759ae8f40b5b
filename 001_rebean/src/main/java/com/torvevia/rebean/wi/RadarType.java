/*
 * Radar graph subtypes as singleton constants with codes 29 to 32, extending GraphType. value
 * returns the code, and toString returns a qualified name, or an empty string for an unknown code.
 */
package com.torvevia.rebean.wi;

/**
 * Description : This class is used as payload to indicate the type of a radar graph.
 */

public final class
RadarType
   extends com.torvevia.rebean.wi.GraphType
{
   public static final int _LINE = 29;
   public static final RadarType LINE = new RadarType(_LINE);
   
   public static final int _STACKED_AREA = 30;
   public static final RadarType STACKED_AREA = new RadarType(_STACKED_AREA);
   
   public static final int _POLAR = 31;
   public static final RadarType POLAR = new RadarType(_POLAR);
   
   public static final int _XY_SCATTER = 32;
   public static final RadarType XY_SCATTER = new RadarType(_XY_SCATTER);
   
   private final int _value;
   private RadarType(int value)
   {
      _value = value;
   }
   
   public int
   value()
   {
      return _value;
   }
  
   public String
   toString()
   {
      switch (_value) {
      case _LINE: return "RadarType.LINE";
      case _STACKED_AREA: return "RadarType.STACKED_AREA";
      case _POLAR: return "RadarType.POLAR";
      case _XY_SCATTER: return "RadarType.XY_SCATTER";
      }
      return "";
   }

   /**
    * All four radar subtypes are flat, so each returns false. A code without a case here throws,
    * so a new constant needs its own case or is3D will fail for it.
    */
   public boolean is3D()
   {
      switch (_value)
      {
         case _LINE:
         case _STACKED_AREA:
         case _POLAR:
         case _XY_SCATTER:
         return false;
      default:
         throw new RuntimeException("Unrecognized type: " + _value);
      }
   }
}
