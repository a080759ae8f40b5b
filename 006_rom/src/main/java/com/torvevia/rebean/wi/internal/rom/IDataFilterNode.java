/*
 * Inner filter tree node that combines its child components with a single
 * FilterCombinationOperator.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.wi.model.reportspec.FilterCombinationOperator;

public interface IDataFilterNode extends IDataFilterComponent {
    public FilterCombinationOperator getOperator();

    public void setOperator(final FilterCombinationOperator combinationOperator);
}
