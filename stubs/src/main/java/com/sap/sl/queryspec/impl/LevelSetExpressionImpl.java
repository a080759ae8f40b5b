// Stand-in for the semantic layer's set expression on the members of a level: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.LevelSetExpression;

public class LevelSetExpressionImpl extends SlEObject implements LevelSetExpression {

    public LevelSetExpressionImpl() {
        super(SlModel.QUERYSPEC_LEVEL_SET_EXPRESSION);
    }

    public String getLevelIdentifier() {
        return (String) get("levelIdentifier");
    }

    public void setLevelIdentifier(String value) {
        set("levelIdentifier", value);
    }
}
