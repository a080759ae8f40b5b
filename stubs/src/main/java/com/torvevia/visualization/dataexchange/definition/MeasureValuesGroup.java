// Stand-in for the maker's charting library: a group of measures shown together (e.g. on one value axis).
package com.torvevia.visualization.dataexchange.definition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeasureValuesGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<MeasureValues> values = new ArrayList<MeasureValues>();

    public void addMeasureValues(MeasureValues mv) {
        values.add(mv);
    }

    public boolean removeMeasureValues(MeasureValues mv) {
        return values.remove(mv);
    }

    public MeasureValues[] getMeasureValuesList() {
        return values.toArray(new MeasureValues[values.size()]);
    }
}
