/*
 * Declares a table that places report elements in Zones. It has a body element, horizontal and
 * vertical spacing, and row and column axes that can also be reached by AxisRole.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;

public abstract interface IRSTable extends IRSDynamicBlock
{
  public static final PropertyDef PROPERTY_HORIZONTAL_SPACING = new PropertyDef("IRSTable/HorizontalSpacing");
  public static final PropertyDef PROPERTY_VERTICAL_SPACING = new PropertyDef("IRSTable/VerticalSpacing");

  /**
   * getElementAtZone, setElementAtZone and getZone map a Zone to its element and back again; the
   * setter takes the element first.
   */
  public abstract IRSReportElement getElementAtZone(Zone zone);

  public abstract void setElementAtZone(IRSReportElement element, Zone zone);

  public abstract Zone getZone(IRSReportElement element);

  public abstract IRSReportElement getBody();

  public abstract void setBody(IRSReportElement body);

  public abstract int getHorizontalSpacing();

  public abstract void setHorizontalSpacing(int spacing);

  public abstract int getVerticalSpacing();

  public abstract void setVerticalSpacing(int spacing);

  public abstract IRSAxis getRowAxis();

  public abstract IRSAxis getColumnAxis();

  public abstract IRSAxis getAxisByRole(AxisRole role);
}
