// Stand-in for the semantic layer's node of a query condition tree: the implementation its subtypes share, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.queryspec.Condition;
import com.sap.sl.queryspec.ConditionTreeNode;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public abstract class ConditionTreeNodeImpl extends SlEObject implements ConditionTreeNode {

    protected ConditionTreeNodeImpl(EClass eClass) {
        super(eClass);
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
