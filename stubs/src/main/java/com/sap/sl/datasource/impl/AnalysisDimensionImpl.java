// Stand-in for the semantic layer's analysis dimension of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.AnalysisDimension;
import com.sap.sl.datasource.AnalysisDimensionType;

public class AnalysisDimensionImpl extends BusinessLayerItemImpl implements AnalysisDimension {

    public AnalysisDimensionImpl() {
        super(SlModel.DATASOURCE_ANALYSIS_DIMENSION);
    }

    public AnalysisDimensionType getType() {
        return (AnalysisDimensionType) get("type");
    }

    public void setType(AnalysisDimensionType value) {
        set("type", value);
    }
}
