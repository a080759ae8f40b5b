/*
 * Type-safe enumeration with two constants, ALPHANUMERIC (0) and CUSTOM (1). Each converts to and
 * from an int code and survives serialization without creating duplicate instances.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class SortInfoType implements Serializable, EnumItem {
  private SortInfoType(int v) {
    _value = v;
  }
  /**
   * SortInfoType field named ALPHANUMERIC
   */
  public static final int _ALPHANUMERIC = 0;
  public static final SortInfoType ALPHANUMERIC = new SortInfoType(_ALPHANUMERIC);
  /**
   * SortInfoType field named CUSTOM
   */
  public static final int _CUSTOM = 1;
  public static final SortInfoType CUSTOM = new SortInfoType(_CUSTOM);

  public int value() { return _value; }
  public String toString() {
    switch(_value) {
      case _ALPHANUMERIC: return "ALPHANUMERIC";
      case _CUSTOM: return "CUSTOM";
    }
    return "";
  }
  /**
   * Any code other than 0 or 1 gives null.
   */
  public static SortInfoType fromInt(int value) {
    switch(value) {
      case _ALPHANUMERIC: return ALPHANUMERIC;
      case _CUSTOM: return CUSTOM;
    }
    return null;
  }
  private final int _value;
  /**
   * Returns the shared constant for the restored code, so == still works on deserialized values.
   */
  private Object readResolve() throws ObjectStreamException { return fromInt(_value); }
}
