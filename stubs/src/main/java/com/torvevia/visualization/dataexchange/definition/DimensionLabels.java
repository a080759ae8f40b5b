// Stand-in for the maker's charting library: the labels of a dimension. MEASURENAMES_DIMENSION is the virtual dimension whose labels
// are the names of the measures.
package com.torvevia.visualization.dataexchange.definition;

public class DimensionLabels extends DataContainer {

    private static final long serialVersionUID = 1L;

    public static final DimensionLabels MEASURENAMES_DIMENSION = new DimensionLabels("MeasureNamesDimension");

    public DimensionLabels(String id) {
        super(id);
    }

    public boolean isMeasureNamesDimension() {
        return MEASURENAMES_DIMENSION.getId().equals(getId());
    }

    private Object readResolve() {
        return isMeasureNamesDimension() ? MEASURENAMES_DIMENSION : this;
    }
}
