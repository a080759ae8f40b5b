/*
 * Three vertical zones, TOP (0), BODY (1) and BOTTOM (2), held as shared instances that convert to
 * and from int codes. The class does not implement Serializable, so it has no readResolve.
 */
package com.torvevia.rebean.wi;

public final class VZoneType implements EnumItem {
  private VZoneType(int v) {
    _value = v;
  }
  public static final int _TOP = 0;
  /**
   * VZoneType field named TOP
   */
  public static final VZoneType TOP = new VZoneType(_TOP);
  public static final int _BODY = 1;
  /**
   * VZoneType field named BODY
   */
  public static final VZoneType BODY = new VZoneType(_BODY);
  public static final int _BOTTOM = 2;
  /**
   * VZoneType field named BOTTOM
   */
  public static final VZoneType BOTTOM = new VZoneType(_BOTTOM);

  public int value() { return _value; }
  public String toString() {
    switch(_value) {
      case _TOP: return "TOP";
      case _BODY: return "BODY";
      case _BOTTOM: return "BOTTOM";
    }
    return "";
  }
  /**
   * Returns null for codes outside 0 to 2; for example, fromInt(-1) returns null.
   */
  public static VZoneType fromInt(int value) {
    switch(value) {
      case _TOP: return TOP;
      case _BODY: return BODY;
      case _BOTTOM: return BOTTOM;
    }
    return null;
  }
  private final int _value;
}
