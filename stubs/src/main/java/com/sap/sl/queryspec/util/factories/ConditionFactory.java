// Stand-in for the semantic layer's factory of query conditions and condition tree nodes.
package com.sap.sl.queryspec.util.factories;

import com.sap.sl.queryspec.ComparisonCondition;
import com.sap.sl.queryspec.ConditionDataNode;
import com.sap.sl.queryspec.ConditionType;
import com.sap.sl.queryspec.impl.ComparisonConditionImpl;
import com.sap.sl.queryspec.impl.ConditionDataNodeImpl;

public final class ConditionFactory {

    private ConditionFactory() {
    }

    public static ConditionDataNode createConditionDataNode() {
        return new ConditionDataNodeImpl();
    }

    public static ComparisonCondition createComparisonCondition() {
        ComparisonCondition condition = new ComparisonConditionImpl();
        condition.setConditionType(ConditionType.COMPARISON);
        return condition;
    }
}
