package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;

import java.util.Set;

/**
 * A slice'n'dice is a logical way of representing a {@link IRSReportBlock}.
 * 
 */
public interface ISliceNDice {

	/**
	 * Return the {@link ISliceNDiceActionPlan} instance for this slice'n'dice.
	 * 
	 * @return the {@link ISliceNDiceActionPlan} instance to manipulate it.
	 */
	public ISliceNDiceActionPlan getPlan();

	/**
	 * Each returned type is a key that getZone accepts. Which zones are present is decided by the
	 * implementation, not by this interface.
	 */
	public Set<SliceNDiceZoneType> getZoneTypes();

	/**
	 * 
	 * @return the {@link ISliceNDiceZone} contains at the given
	 *         {@link SliceNDiceZoneType} value
	 */
	public ISliceNDiceZone getZone(SliceNDiceZoneType id);

	/**
	 * 
	 * @return the {@link SliceNDiceType} of this slice'n'dice
	 */
	public SliceNDiceType getType();

	/**
	 * 
	 * @return the {@link IVisualizationType} of this slice'n'dice
	 */
	public IVisualizationType getVisualizationType();
}
