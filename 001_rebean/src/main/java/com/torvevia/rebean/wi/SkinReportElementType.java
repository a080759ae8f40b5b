/*
 * Type-safe enumeration of four report element kinds: CELL, BLOCK, SECTION and REPORT, coded 0 to
 * 3. fromInt turns a stored code into the shared constant and value() goes the other way.
 * readResolve keeps deserialized objects identical to these constants.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class SkinReportElementType implements Serializable, EnumItem {
  private SkinReportElementType(int v) {
    _value = v;
  }
  public static final int _CELL = 0;
  /**
   * SkinReportElementType field named CELL
   */
  public static final SkinReportElementType CELL = new SkinReportElementType(_CELL);
  public static final int _BLOCK = 1;
  /**
   * SkinReportElementType field named BLOCK
   */
  public static final SkinReportElementType BLOCK = new SkinReportElementType(_BLOCK);
  public static final int _SECTION = 2;
  /**
   * SkinReportElementType field named SECTION
   */
  public static final SkinReportElementType SECTION = new SkinReportElementType(_SECTION);
  public static final int _REPORT = 3;
  /**
   * SkinReportElementType field named REPORT
   */
  public static final SkinReportElementType REPORT = new SkinReportElementType(_REPORT);

  /**
   * Returns null for any code outside 0 to 3, so a caller decoding stored data must handle a
   * missing element type.
   */
  public static SkinReportElementType fromInt(int value) {
    switch(value) {
      case _CELL: return CELL;
      case _BLOCK: return BLOCK;
      case _SECTION: return SECTION;
      case _REPORT: return REPORT;
    }
    return null;
  }
  public int value() { return _value; }
  public String toString() {
    switch(_value) {
      case _CELL: return "CELL";
      case _BLOCK: return "BLOCK";
      case _SECTION: return "SECTION";
      case _REPORT: return "REPORT";
    }
    return "";
  }
  private final int _value;
  /**
   * Deserialization restores _value, and this method then hands back the matching shared constant,
   * so identity checks such as type == CELL stay true.
   */
  private Object readResolve() throws ObjectStreamException { return fromInt(_value); }
}
