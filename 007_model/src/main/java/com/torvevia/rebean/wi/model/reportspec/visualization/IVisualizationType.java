package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.sdk.core.model.Identifiable;

/**
 * Describes a visualization type by String ID, with a name, a description, and the category and
 * intention it belongs to, each given by both name and ID.
 */
public interface IVisualizationType extends Identifiable<String>{

	/**
	 * Get the name of the Visualization Type
	 * @return the name of the VisualizationType
	 */
	String getName();

	/**
	 * Get the description of the Visualization Type
	 * @return the Description
	 */
	String getDescription();
	
	/**
	 * Gets the Category of the Visualization Type.
	 * @return the category of this Visualization Type
	 */
	String getCategory();
	
	/**
	 * Gets the ID of the category of this VisualizationType.
	 * @return the CategoryID
	 */
	String getCategoryId();
	
	/**
	 * The intention that this VT belongs to.
	 * @return the intention name
	 */
	String getIntention();
	
	/**
	 * The ID of the intention that this VT belongs to.
	 * @return the intention ID
	 */
	String getIntentionId();

}
