package com.torvevia.rebean.wi.model.reportspec;

/**
 * This interface represents a RowColumnSetting element.
 */
public interface IRowColumnSetting extends IReportSpecElement, IExportable,
		com.torvevia.rebean.common.model.Cloneable {

	/**
	 * @return the containing element
	 */
	public IRSLayoutContainer getContainer();

	/**
	 * @return get the size of the row or column
	 */
	public int getSize();

	/**
	 * Set the size of this row or column
	 * 
	 * @param value
	 */
	public void setSize(int value);

	/**
	 * @return get the autofit state of the row or column
	 */
	public boolean isAutofit();

	/**
	 * Set the Autofit state for this row or columnSetting
	 * 
	 * @param value
	 */
	public void setAutofit(boolean value);

	/**
	 * @return get the hide state of the row or column
	 */
	public boolean isHide();

	/**
	 * Set the Hide state for this row or column
	 * 
	 * @param value
	 */
	public void setHide(boolean value);

	/**
	 * @return get the start padding of the row or column
	 */
	public int getStartPadding();

	/**
	 * Set the start padding for this row or column
	 * 
	 * @param value
	 */
	public void setStartPadding(int value);

	/**
	 * @return get the end padding of the row or column
	 */
	public int getEndPadding();

	/**
	 * Set the end padding for this row or column
	 * 
	 * @param value
	 */
	public void setEndPadding(int value);

	/**
	 * @return get the one page state of the row or column
	 */
	public boolean isOnePage();

	/**
	 * Set the OnePage state for this row or column
	 * 
	 * @param value
	 */
	public void setOnePage(boolean value);

	/**
	 * @return get the new page state of the row or column
	 */
	public boolean isNewPage();

	/**
	 * Set the NewPage state for this row or column
	 * 
	 * @param value
	 */
	public void setNewPage(boolean value);

	/**
	 * @return get the class tag state of the row or column
	 */
	public String getClassTag();

	/**
	 * Set the class tag value for this row or column
	 * 
	 * @param value
	 */
	public void setClassTag(String value);
}
