/*
 * Type-safe enumeration of vertical alignments TOP (0), CENTER (1) and BOTTOM (2), each one shared
 * instance. fromInt and value() convert to and from int codes, and toString gives the name.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class VAlignmentType implements Serializable, EnumItem {
  private VAlignmentType(int v) {
    _value = v;
  }
  /**
   * VAlignmentType field named TOP
   */
  public static final int _TOP = 0;
  public static final VAlignmentType TOP = new VAlignmentType(_TOP);
  /**
   * VAlignmentType field named CENTER
   */
  public static final int _CENTER = 1;
  public static final VAlignmentType CENTER = new VAlignmentType(_CENTER);
  /**
   * VAlignmentType field named BOTTOM
   */
  public static final int _BOTTOM = 2;
  public static final VAlignmentType BOTTOM = new VAlignmentType(_BOTTOM);

  public int value() { return _value; }
  public String toString() {
    switch(_value) {
      case _TOP: return "TOP";
      case _CENTER: return "CENTER";
      case _BOTTOM: return "BOTTOM";
    }
    return "";
  }
  /**
   * Returns null for a code outside 0 to 2; for example, fromInt(3) returns null.
   */
  public static VAlignmentType fromInt(int value) {
    switch(value) {
      case _TOP: return TOP;
      case _CENTER: return CENTER;
      case _BOTTOM: return BOTTOM;
    }
    return null;
  }
  private final int _value;
  /**
   * Replaces a deserialized copy with the matching shared constant, so == comparisons keep
   * working.
   */
  private Object readResolve() throws ObjectStreamException { return fromInt(_value); }
}
