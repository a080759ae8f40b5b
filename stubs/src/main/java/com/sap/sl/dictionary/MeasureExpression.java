// Stand-in for the semantic layer's measure expression of a data provider.
package com.sap.sl.dictionary;

import com.sap.sl.datasource.AggregationFunction;
import org.eclipse.emf.common.util.EList;

public interface MeasureExpression extends DPExpression {
    AggregationFunction getAggregationFunction();
    void setAggregationFunction(AggregationFunction value);
    EList<AttributeExpression> getAttributes();
    boolean isDecimal();
    void setDecimal(boolean value);
}
