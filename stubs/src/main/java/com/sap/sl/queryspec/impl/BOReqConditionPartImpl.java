// Stand-in for the semantic layer's condition part of a query: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.BOReqConditionPart;
import com.sap.sl.queryspec.ConditionTreeNode;

public class BOReqConditionPartImpl extends SlEObject implements BOReqConditionPart {

    public BOReqConditionPartImpl() {
        super(SlModel.QUERYSPEC_B_O_REQ_CONDITION_PART);
    }

    public ConditionTreeNode getConditionTree() {
        return (ConditionTreeNode) get("conditionTree");
    }

    public void setConditionTree(ConditionTreeNode value) {
        set("conditionTree", value);
    }
}
