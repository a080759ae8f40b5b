// Stand-in for the semantic layer's condition part of a query: the root of its condition tree.
package com.sap.sl.queryspec;

public interface BOReqConditionPart extends QueryObject {
    ConditionTreeNode getConditionTree();
    void setConditionTree(ConditionTreeNode value);
}
