// Stand-in for the semantic layer's analysis dimension of a data source.
package com.sap.sl.datasource;

public interface AnalysisDimension extends BusinessLayerItem {
    AnalysisDimensionType getType();
    void setType(AnalysisDimensionType value);
}
