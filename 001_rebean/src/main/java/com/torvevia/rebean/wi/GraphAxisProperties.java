package com.torvevia.rebean.wi;

/**
 * Defines axis properties of a graph report part.
 */
public interface GraphAxisProperties {

    /**
     * Gets whether the axis is a normal linear (numerical) scale or 
     * a custom scale using xml values.
     *
     * @return <b>true</b> if there is a numeric axis; otherwise,
    		<b>false</b>.
     */
    public boolean isNumeric();

    /**
     * Gets whether this axis is a logarithmic or linear.
     *
     * @return <b>true</b> if it is a logarithmic axis; otherwise, <b>
    		false</b> for a linear axis.
     */
    public boolean isLogarithmic();

    /**
     * Sets whether this axis is logarithmic or linear.
     *
     * @param
    		on set to <b>true</b> if it is a logarithmic axis; otherwise, set it to
    		<b>false</b> for a linear axis.
     */
    public void setLogarithmic(boolean on);

    /**
     * Returns "true" if the minimum value of the axis is defined.
     *
     * @return "true" if the minimum value of the axis is defined
     */
    public boolean hasMinValue();

    /**
     * Sets whether this axis has a minimum value specified for its scale.
     *
     * @param on set to <b>true</b> if this axis has a specified minimum value
     */
    public void hasMinValue(boolean on);

    /**
     * Returns the minimum value of the defined axis.
     *
     * @return the minimum value of the defined axis
     */
    public int getMinValue();

    /**
     * Gets the minimum value of the graph axis.
     *
     * @return The minimum value of the graph axis.
     */
    public double getMinValueGraph();

    /**
     * Sets the minimum value of the defined axis.
     *
     * @param min - the minimum value of the defined axis.
     */
    public void setMinValue(int min);

    /**
     * Sets the minimum value of the graph axis.
     *
     * @param min - the minimum value of the defined axis.
     */
    public void setMinValueGraph(double min);

    /**
     * Returns "true" if the maximum value of the axis is defined.
     *
     * @return "true" if the maximum value of the axis is defined
     */
    public boolean hasMaxValue();

    /**
     * Sets whether this axis has a maximum value specified for its scale.
     *
     * @param on set to <b>true</b> if this axis has a specified maximum value
     */
    public void hasMaxValue(boolean on);

    /**
     * Gets the maximum value of the axis.
     *
     * @return The maximum value of the axis.
     */
    public int getMaxValue();

    /**
     * Gets the maximum value of the graph axis.
     *
     * @return The maximum value of the graph axis.
     */
    public double getMaxValueGraph();
   
    /**
     * Sets the maximum value of the defined axis.
     *
     * @param max - the maximum value of the defined axis.
     */
     void setMaxValue(int max);

    /**
     * Sets the maximum value of the graph axis.
     *
     * @param max The maximum value of the graph axis.
     */
    public void setMaxValueGraph(double max);


    /**
     * Gets the axis label.
     *
     * @return The axis label. Null if the axis has no label.
     */
    public GraphTitle getLabel();

    /**
     * Gets the graph values of the axis.
     *
     * @return The graph values of the axis. Null if the axis has no values.
     */
    public GraphAxisValues getValues();

    /**
     * Gets the graph grid of the axis.
     *
     * @return The graph grid of the axis.
     */
    public GraphGrid getGrid();

    /**
     * Gets the axis value marker frequency.
     *
     * @return The axis value marker frequency.
     */
    public int getMarkerFrequency();

    /**
     * Sets the axis value marker frequency.
     *
     * @param frequency - the axis value marker frequency.
     */
    public void setMarkerFrequency(int frequency);

    /**
	 * Gets the format of an axis number values according to the desired layer (rows, columns,
	 * sections), defined by the argument formatLevel.
	 *<p>
	 *Axis number values are formated at these levels:
	 *	 
	 * - For vertical Layer (left and right) -> Data & Series
	 * - For horizontal Layer (over and under) -> Data & Series & Category
	 *
	 * @param formatLevel the level where the format is required.
	 * If custom format is not found in formatting layer, this method's retrieve the
     * new format applied but not validated on the layer, if exists and is not 'auto'.
     * 
	 * @return format as custom format.
	 */
    public FormatNumber getFormatNumber(int formatLevel);

    /**
     * Sets the format of an axis number values according to the desired layer (rows, columns,
     * sections), defined by the argument formatLevel.
     * <p>
     * Axis number values are formated at these levels:
     *   
     * - For vertical Layer (left and right) -> Data & Series
     * - For horizontal Layer (over and under) -> Data & Series & Category
     *
     * @param formatLevel the level where the format is required.
     * @param format the format number to set.
     */
    public void setFormatNumber(int formatLevel, FormatNumber format);
        
    /**
     * Return an optimized version of getFormatNumber. 
     * 
     * @return true if the new format is not applied, false else.
     */
    public boolean isCustomFormula(int formatLevel);
    
    
    /**
     * Reports whether the axis scale is automatic. It is a separate flag from hasMinValue and
     * hasMaxValue, and nothing in this interface links them.
     */
    public boolean isAutoScale();
    
    public void setAutoScale(boolean autoScale);
    
}
