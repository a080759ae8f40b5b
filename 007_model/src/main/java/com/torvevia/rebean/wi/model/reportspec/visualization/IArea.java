package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.sdk.core.model.Identifiable;

import java.util.List;

/**
 * An area of a visualization, identified by a String ID and carrying a property bag. Areas nest
 * through getAreas, and each can be hidden or be mandatory to fill.
 */
public interface IArea extends Identifiable<String>, IPropertyBagOwner
{
	/**
	 * The subareas of this area.
	 * @return the sub-areas of this area.
	 */
	List<IArea> getAreas();

	/**
	 * Tells wether the Area is marked as visible for rendering purpose.
	 * @return true if the Area is visible to the user.
	 */
	boolean isVisible();

	/**
	 * Sets the area as visible for rendering purpose. 
	 * @param visible Set it to true if the area should be visible by the user, if not his area shall be hidden when rendered.
	 */
	void setVisible(boolean visible);

	/**
	 * Retrieves if the current area must be defined from the chart specification.
	 * @return true if the role area, expressed by this IArea, must be fulfilled.
	 */
	boolean isMandatory();
	
	/**
	 * the name of the Area. Is used for display purpose.
	 * 
	 * @return the name of the area.
	 */
	String getName();
}
