/*
 * Type-safe enumeration of three sampling modes, each a single shared constant wrapping an int
 * code from 0 to 2. fromInt maps a code to its constant, value() gives the code back, and toString
 * gives the constant's name.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class SamplingMode implements Serializable, EnumItem {
  private SamplingMode(int v) {
    _value = v;
  }
  public static final int _NONE = 0;
  /**
   * SamplingMode field named NONE
   */
  public static final SamplingMode NONE = new SamplingMode(_NONE);
  public static final int _FREE_RANDOM = 1;
  /**
   * SamplingMode field named FREE_RANDOM
   */
  public static final SamplingMode FREE_RANDOM = new SamplingMode(_FREE_RANDOM);
  public static final int _REPEATABLE_RANDOM = 2;
  /**
   * SamplingMode field named REPEATABLE_RANDOM
   */
  public static final SamplingMode REPEATABLE_RANDOM = new SamplingMode(_REPEATABLE_RANDOM);

  /**
   * Unknown codes yield null rather than an exception; for example, fromInt(3) returns null.
   */
  public static SamplingMode fromInt(int value) {
    switch(value) {
      case _NONE: return NONE;
      case _FREE_RANDOM: return FREE_RANDOM;
      case _REPEATABLE_RANDOM: return REPEATABLE_RANDOM;
    }
    return null;
  }
  public int value() { return _value; }
  public String toString() {
    switch(_value) {
      case _NONE: return "NONE";
      case _FREE_RANDOM: return "FREE_RANDOM";
      case _REPEATABLE_RANDOM: return "REPEATABLE_RANDOM";
    }
    return "";
  }
  private final int _value;
  /**
   * Swaps a deserialized copy for the matching shared constant, so == comparisons still hold after
   * serialization.
   */
  private Object readResolve() throws ObjectStreamException { return fromInt(_value); }
}
