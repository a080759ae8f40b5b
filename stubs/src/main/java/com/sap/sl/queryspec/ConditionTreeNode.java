// Stand-in for the semantic layer's node of a query condition tree.
package com.sap.sl.queryspec;

import org.eclipse.emf.common.util.EList;

public interface ConditionTreeNode extends QueryObject {
    EList<ConditionTreeNode> getChildren();
    Condition getCondition();
    void setCondition(Condition value);
}
