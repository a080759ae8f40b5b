// Stand-in for the maker's charting library: a data point or series of a chart: dimension members and measures. Equal contexts have
// the same parts in the same order.
package com.torvevia.visualization.dataexchange;

import java.io.Serializable;
import java.util.Arrays;

public final class DataContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private final DimensionLabelsContext[] dimensions;
    private final MeasureValuesContext[] measures;

    public DataContext(DimensionLabelsContext[] dimensions, MeasureValuesContext[] measures) {
        this.dimensions = dimensions == null ? new DimensionLabelsContext[0] : dimensions.clone();
        this.measures = measures == null ? new MeasureValuesContext[0] : measures.clone();
    }

    public DimensionLabelsContext[] getDimensionLabelsContexts() {
        return dimensions.clone();
    }

    public MeasureValuesContext[] getMeasureValuesContexts() {
        return measures.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataContext && Arrays.equals(dimensions, ((DataContext) o).dimensions)
                && Arrays.equals(measures, ((DataContext) o).measures);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(dimensions) * 31 + Arrays.hashCode(measures);
    }
}
