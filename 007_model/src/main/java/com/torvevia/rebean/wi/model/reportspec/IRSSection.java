/*
 * Declares a section: a table with keys for its bag bottom padding, minimum height and expression,
 * plus a list of report elements used to hide the section.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;

import java.util.List;

public abstract interface IRSSection extends IRSTable, IReportSpecInstanciable
{
  public static final PropertyDef PROPERTY_SECTION_BAG_BOTTOM_PADDING = new PropertyDef("IRSSection/SectionBagBottomPadding");
  public static final PropertyDef PROPERTY_SECTION_BAG_MINIMUM_HEIGHT = new PropertyDef("IRSSection/SectionBagMinimumHeight");
  public static final PropertyDef PROPERTY_SECTION_EXPRESSION = new PropertyDef("IRSSection/Expression");

  public abstract List<IRSReportElement> getBlocksUsedToHideSection();
}
