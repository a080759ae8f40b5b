/*
 * Declares a table block, reached through IRSTable, that holds PropertyDef keys for alternate row
 * styling and for header and footer repetition and visibility. No methods are declared here, so
 * none of these keys has a typed getter or setter at this level.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;

public abstract interface IRSReportBlock extends IRSTable
{
  public static final PropertyDef PROPERTY_ENABLE_ALTERNATE_STYLE = new PropertyDef("IRSReportBlock/EnableAlternateStyle");
  /**
   * Frequency and background color belong to the alternate style that the key above switches on.
   */
  public static final PropertyDef PROPERTY_ALTERNATE_STYLE_FREQUENCY = new PropertyDef("IRSReportBlock/AlternateStyleFrequency");
  public static final PropertyDef PROPERTY_ALTERNATE_STYLE_BACKGROUND_COLOR = new PropertyDef("IRSReportBlock/AlternateStyleBackgroundColor");
  public static final PropertyDef PROPERTY_REPEAT_HEADER_HORIZONTALLY = new PropertyDef("IRSReportBlock/RepeatHeaderHorizontally");
  public static final PropertyDef PROPERTY_REPEAT_HEADER_VERTICALLY = new PropertyDef("IRSReportBlock/RepeatHeaderVertically");
  public static final PropertyDef PROPERTY_REPEAT_FOOTER_HORIZONTALLY = new PropertyDef("IRSReportBlock/RepeatFooterHorizontally");
  public static final PropertyDef PROPERTY_REPEAT_FOOTER_VERTICALLY = new PropertyDef("IRSReportBlock/RepeatFooterVertically");
  public static final PropertyDef PROPERTY_HEADER_VISIBLE = new PropertyDef("IRSReportBlock/HeaderVisible");
  public static final PropertyDef PROPERTY_FOOTER_VISIBLE = new PropertyDef("IRSReportBlock/FooterVisible");
}
