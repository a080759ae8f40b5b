// Stand-in for the semantic layer's factory of member selection set expressions.
package com.sap.sl.queryspec.util.factories;

import com.sap.sl.queryspec.LevelSetExpression;
import com.sap.sl.queryspec.MemberSetExpression;
import com.sap.sl.queryspec.impl.LevelSetExpressionImpl;
import com.sap.sl.queryspec.impl.MemberSetExpressionImpl;

public final class SetExpressionFactory {

    private SetExpressionFactory() {
    }

    /** The members of the level. */
    public static LevelSetExpression createLevelMembers(String levelIdentifier) {
        LevelSetExpression expression = new LevelSetExpressionImpl();
        expression.setLevelIdentifier(levelIdentifier);
        return expression;
    }

    /** All the members of the hierarchy. */
    public static MemberSetExpression createHierarchyMembers() {
        MemberSetExpression expression = new MemberSetExpressionImpl();
        expression.setHierarchyMembers(true);
        return expression;
    }
}
