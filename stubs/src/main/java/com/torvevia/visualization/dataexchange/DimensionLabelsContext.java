// Stand-in for the maker's charting library: one member of a dimension, as part of a data context.
package com.torvevia.visualization.dataexchange;

import com.torvevia.visualization.dataexchange.definition.DimensionLabels;

import java.io.Serializable;

public final class DimensionLabelsContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private final DimensionLabels container;
    private final Object value;

    public DimensionLabelsContext(DimensionLabels container, Object value) {
        this.container = container;
        this.value = value;
    }

    public DimensionLabels getDimensionLabels() {
        return container;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DimensionLabelsContext)) {
            return false;
        }
        DimensionLabelsContext c = (DimensionLabelsContext) o;
        return container.equals(c.container) && String.valueOf(value).equals(String.valueOf(c.value));
    }

    @Override
    public int hashCode() {
        return container.hashCode() * 31 + String.valueOf(value).hashCode();
    }
}
