// Stand-in for the semantic layer's attribute expression of a data provider: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.AttributeExpression;

public class AttributeExpressionImpl extends DictionaryExpressionImpl implements AttributeExpression {

    public AttributeExpressionImpl() {
        super(SlModel.DICTIONARY_ATTRIBUTE_EXPRESSION);
    }
}
