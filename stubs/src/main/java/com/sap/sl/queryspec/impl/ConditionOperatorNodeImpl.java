// Stand-in for the semantic layer's operator node (AND/OR) of a query condition tree: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.ConditionOperatorNode;
import com.sap.sl.queryspec.LogicalOperator;

public class ConditionOperatorNodeImpl extends ConditionTreeNodeImpl implements ConditionOperatorNode {

    public ConditionOperatorNodeImpl() {
        super(SlModel.QUERYSPEC_CONDITION_OPERATOR_NODE);
    }

    public LogicalOperator getLogicalOperator() {
        return (LogicalOperator) get("logicalOperator");
    }

    public void setLogicalOperator(LogicalOperator value) {
        set("logicalOperator", value);
    }
}
