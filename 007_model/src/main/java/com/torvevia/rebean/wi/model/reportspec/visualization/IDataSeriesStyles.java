package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.sdk.core.model.Instanciable;

/**
 * This interfaces describes the structure of a DataSeriesStyle (contained in 
 * DataSeriesStyleMap) containing all the attributes in a chart for the data 
 * label of a data point
 * 
 *
 */
public interface IDataSeriesStyles extends Instanciable {
	
	/**
	 * This method is used to determine whether a data label should be shown in a
	 * chart. 
	 * 
	 * @return boolean True if a data label should be shown otherwise false
	 */
	boolean isShowDataLabel();

    /**
	 * This method sets if the data label of a data point should be shown in a chart. 
	 * 
	 * @param show true if the data point should show a data label in the rendering
	 */
	void setShowDataLabel(boolean show);

	/**
	 * Defines data label position.
	 * 
	 * @return int the position of the data label
	 */
	int getLabelDataPosition();
	
	/**
	 * This method sets the position of the data label
	 * 
	 * @param value the position of the data label
	 */
	void setLabelDataPosition(int value);

	/**
	 * This method set the label data alignment.
	 * 
	 * @param value value describing the data alignment.
	 */
	void setLabelDataAlignment(int value);

	/**
	 * This method returns the label data alignment
	 * 
	 * @return int the label data alignment
	 */
	int getLabelDataAlignment();

	/**
	 * This method sets the label data layout.
	 * 
	 * @param value the label data layout
	 */
	void setLabelDataLayout(int value);

	/**
	 * This method returns the label data layout.
	 *
	 * @return int the label data layout
	 */
	int getLabelDataLayout();

	/**
	 * This method sets the line width used for value data of a data point.
	 * 
	 * @param value the data line width
	 */
	void setLineWidth(int value);

	/**
	 * This method returns the line width used for value data of a data point.
	 * 
	 * @return the data line width
	 */
	int getLineWidth();

	/**
	 * This method sets the line style for the data label.
	 * 
	 * @param value data label style
	 */
	void setLineStyle(int value);
	
	/**
	 * This method returns the line style for the data label.
	 * 
	 * @return the data label style
	 */
	int getLineStyle();

	/**
	 * This method sets the border color for the data label.
	 * 
	 * @param value the RGB color
	 */
	void setBorderColor(String value);
	
	/**
	 * This method returns the border color for the data label.
	 *	 
	 * @return the RGB color for the data label
	 */
	String getBorderColor();

	/**
	 * This method sets the border line width for the data label.
	 * 
	 * @param value the border line width for the data label
	 */
	void setBorderLineWidth(int value);
	
	/**
	 * This method return the Border line width for the data label.
	 * 
	 * @return The border line width for the data label.
	 */
	int getBorderLineWidth();

	/**
	 * This method sets the color of the look of the data value label for a data point.
	 * 
	 * @param value String with the RGB color of the value label
	 * @param syncWithDataPoint a boolean to establish if data label color is the same as the data point
	 */
	void setLabelDataColor(String value, boolean syncWithDataPoint);
	
	/**
	 * This method returns the color of the data value label look.
	 * 
     * @return String the color of the data value label look
     */
	String getLabelDataColor();
	
	/**
	 * This method returns if the label data color is synchronised with the color of the
	 * data point
	 * 
	 * @return boolean true if the label data color is synchronised with the color of the data point otherwise false
	 */
	boolean isLabelDataColorSameAsDataPoint();

}
