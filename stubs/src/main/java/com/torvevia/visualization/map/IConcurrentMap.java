// Stand-in for the maker's charting library: the style of each series of a chart: set by hand (manual) or given by the chart
// (automatic, e.g. the palette colour of the series).
package com.torvevia.visualization.map;

import com.torvevia.visualization.dataexchange.DataContext;

import java.util.Iterator;

public interface IConcurrentMap<S> {

    /** The series styled by hand, in the order they were set. */
    Iterator<DataContext> manualKeysIterator();

    boolean hasManualElement(DataContext dc);

    /** The style set by hand, else the automatic one (may be null). */
    S getElement(DataContext dc);

    void setElement(DataContext dc, S element);

    void removeElement(DataContext dc);
}
