// Stand-in for the semantic layer's data node of a query condition tree, holding one condition.
package com.sap.sl.queryspec;

public interface ConditionDataNode extends ConditionTreeNode {
}
