/*
 * Declares a two-axis table block with rows and columns. It covers visibility of its left and top
 * headers and its bottom and right footers, independent row and column filters for empty, zero and
 * zero-sum measures, freezing of both headers, and an object-name flag. Each boolean pair has a
 * matching PropertyDef key declared here, and legacy info can be read or removed.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;

public interface IRSXTable extends IRSReportBlock, IReportSpecInstanciable {

	/**
	 * The four header and footer visibility keys use the IRSXTable/ prefix, as does
	 * ShowObjectName.
	 */
	public static final PropertyDef PROPERTY_LEFT_HEADER_VISIBLE = new PropertyDef("IRSXTable/LeftHeaderVisible");
	public static final PropertyDef PROPERTY_TOP_HEADER_VISIBLE = new PropertyDef("IRSXTable/TopHeaderVisible");
	public static final PropertyDef PROPERTY_BOTTOM_FOOTER_VISIBLE = new PropertyDef("IRSXTable/BottomFooterVisible");
	public static final PropertyDef PROPERTY_RIGHT_FOOTER_VISIBLE = new PropertyDef("IRSXTable/RightFooterVisible");
	/**
	 * The row keys and FreezeHorizontalHeader reuse exactly the strings declared in IRSVTable. The
	 * column keys have no counterpart there.
	 */
	public static final PropertyDef PROPERTY_SHOW_ROWS_WITH_EMPTY_MEASURE = new PropertyDef("ShowRowsWithEmptyMeasureValues");
	public static final PropertyDef PROPERTY_SHOW_COLUMNS_WITH_EMPTY_MEASURE = new PropertyDef("ShowColumnsWithEmptyMeasureValues");
	public static final PropertyDef PROPERTY_SHOW_ROWS_WITH_MEASURES_EQUAL_TO_ZERO = new PropertyDef("ShowRowsWithMeasuresEqualToZero");
	public static final PropertyDef PROPERTY_SHOW_ROWS_WITH_SUM_OF_MEASURES_EQUAL_TO_ZERO = new PropertyDef("ShowRowsWithSumOfMeasuresEqualToZero");
	public static final PropertyDef PROPERTY_SHOW_COLUMNS_WITH_MEASURES_EQUAL_TO_ZERO = new PropertyDef("ShowColumnsWithMeasuresEqualToZero");
	public static final PropertyDef PROPERTY_SHOW_COLUMNS_WITH_SUM_OF_MEASURES_EQUAL_TO_ZERO = new PropertyDef("ShowColumnsWithSumOfMeasuresEqualToZero");
	public static final PropertyDef PROPERTY_SHOW_OBJECT_NAME = new PropertyDef("IRSXTable/ShowObjectName");
	public static final PropertyDef PROPERTY_FREEZE_HORIZONTAL_HEADER = new PropertyDef("FreezeHorizontalHeader");
	/**
	 * Vertical freezing exists only here; IRSVTable instead offers horizontal freezing plus a
	 * frozen column number.
	 */
	public static final PropertyDef PROPERTY_FREEZE_VERTICAL_HEADER = new PropertyDef("FreezeVerticalHeader");

	/**
	 * Row and column filters are separate flags, so hiding empty rows leaves empty columns as they
	 * are unless the column flag is also set.
	 */
	public boolean isShowRowsWithEmptyMeasureValues();

	public void setShowRowsWithEmptyMeasureValues(boolean show);

	public boolean isShowColumnsWithEmptyMeasureValues();

	public void setShowColumnsWithEmptyMeasureValues(boolean show);

	public boolean isShowColumnsWithMeasuresEqualToZero();

	public void setShowColumnsWithMeasuresEqualToZero(boolean show);

	public boolean isShowColumnsWithSumOfMeasuresEqualToZero();

	public void setShowColumnsWithSumOfMeasuresEqualToZero(boolean show);

	public boolean isShowRowsWithMeasuresEqualToZero();

	public void setShowRowsWithMeasuresEqualToZero(boolean show);

	public boolean isShowRowsWithSumOfMeasuresEqualToZero();

	public void setShowRowsWithSumOfMeasuresEqualToZero(boolean show);

	public boolean isFreezeHorizontalHeader();

	public void setFreezeHorizontalHeader(boolean freeze);

	public boolean isFreezeVerticalHeader();

	public void setFreezeVerticalHeader(boolean freeze);

	/**
	 * Paired with removeLegacyInfo, which drops this legacy data from the table.
	 */
	public XTableLegacyInfo getLegacyInfo();

	public void removeLegacyInfo();

	public boolean isShowObjectName();

	public void setShowObjectName(boolean show);
}
