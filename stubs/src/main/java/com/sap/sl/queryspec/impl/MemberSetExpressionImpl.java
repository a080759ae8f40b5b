// Stand-in for the semantic layer's set expression on explicit members: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.MemberSetExpression;

public class MemberSetExpressionImpl extends SlEObject implements MemberSetExpression {

    public MemberSetExpressionImpl() {
        super(SlModel.QUERYSPEC_MEMBER_SET_EXPRESSION);
    }

    public boolean isHierarchyMembers() {
        return (Boolean) get("hierarchyMembers");
    }

    public void setHierarchyMembers(boolean value) {
        set("hierarchyMembers", value);
    }
}
