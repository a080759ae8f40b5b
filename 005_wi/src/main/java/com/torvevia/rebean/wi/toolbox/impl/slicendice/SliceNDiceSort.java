package com.torvevia.rebean.wi.toolbox.impl.slicendice;

import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceSort;
import com.torvevia.sdk.core.contract.Check;

/**
 * Sort implementation.
 */
public class SliceNDiceSort implements ISliceNDiceSort {

    /**
     * Sort logic.
     */
    private IAxisSort sort;

    /**
     * Creates sort from a copy of the given sort.
     * @param sort sort
     */
    public SliceNDiceSort(IAxisSort sort) {

        // Works on a copy so the caller's sort is left untouched. The check requires that the copy
        // is not attached to an axis.
        this.sort = (IAxisSort) sort.clone();
        Check.isTrue(this.sort.getAxis() == null, "sort.clone()");
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public IAxisSort getSort() {
        return sort;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public void setSort(IAxisSort sort) {
        // Stores the given sort as is, with no copy and no axis check.
        this.sort = sort;
    }
}
