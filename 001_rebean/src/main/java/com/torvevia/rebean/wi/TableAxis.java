/*
 * Three table axes, HORIZONTAL (0), VERTICAL (1) and CONTENT (2), held as shared instances of a
 * subtype of AxisType. There is no fromInt here, so codes can only be read out through value().
 */
package com.torvevia.rebean.wi;

public final class TableAxis extends AxisType {
  private TableAxis(int v) {
    _value = v;
  }
  public static final int _HORIZONTAL = 0;
  /**
   * TableAxis field named HORIZONTAL
   */
  public static final TableAxis HORIZONTAL = new TableAxis(_HORIZONTAL);
  public static final int _VERTICAL = 1;
  /**
   * TableAxis field named VERTICAL
   */
  public static final TableAxis VERTICAL = new TableAxis(_VERTICAL);
  public static final int _CONTENT = 2;
  /**
   * TableAxis field named CONTENT
   */
  public static final TableAxis CONTENT = new TableAxis(_CONTENT);

  public int value() { return _value; }
  /**
   * Names carry the class name as a prefix; for example, VERTICAL prints as TableAxis.VERTICAL.
   */
  public String toString() {
    switch(_value) {
      case _HORIZONTAL: return "TableAxis.HORIZONTAL";
      case _VERTICAL: return "TableAxis.VERTICAL";
      case _CONTENT: return "TableAxis.CONTENT";
    }
    return "";
  }
  private final int _value;
}
