// Stand-in for the semantic layer's operator node (AND/OR) of a query condition tree.
package com.sap.sl.queryspec;

public interface ConditionOperatorNode extends ConditionTreeNode {
    LogicalOperator getLogicalOperator();
    void setLogicalOperator(LogicalOperator value);
}
