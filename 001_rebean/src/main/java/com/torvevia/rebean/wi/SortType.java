/*
 * Type-safe enumeration of sort directions NONE (0), ASCENDING (1) and DESCENDING (2), each a
 * single shared instance that can be compared with ==.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class SortType implements Serializable, EnumItem {
  private SortType(int v) {
    _value = v;
  }
  public static final int _NONE = 0;
  /**
   * SortType field named NONE
   */
  public static final SortType NONE = new SortType(_NONE);
  public static final int _ASCENDING = 1;
  /**
   * SortType field named ASCENDING
   */
  public static final SortType ASCENDING = new SortType(_ASCENDING);
  public static final int _DESCENDING = 2;
  /**
   * SortType field named DESCENDING
   */
  public static final SortType DESCENDING = new SortType(_DESCENDING);

  /**
   * Maps a code back to its constant; codes outside 0 to 2, such as fromInt(5), give null.
   */
  public static SortType fromInt(int value) {
    switch(value) {
      case _NONE: return NONE;
      case _ASCENDING: return ASCENDING;
      case _DESCENDING: return DESCENDING;
    }
    return null;
  }
  public int value() { return _value; }
  public String toString() {
    switch(_value) {
      case _NONE: return "NONE";
      case _ASCENDING: return "ASCENDING";
      case _DESCENDING: return "DESCENDING";
    }
    return "";
  }
  private final int _value;
  /**
   * Keeps one instance per value across serialization by replacing the copy that was read with
   * fromInt(_value).
   */
  private Object readResolve() throws ObjectStreamException { return fromInt(_value); }
}
