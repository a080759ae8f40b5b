package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.rebean.wi.model.reportspec.IAxisSort;

/**
 * 
 * A sort element is used into the {@link MovableList} of the
 * {@link ISliceNDiceZone} to describe/manipulate an {@link IAxisSort}.
 * 
 */
public interface ISliceNDiceSort {
	public IAxisSort getSort();

	/**
	 * Replaces the wrapped sort; getSort returns the given value afterwards.
	 */
	public void setSort(IAxisSort sort);
}
