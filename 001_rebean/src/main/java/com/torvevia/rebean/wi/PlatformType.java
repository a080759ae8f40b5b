/*
 * Type-safe enumeration of three platforms, each a singleton constant holding an int code from 0
 * to 2 that value() returns. fromInt maps a code back to its constant, and toString maps it to its
 * name. Any other code yields null from fromInt and an empty string from toString, so callers must
 * check what fromInt returns.
 */
package com.torvevia.rebean.wi;

/**
 * <p>
 *         Description : This class is used as payload to get fonts for certain platform
 */

public final class
PlatformType implements EnumItem
{
   public static final int _HTML = 0;
   public static final PlatformType HTML = new PlatformType(_HTML);
   public static final int _JAVA = 1;
   public static final PlatformType JAVA = new PlatformType(_JAVA);
   public static final int _WINDOWS = 2;
   public static final PlatformType WINDOWS = new PlatformType(_WINDOWS);
      
   private final int value;
   
   private PlatformType(int value)
   {
      this.value = value;
   }
   
   public int
   value()
   {
      return value;
   }
   
   public String
   toString()
   {
      switch(value) {
      case _HTML: return "HTML";
      case _JAVA: return "JAVA";
      case _WINDOWS: return "WINDOWS";
      default: break;
      }
      return "";
   }
   public static PlatformType 
   fromInt(int value)
   {
      switch(value) {
         case _HTML: return PlatformType.HTML;
         case _JAVA: return PlatformType.JAVA;
         case _WINDOWS: return PlatformType.WINDOWS;
         default: break;   
      }
      return null;
   }
}
