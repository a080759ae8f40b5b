/*
 * Decodes int codes into axis constants: 0 to 2 select table axes, 3 to 5 select graph axes, and
 * any other code returns null.
 */
package com.torvevia.rebean.wi;

public abstract class AxisType implements EnumItem
{
  public abstract int value();
  
  public static AxisType fromInt(int value)
  {
    switch (value)
    {
    case 0: 
      return TableAxis.HORIZONTAL;
    case 1: 
      return TableAxis.VERTICAL;
    case 2: 
      return TableAxis.CONTENT;
    case 3: 
      return GraphAxis.X;
    case 4: 
      return GraphAxis.Y;
    case 5: 
      return GraphAxis.Z;
    }
    return null;
  }
}
