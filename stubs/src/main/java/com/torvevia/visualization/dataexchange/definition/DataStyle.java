// Stand-in for the maker's charting library: the style properties of one data container.
package com.torvevia.visualization.dataexchange.definition;

import com.torvevia.visualization.graphic.IProperty;

import java.io.Serializable;

public class DataStyle implements Serializable {

    private static final long serialVersionUID = 1L;

    private final IProperty[] properties;

    public DataStyle(IProperty[] properties) {
        this.properties = properties.clone();
    }

    public IProperty[] getProperties() {
        return properties.clone();
    }
}
