/*
 * Defines the eight area-chart constants with codes 17 to 24, the part of the block-type code
 * space that BlockType.fromInt decodes to AreaType; toString gives a label prefixed with the class
 * name, and is3D sorts the codes into flat and 3D groups.
 */
package com.torvevia.rebean.wi;

public final class AreaType
  extends GraphType
{
  /**
   * The constructor is private, so these eight constants are the only AreaType instances and ==
   * identifies a type.
   */
  private final int _value;
  public static final int _VABSOLUTE = 17;
  public static final AreaType VABSOLUTE = new AreaType(17);
  public static final int _HABSOLUTE = 18;
  public static final AreaType HABSOLUTE = new AreaType(18);
  public static final int _VSTACKED = 19;
  public static final AreaType VSTACKED = new AreaType(19);
  public static final int _HSTACKED = 20;
  public static final AreaType HSTACKED = new AreaType(20);
  public static final int _VPERCENT = 21;
  public static final AreaType VPERCENT = new AreaType(21);
  public static final int _HPERCENT = 22;
  public static final AreaType HPERCENT = new AreaType(22);
  public static final int _AREA_3D = 23;
  public static final AreaType AREA_3D = new AreaType(23);
  public static final int _AREA_3D_SURFACE = 24;
  public static final AreaType AREA_3D_SURFACE = new AreaType(24);
  
  private AreaType(int value)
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
    case 17: 
      return "AreaType.VABSOLUTE";
    case 18: 
      return "AreaType.HABSOLUTE";
    case 19: 
      return "AreaType.VSTACKED";
    case 20: 
      return "AreaType.HSTACKED";
    case 21: 
      return "AreaType.VPERCENT";
    case 22: 
      return "AreaType.HPERCENT";
    case 23: 
      return "AreaType.AREA_3D";
    case 24: 
      return "AreaType.AREA_3D_SURFACE";
    }
    // Reached only for a code with no case, which none of the declared constants has.
    return "";
  }
  
  public boolean is3D()
  {
    // The six V and H variants, codes 17 to 22, are flat; only AREA_3D (23) and AREA_3D_SURFACE
    // (24) return true.
    switch (this._value)
    {
    case 17: 
    case 18: 
    case 19: 
    case 20: 
    case 21: 
    case 22: 
      return false;
    case 23: 
    case 24: 
      return true;
    }
    throw new RuntimeException("Unrecognized type: " + this._value);
  }
}
