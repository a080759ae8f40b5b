// Stand-in for the maker's charting library: one data-series style setting; its value is an int, a boolean or a colour text.
package com.torvevia.visualization.graphic;

import java.io.Serializable;

public abstract class VisuStyle implements Serializable {

    private static final long serialVersionUID = 1L;

    private final VisuStyleType type;
    private final Object value;

    protected VisuStyle(VisuStyleType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public VisuStyleType getStyleType() {
        return type;
    }

    protected Object value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && String.valueOf(value).equals(String.valueOf(((VisuStyle) o).value));
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + String.valueOf(value).hashCode();
    }

    @Override
    public String toString() {
        return type.name() + "=" + value;
    }
}
