/*
 * Defines the nine bar-chart constants with codes 8 to 16, the part of the block-type code space
 * that BlockType.fromInt decodes to BarType; toString gives a class-prefixed label, and is3D marks
 * only BAR_3D as three-dimensional.
 */
package com.torvevia.rebean.wi;

public final class BarType
  extends GraphType
{
  /**
   * The private constructor means these nine constants are the only BarType instances.
   */
  private final int _value;
  public static final int _VGROUPED = 8;
  public static final BarType VGROUPED = new BarType(8);
  public static final int _HGROUPED = 9;
  public static final BarType HGROUPED = new BarType(9);
  public static final int _VSTACKED = 10;
  public static final BarType VSTACKED = new BarType(10);
  public static final int _HSTACKED = 11;
  public static final BarType HSTACKED = new BarType(11);
  public static final int _VPERCENT = 12;
  public static final BarType VPERCENT = new BarType(12);
  public static final int _HPERCENT = 13;
  public static final BarType HPERCENT = new BarType(13);
  public static final int _VLINE_AND_BAR = 14;
  public static final BarType VLINE_AND_BAR = new BarType(14);
  public static final int _HLINE_AND_BAR = 15;
  public static final BarType HLINE_AND_BAR = new BarType(15);
  public static final int _BAR_3D = 16;
  public static final BarType BAR_3D = new BarType(16);
  
  private BarType(int value)
  {
    this._value = value;
  }
  
  public int value()
  {
    return this._value;
  }
  
  public String toString()
  {
    switch (this._value)
    {
    case 8: 
      return "BarType.VGROUPED";
    case 9: 
      return "BarType.HGROUPED";
    case 10: 
      return "BarType.VSTACKED";
    case 11: 
      return "BarType.HSTACKED";
    case 12: 
      return "BarType.VPERCENT";
    case 13: 
      return "BarType.HPERCENT";
    case 14: 
      return "BarType.VLINE_AND_BAR";
    case 15: 
      return "BarType.HLINE_AND_BAR";
    case 16: 
      return "BarType.BAR_3D";
    }
    // Fallback for a code with no case; none of the declared constants reaches it.
    return "";
  }
  
  public boolean is3D()
  {
    // Codes 8 to 15, including the mixed VLINE_AND_BAR (14) and HLINE_AND_BAR (15), return false,
    // and BAR_3D (16) returns true.
    switch (this._value)
    {
    case 8: 
    case 9: 
    case 10: 
    case 11: 
    case 12: 
    case 13: 
    case 14: 
    case 15: 
      return false;
    case 16: 
      return true;
    }
    // A code with no case here throws rather than guessing, so a new constant needs a matching
    // case in both switches.
    throw new RuntimeException("Unrecognized type: " + this._value);
  }
}
