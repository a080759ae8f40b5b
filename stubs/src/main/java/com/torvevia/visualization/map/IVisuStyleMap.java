// Stand-in for the maker's charting library: the data-series styles of a chart, by series.
package com.torvevia.visualization.map;

import com.torvevia.visualization.dataexchange.DataContext;

public interface IVisuStyleMap<S> {

    /** The styles of the series, or null. */
    S getVisuStyles(DataContext dc);

    void setVisuStyles(DataContext dc, S styles);
}
