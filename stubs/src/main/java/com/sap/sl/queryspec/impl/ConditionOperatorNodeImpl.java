// Stand-in for the semantic layer's operator node (AND/OR) of a query condition tree: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.Condition;
import com.sap.sl.queryspec.ConditionOperatorNode;
import com.sap.sl.queryspec.ConditionTreeNode;
import com.sap.sl.queryspec.LogicalOperator;
import org.eclipse.emf.common.util.EList;

public class ConditionOperatorNodeImpl extends SlEObject implements ConditionOperatorNode {

    public ConditionOperatorNodeImpl() {
        super(SlModel.QUERYSPEC_CONDITION_OPERATOR_NODE);
    }

    @SuppressWarnings("unchecked")
    public EList<ConditionTreeNode> getChildren() {
        return (EList<ConditionTreeNode>) get("children");
    }

    public Condition getCondition() {
        return (Condition) get("condition");
    }

    public void setCondition(Condition value) {
        set("condition", value);
    }

    public LogicalOperator getLogicalOperator() {
        return (LogicalOperator) get("logicalOperator");
    }

    public void setLogicalOperator(LogicalOperator value) {
        set("logicalOperator", value);
    }
}
