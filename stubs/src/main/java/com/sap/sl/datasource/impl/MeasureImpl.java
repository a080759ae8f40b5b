// Stand-in for the semantic layer's measure of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.Measure;

public class MeasureImpl extends BusinessObjectImpl implements Measure {

    public MeasureImpl() {
        super(SlModel.DATASOURCE_MEASURE);
    }
}
