package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.rebean.wi.model.reportspec.MovableList;

/**
 * 
 * A {@link ISliceNDiceZone} correspond to one of the main part of the
 * {@link ISliceNDice}. It exposes the elements, sorts, breaks and
 * calculations of this zone as {@link MovableList}s.
 * 
 */
public interface ISliceNDiceZone {

	/**
	 * 
	 * @return the {@link ISliceNDiceActionPlan} that this zone has.
	 */
	public ISliceNDiceActionPlan getPlan();

	/**
	 * 
	 * @return the type of this {@link ISliceNDiceZone} value.
	 */
	public SliceNDiceZoneType getType();

	/**
	 * @return the {@link MovableList} corresponding to this zone.
	 */
	public MovableList<ISliceNDiceElement> getElements();

	/**
	 * @return the {@link MovableList} of {@link ISliceNDiceSort} corresponding
	 *         to this zone.
	 */
	public MovableList<ISliceNDiceSort> getSortElements();

	/**
	 * @return the {@link MovableList} of {@link IBreakElement} corresponding to
	 *         this zone.
	 */
	public MovableList<IBreakElement> getBreakElements();

	/**
	 * @return the {@link MovableList} of {@link ICalculationElement}
	 *         corresponding to this zone.
	 */
	public MovableList<ICalculationElement> getCalculationElements();

}
