// Stand-in for the semantic layer's data node of a query condition tree, holding one condition: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.Condition;
import com.sap.sl.queryspec.ConditionDataNode;
import com.sap.sl.queryspec.ConditionTreeNode;
import org.eclipse.emf.common.util.EList;

public class ConditionDataNodeImpl extends SlEObject implements ConditionDataNode {

    public ConditionDataNodeImpl() {
        super(SlModel.QUERYSPEC_CONDITION_DATA_NODE);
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
}
