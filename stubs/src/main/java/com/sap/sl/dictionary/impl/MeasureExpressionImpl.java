// Stand-in for the semantic layer's measure expression of a data provider: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.AggregationFunction;
import com.sap.sl.dictionary.AttributeExpression;
import com.sap.sl.dictionary.MeasureExpression;
import org.eclipse.emf.common.util.EList;

public class MeasureExpressionImpl extends DictionaryExpressionImpl implements MeasureExpression {

    public MeasureExpressionImpl() {
        super(SlModel.DICTIONARY_MEASURE_EXPRESSION);
    }

    public AggregationFunction getAggregationFunction() {
        return (AggregationFunction) get("aggregationFunction");
    }

    public void setAggregationFunction(AggregationFunction value) {
        set("aggregationFunction", value);
    }

    @SuppressWarnings("unchecked")
    public EList<AttributeExpression> getAttributes() {
        return (EList<AttributeExpression>) get("attributes");
    }

    public boolean isDecimal() {
        return (Boolean) get("decimal");
    }

    public void setDecimal(boolean value) {
        set("decimal", value);
    }
}
