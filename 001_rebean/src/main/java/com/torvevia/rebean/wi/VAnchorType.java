/*
 * Type-safe enumeration of vertical anchors NONE (0), TOP (1) and BOTTOM (2). The same names carry
 * different codes than in VAlignmentType (TOP is 1 here and 0 there), so the codes of the two
 * types are not interchangeable.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class VAnchorType implements Serializable, EnumItem {
  private VAnchorType(int v) {
    _value = v;
  }
  /**
   * VAnchorType field named NONE
   */
  public static final int _NONE = 0;
  public static final VAnchorType NONE = new VAnchorType(_NONE);
  /**
   * VAnchorType field named TOP
   */
  public static final int _TOP = 1;
  public static final VAnchorType TOP = new VAnchorType(_TOP);
  /**
   * VAnchorType field named BOTTOM
   */
  public static final int _BOTTOM = 2;
  public static final VAnchorType BOTTOM = new VAnchorType(_BOTTOM);

  public int value() { return _value; }
  public String toString() {
    switch(_value) {
      case _NONE: return "NONE";
      case _TOP: return "TOP";
      case _BOTTOM: return "BOTTOM";
    }
    return "";
  }
  /**
   * Unknown codes give null rather than NONE, so NONE and a missing value stay distinct.
   */
  public static VAnchorType fromInt(int value) {
    switch(value) {
      case _NONE: return NONE;
      case _TOP: return TOP;
      case _BOTTOM: return BOTTOM;
    }
    return null;
  }
  private final int _value;
  /**
   * Maps the restored code back to the shared constant after deserialization.
   */
  private Object readResolve() throws ObjectStreamException { return fromInt(_value); }
}
