package com.torvevia.rebean.wi.model.reportspec.visualization;

import java.util.Iterator;

/**
 * Interface defining access methods on a Map containing colors (ColorAssignmentMap)
 * or any other type of assignements
 * 
 *
 */
public interface IStyleAssignmentMap<T> {

	/**
	 * This method is used to determine if this map contains the Style that is 
	 * associated with the passed in IVisualizationDataContext.
	 * 
	 * @param context the IVisualizationDataContext in which the datapoint position is present.
	 * @return boolean True if the IVisualizationDataContext is present in this map otherwise false
	 */
	boolean hasStyleAssignment(IVisualizationDataContext context);
    
	/**
	 * This method is used to retrieve the Style associated to a given IVisualizationDataContext
	 * 
	 * @param context the IVisualizationDataContext within which the datapoint position is present.
	 * @return T the style of type T
	 */
	T getStyleAssignment(IVisualizationDataContext context);
    	
	/**
	 * Add a new Style value to the map, according to a given IVisualizationDataContext.
	 * 
	 * @param context the IVisualizationDataContext within which the datapoint position is present.
	 * @param value a value of type T that can be assigned to a data point options (item colors, item style, etc).
	 */
	void setStyleAssignment(IVisualizationDataContext context, T value);
    
	/**
	 * This method removes a Style value from the map according to a given IVisualizationDataContext.
	 * 
	 * @param context the IVisualizationDataContext within which the datapoint position is present.
	 */
	void removeStyleAssignment(IVisualizationDataContext context);
	
	/**
	 * This method removes all the style assignments.
	 * 
	 */
	void clearStyleAssignment();

	/**
	 * Sets the style assignments from a complete map.
	 * 
	 * @param styleAssignmentMap the map to set.
	 */
	void setStyleAssignments(IStyleAssignmentMap<T> styleAssignmentMap);

	/**
	 * This method is used to get all the keys
	 * 
	 * @return Iterator<IVisualizationDataContext> An iterator of the keys
	 */
	Iterator<IVisualizationDataContext> getIterator();
	  
    
}
