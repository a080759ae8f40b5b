/*
 * Enumeration of seven view modes coded 0 to 6. Its constructor registers each instance in a
 * static array at the index of its code, so from_int is a direct array lookup instead of a switch.
 */
package com.torvevia.rebean.wi;

import java.io.Serializable;

/**
 * ViewModeType.
 */
public final class ViewModeType implements Serializable, EnumItem {

  /**
   * Must stay declared above the constants, because static fields initialize in text order; moved
   * below them, it would still be null when the constructor runs during class initialization.
   */
  private static ViewModeType[] values_ = new ViewModeType[7];

  private int value_;

  /**
   * Stores itself at values_[value]. A code outside 0 to 6 throws ArrayIndexOutOfBoundsException,
   * and a second instance with the same code replaces the first in the lookup.
   */
  protected ViewModeType(int value) {
    values_[value] = this;
    value_ = value;
  }

  public int value() {
    return value_;
  }

  /**
   * An out-of-range code, such as from_int(7), throws ArrayIndexOutOfBoundsException instead of
   * returning null.
   */
  public static ViewModeType from_int(int value) {
    return values_[value];
  }

  public String toString() {
    String rez = "";
    switch(value_) {
      case _Report: rez = "Report"; break;
      case _ReportPage: rez = "ReportPage"; break;
      case _QuickReportPage: rez = "QuickReportPage"; break;
      case _Document: rez = "Document"; break;
      case _DataProviders: rez = "DataProviders"; break;
      case _DataProvider: rez = "DataProvider"; break;
      case _ReportPart: rez = "ReportPart"; break;
    }
    return rez;
  }

  public static final int _Report = 0;

  public static final ViewModeType Report = new ViewModeType(_Report);

  public static final int _ReportPage = 1;

  public static final ViewModeType ReportPage = new ViewModeType(_ReportPage);

  public static final int _Document = 2;

  public static final ViewModeType Document = new ViewModeType(_Document);

  public static final int _DataProviders = 3;

  public static final ViewModeType DataProviders = new ViewModeType(_DataProviders);

  public static final int _DataProvider = 4;

  public static final ViewModeType DataProvider = new ViewModeType(_DataProvider);

  public static final int _ReportPart = 5;

  public static final int _QuickReportPage = 6;

  public static final ViewModeType ReportPart = new ViewModeType(_ReportPart);

  public static final ViewModeType QuickReportPage = new ViewModeType(_QuickReportPage);

}
