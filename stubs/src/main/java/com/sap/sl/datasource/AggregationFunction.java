// Stand-in for the semantic layer's aggregation function of a measure.
package com.sap.sl.datasource;

public enum AggregationFunction {
    NONE
}
