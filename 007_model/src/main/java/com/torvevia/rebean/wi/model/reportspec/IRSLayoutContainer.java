/*
 * Declares a grid container that places child report elements by row and column. It keeps per-row
 * and per-column settings plus horizontal and vertical spacing, and each spacing value has its own
 * PropertyDef key.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;

import java.util.List;

public abstract interface IRSLayoutContainer extends IRSReportElement
{
  public static final PropertyDef PROPERTY_HORIZONTAL_SPACING = new PropertyDef("IRSLayoutContainer/HorizontalSpacing");
  public static final PropertyDef PROPERTY_VERTICAL_SPACING = new PropertyDef("IRSLayoutContainer/VerticalSpacing");

  public abstract MovableList<IRSReportElement> getChildren();

  public abstract int getColumnCount();

  public abstract int getRowCount();

  public abstract MovableList<IColumnSetting> getColumnSettings();

  public abstract MovableList<IRowSetting> getRowSettings();

  public abstract int getHorizontalSpacing();

  public abstract void setHorizontalSpacing(int spacing);

  public abstract int getVerticalSpacing();

  public abstract void setVerticalSpacing(int spacing);

  public abstract List<IRSReportElement> getElements(int row, int column);

  /**
   * Overload of the lookup above that also takes a rowSpan and a columnSpan, matching the span
   * values each IRSReportElement carries.
   */
  public abstract List<IRSReportElement> getElements(int row, int column, int rowSpan, int columnSpan);
}
