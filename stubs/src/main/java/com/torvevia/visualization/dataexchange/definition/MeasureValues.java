// Stand-in for the maker's charting library: the values of a measure.
package com.torvevia.visualization.dataexchange.definition;

public class MeasureValues extends DataContainer {

    private static final long serialVersionUID = 1L;

    public MeasureValues(String id) {
        super(id);
    }
}
