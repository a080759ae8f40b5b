// Stand-in for the semantic layer's level expression of a data provider: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.LevelExpression;

public class LevelExpressionImpl extends DictionaryExpressionImpl implements LevelExpression {

    public LevelExpressionImpl() {
        super(SlModel.DICTIONARY_LEVEL_EXPRESSION);
    }
}
