// Stand-in for the semantic layer's hierarchy expression of a data provider: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.HierarchyExpression;
import com.sap.sl.dictionary.LevelExpression;
import org.eclipse.emf.common.util.EList;

public class HierarchyExpressionImpl extends DictionaryExpressionImpl implements HierarchyExpression {

    public HierarchyExpressionImpl() {
        super(SlModel.DICTIONARY_HIERARCHY_EXPRESSION);
    }

    @SuppressWarnings("unchecked")
    public EList<LevelExpression> getLevels() {
        return (EList<LevelExpression>) get("levels");
    }
}
