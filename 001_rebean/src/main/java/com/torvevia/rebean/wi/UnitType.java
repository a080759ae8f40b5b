/*
 * Type-safe enumeration of two measurement units, INCH (0) and MILLIMETER (1). Each converts to
 * and from an int code, and deserialization resolves to the shared constants.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class UnitType implements Serializable, EnumItem {
  private UnitType(int v) {
    _value = v;
  }
  public static final int _INCH = 0;
  /**
   * UnitType field named INCH
   */
  public static final UnitType INCH = new UnitType(_INCH);
  public static final int _MILLIMETER = 1;
  /**
   * UnitType field named MILLIMETER
   */
  public static final UnitType MILLIMETER = new UnitType(_MILLIMETER);

  /**
   * Codes other than 0 and 1 return null.
   */
  public static UnitType fromInt(int value) {
    switch(value) {
      case _INCH: return INCH;
      case _MILLIMETER: return MILLIMETER;
    }
    return null;
  }
  public int value() { return _value; }
  public String toString() {
    switch(_value) {
      case _INCH: return "INCH";
      case _MILLIMETER: return "MILLIMETER";
    }
    return "";
  }
  private final int _value;
  /**
   * Returns INCH or MILLIMETER for the restored code, so deserialized units compare equal with ==.
   */
  private Object readResolve() throws ObjectStreamException { return fromInt(_value); }
}
