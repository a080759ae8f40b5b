/*
 * Four table kinds held as shared instances of a subtype of BlockType, with codes 33 to 36 rather
 * than starting at 0. value() exposes the code and toString gives a class-qualified name.
 */
package com.torvevia.rebean.wi;

public final class TableType extends BlockType {
  private TableType(int v) {
    _value = v;
  }
  public static final int _VTABLE = 33;
  /**
   * TableType field named VTABLE
   */
  public static final TableType VTABLE = new TableType(_VTABLE);
  public static final int _HTABLE = 34;
  /**
   * TableType field named HTABLE
   */
  public static final TableType HTABLE = new TableType(_HTABLE);
  public static final int _XTABLE = 35;
  /**
   * TableType field named XTABLE
   */
  public static final TableType XTABLE = new TableType(_XTABLE);
  public static final int _FORM = 36;
  /**
   * TableType field named FORM
   */
  public static final TableType FORM = new TableType(_FORM);

  public int value() { return _value; }
  /**
   * Prints a class-qualified name, such as TableType.FORM for code 36, or an empty string for a
   * code outside 33 to 36.
   */
  public String toString() {
    switch(_value) {
      case _VTABLE: return "TableType.VTABLE";
      case _HTABLE: return "TableType.HTABLE";
      case _XTABLE: return "TableType.XTABLE";
      case _FORM: return "TableType.FORM";
    }
    return "";
  }
  private final int _value;
}
