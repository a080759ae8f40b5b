// Stand-in for the maker's charting library: an analysis axis of a data set: the dimensions stacked on it and its sorts.
package com.torvevia.visualization.dataexchange.definition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnalysisAxis implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<DimensionLabels> dimensions = new ArrayList<DimensionLabels>();
    private final List<Object> sorts = new ArrayList<Object>();

    public void addDimensionLabels(DimensionLabels labels) {
        dimensions.add(labels);
    }

    public boolean removeDimensionLabels(DimensionLabels labels) {
        return dimensions.remove(labels);
    }

    public DimensionLabels[] getDimensionLabelsList() {
        return dimensions.toArray(new DimensionLabels[dimensions.size()]);
    }

    /** The axis sorts, in order (live list). */
    public List<Object> getSorts() {
        return sorts;
    }
}
