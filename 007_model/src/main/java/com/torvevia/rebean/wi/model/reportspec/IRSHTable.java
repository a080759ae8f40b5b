/*
 * Declares a table block, reached through IRSSimpleTable, that adds flags deciding which columns
 * show. It also adds settings that freeze its vertical header and a number of rows. Each flag or
 * setting has a matching PropertyDef key.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;

public abstract interface IRSHTable extends IRSSimpleTable
{
  /**
   * These first four keys are bare strings with no "IRSHTable/" prefix, unlike the freeze-row key
   * below.
   */
  public static final PropertyDef PROPERTY_SHOW_COLUMNS_WITH_EMPTY_MEASURE = new PropertyDef("ShowColumnsWithEmptyMeasureValues");
  public static final PropertyDef PROPERTY_SHOW_COLUMNS_WITH_MEASURES_EQUAL_TO_ZERO = new PropertyDef("ShowColumnsWithMeasuresEqualToZero");
  public static final PropertyDef PROPERTY_SHOW_COLUMNS_WITH_SUM_OF_MEASURES_EQUAL_TO_ZERO = new PropertyDef("ShowColumnsWithSumOfMeasuresEqualToZero");
  public static final PropertyDef PROPERTY_FREEZE_VERTICAL_HEADER = new PropertyDef("FreezeVerticalHeader");
  public static final PropertyDef PROPERTY_FREEZE_ROW_NUMBER = new PropertyDef("IRSHTable/FreezeRowNumber");

  /**
   * The deprecated header and footer accessors address one header or footer per IGenericBreak,
   * using the break as the lookup key.
   */
  @Deprecated
  public abstract IRSReportElement getHeader(IGenericBreak genericBreak);

  @Deprecated
  public abstract void setHeader(IGenericBreak genericBreak, IRSReportElement header);

  @Deprecated
  public abstract IRSReportElement getFooter(IGenericBreak genericBreak);

  @Deprecated
  public abstract void setFooter(IGenericBreak genericBreak, IRSReportElement footer);

  public abstract boolean isShowColumnsWithEmptyMeasureValues();

  public abstract void setShowColumnsWithEmptyMeasureValues(boolean show);

  public abstract boolean isShowColumnsWithMeasuresEqualToZero();

  public abstract void setShowColumnsWithMeasuresEqualToZero(boolean show);

  public abstract boolean isShowColumnsWithSumOfMeasuresEqualToZero();

  public abstract void setShowColumnsWithSumOfMeasuresEqualToZero(boolean show);

  public abstract boolean isFreezeVerticalHeader();

  public abstract void setFreezeVerticalHeader(boolean freeze);

  /**
   * Paired with PROPERTY_FREEZE_ROW_NUMBER; this is an int count, unlike the boolean freeze flag
   * above it.
   */
  public abstract int getFreezeRowNumber();

  public abstract void setFreezeRowNumber(int rowNumber);
}
