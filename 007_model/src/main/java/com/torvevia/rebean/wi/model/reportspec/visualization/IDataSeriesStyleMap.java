package com.torvevia.rebean.wi.model.reportspec.visualization;

/**
 * Interface defining access methods on a Map containing IDataSeriesStyles
 * 
 *
 */
public interface IDataSeriesStyleMap<T> {

	/**
	 * This method is used to determine if this map contains the IDataSeriesStyle
	 * that is associated with the passed in IVisualizationDataContext.
	 * 
	 * @param context the IVisualizationDataContext in which the datapoint position is present.
	 * @return boolean True if the IVisualizationDataContext is present in this map otherwise false
	 */
	boolean hasDataSeriesStyle(IVisualizationDataContext context);
    
	/**
	 * This method is used to retrieve the DataSeries Style associated to a given IVisualizationDataContext
	 * 
	 * @param context the IVisualizationDataContext within which the datapoint position is present.
	 * @return T the IDataSeriesStyles.
	 */
	T getDataSeriesStyle(IVisualizationDataContext context);
    	
	/**
	 * Add a DataSeries Style to the map, according to a given IVisualizationDataContext.
	 * 
	 * @param context The context within which the datapoint position is present
	 * @param dataSeriesStyles The data series style to be set
	 */
	void setDataSeriesStyle(IVisualizationDataContext context, T dataSeriesStyles);
    
	/**
	 * This method removes a DataSeries Style from the map according to a given IVisualizationDataContext.
	 * 
	 * @param context the IVisualizationDataContext within which the datapoint position is present.
	 */
	void removeDataSeriesStyle(IVisualizationDataContext context);
}
