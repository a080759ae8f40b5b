// Stand-in for the semantic layer's dimension expression of a data provider: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.AttributeExpression;
import com.sap.sl.dictionary.DimensionExpression;
import com.sap.sl.dictionary.HierarchyExpression;
import org.eclipse.emf.common.util.EList;

public class DimensionExpressionImpl extends DictionaryExpressionImpl implements DimensionExpression {

    public DimensionExpressionImpl() {
        super(SlModel.DICTIONARY_DIMENSION_EXPRESSION);
    }

    @SuppressWarnings("unchecked")
    public EList<AttributeExpression> getAttributes() {
        return (EList<AttributeExpression>) get("attributes");
    }

    @SuppressWarnings("unchecked")
    public EList<HierarchyExpression> getHierarchies() {
        return (EList<HierarchyExpression>) get("hierarchies");
    }
}
