package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

import java.util.List;

/**
 * Describes the status of a visualization and its feeds
 * 
 */
public interface IVisualizationStatus {

    /**
     * The global status of the  Visualization
     * @return the status of the visualization
     * 
     */
    Status getVisualizationStatus();

    /**
     * The state of the feed described by the input feed.<br />
     * The feed must exist within the visualization given to the Status.
     * @param feed the input feed
     * @return the status of this feed.
     * 
     */
    Status getFeedStatus(IFeed feed);


    /**
     * Return the list of unused Expressions in this visualization.
     * @return The list of free Expressions
     */
    List<IFormulaExpression> getUnusedExpressions();

    /**
     * the feed accepting the MeasuresNames as an object.
     * @return the feed with the measures names, ie the feed having the acceptMeasuresNames property to true.
     * @deprecated
    */
    @Deprecated
    IFeed getFeedWithMeasureNamesAsDimension();

    /**
     * The status of the Visualization
     */
    static enum Status {
    	/**
    	 * The visualization is considered fulfilled, i.e the minimum required expressions are here.
    	 */
    	FULLY_SPECIFIED,
    	/**
    	 * The visualization can be used.
    	 */
    	USABLE,
        /**
         * The visualization is not fulfilled: some expressions are missing to achieve the 
         * minimum number of expressions required
         */
    	ERROR;
    }
}
