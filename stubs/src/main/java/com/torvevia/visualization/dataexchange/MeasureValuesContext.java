// Stand-in for the maker's charting library: one measure (its value tells which, e.g. its name), as part of a data context.
package com.torvevia.visualization.dataexchange;

import com.torvevia.visualization.dataexchange.definition.MeasureValues;

import java.io.Serializable;

public final class MeasureValuesContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private final MeasureValues container;
    private final Object value;

    public MeasureValuesContext(MeasureValues container, Object value) {
        this.container = container;
        this.value = value;
    }

    public MeasureValues getMeasureValues() {
        return container;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MeasureValuesContext)) {
            return false;
        }
        MeasureValuesContext c = (MeasureValuesContext) o;
        return container.equals(c.container) && String.valueOf(value).equals(String.valueOf(c.value));
    }

    @Override
    public int hashCode() {
        return container.hashCode() * 31 + String.valueOf(value).hashCode();
    }
}
