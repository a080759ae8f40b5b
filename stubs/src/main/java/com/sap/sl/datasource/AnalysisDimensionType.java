// Stand-in for the semantic layer's type of an analysis dimension.
package com.sap.sl.datasource;

public enum AnalysisDimensionType {
    TIME
}
