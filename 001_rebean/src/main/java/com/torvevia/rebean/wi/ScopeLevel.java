/*
 * Type-safe enumeration of four scope levels whose shared instances wrap int codes 0 to 3. fromInt
 * maps a code to its instance and toString maps it to its name, so instances can be compared with
 * ==.
 */
package com.torvevia.rebean.wi;

public final class ScopeLevel implements EnumItem {
  private ScopeLevel(int v) {
    _value = v;
  }
  public int value() { return _value; }
  /**
   * Falls back to an empty string when the code has no matching case; the private constructor is
   * only called with the four listed codes.
   */
  public String toString() {
    switch(_value) {
      case _LEVEL_1: return "LEVEL_1";
      case _LEVEL_2: return "LEVEL_2";
      case _LEVEL_3: return "LEVEL_3";
      case _CUSTOM: return "CUSTOM";
    }
    return "";
  }
  /**
   * Returns null for codes outside 0 to 3, such as fromInt(4) or fromInt(-1).
   */
  static public ScopeLevel fromInt(int value) {
    switch(value) {
      case _LEVEL_1: return LEVEL_1;
      case _LEVEL_2: return LEVEL_2;
      case _LEVEL_3: return LEVEL_3;
      case _CUSTOM: return CUSTOM;
    }
    return null;
  }
  private final int _value;
  public static final int _LEVEL_1 = 0;
  /**
   * ScopeLevel field named LEVEL_1
   */
  public static final ScopeLevel LEVEL_1 = new ScopeLevel(_LEVEL_1);
  public static final int _LEVEL_2 = 1;
  /**
   * ScopeLevel field named LEVEL_2
   */
  public static final ScopeLevel LEVEL_2 = new ScopeLevel(_LEVEL_2);
  public static final int _LEVEL_3 = 2;
  /**
   * ScopeLevel field named LEVEL_3
   */
  public static final ScopeLevel LEVEL_3 = new ScopeLevel(_LEVEL_3);
  public static final int _CUSTOM = 3;
  /**
   * ScopeLevel field named CUSTOM
   */
  public static final ScopeLevel CUSTOM = new ScopeLevel(_CUSTOM);
}
