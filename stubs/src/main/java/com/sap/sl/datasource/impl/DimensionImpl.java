// Stand-in for the semantic layer's dimension of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.Dimension;

public class DimensionImpl extends BusinessObjectImpl implements Dimension {

    public DimensionImpl() {
        super(SlModel.DATASOURCE_DIMENSION);
    }
}
