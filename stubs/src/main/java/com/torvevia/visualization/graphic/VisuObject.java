// Stand-in for the maker's charting library: a constant chart value. Two values are equal when they are of the same class and have
// the same text form (getXmlValue).
package com.torvevia.visualization.graphic;

public abstract class VisuObject implements VisuObjectProxy {

    private static final long serialVersionUID = 1L;

    public VisuObjectProxyType getProxyType() {
        return VisuObjectProxyType.CONSTANT;
    }

    public abstract VisuObjectType getObjectType();

    /** The value's text form. */
    public abstract String getXmlValue();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((VisuObject) o).getXmlValue().equals(getXmlValue());
    }

    @Override
    public int hashCode() {
        return getXmlValue().hashCode();
    }

    @Override
    public String toString() {
        return getXmlValue();
    }
}
