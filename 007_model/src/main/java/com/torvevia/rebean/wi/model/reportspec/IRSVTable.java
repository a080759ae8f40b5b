/*
 * Declares a single-axis table block that adds flags for showing rows with empty, zero or zero-sum
 * measures, for freezing the horizontal header, and a frozen column number. Each of these has a
 * PropertyDef key declared here.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;

public interface IRSVTable extends IRSSimpleTable {
	/**
	 * These three row-filter keys and FreezeHorizontalHeader use unprefixed names, identical to
	 * the strings in IRSXTable. The column-freeze key alone carries the IRSVTable/ prefix.
	 */
	public static final PropertyDef PROPERTY_SHOW_ROWS_WITH_EMPTY_MEASURE = new PropertyDef("ShowRowsWithEmptyMeasureValues");
	public static final PropertyDef PROPERTY_SHOW_ROWS_WITH_MEASURES_EQUAL_TO_ZERO = new PropertyDef("ShowRowsWithMeasuresEqualToZero");
	public static final PropertyDef PROPERTY_SHOW_ROWS_WITH_SUM_OF_MEASURES_EQUAL_TO_ZERO = new PropertyDef("ShowRowsWithSumOfMeasuresEqualToZero");
	public static final PropertyDef PROPERTY_FREEZE_HORIZONTAL_HEADER = new PropertyDef("FreezeHorizontalHeader");
	public static final PropertyDef PROPERTY_FREEZE_COLUMN_NUMBER = new PropertyDef("IRSVTable/FreezeColumnNumber");

	/**
	 * Deprecated accessors that read or replace the header or footer element belonging to a given
	 * break.
	 */
	@Deprecated
	public IRSReportElement getHeader(IGenericBreak header);

	@Deprecated
	public void setHeader(IGenericBreak header, IRSReportElement element);

	@Deprecated
	public IRSReportElement getFooter(IGenericBreak footer);

	@Deprecated
	public void setFooter(IGenericBreak footer, IRSReportElement element);

	/**
	 * @return the showRowsWithEmptyMeasureValues
	 */
	public boolean isShowRowsWithEmptyMeasureValues();

	/**
	 * @param showRowsWithEmptyMeasureValues
	 *            the showRowsWithEmptyMeasureValues to set
	 */
	public void setShowRowsWithEmptyMeasureValues(boolean showRowsWithEmptyMeasureValues);

	public boolean isShowRowsWithMeasuresEqualToZero();

	public void setShowRowsWithMeasuresEqualToZero(boolean showRowsWithMeasuresEqualToZero);

	public boolean isShowRowsWithSumOfMeasuresEqualToZero();

	public void setShowRowsWithSumOfMeasuresEqualToZero(boolean showRowsWithSumOfMeasuresEqualToZero);

	public boolean isFreezeHorizontalHeader();

	public void setFreezeHorizontalHeader(boolean freezeHeader);

	/**
	 * An int column number, unlike the boolean header freeze above.
	 */
	public int getFreezeColumnNumber();

	public void setFreezeColumnNumber(int columnNumber);
}
