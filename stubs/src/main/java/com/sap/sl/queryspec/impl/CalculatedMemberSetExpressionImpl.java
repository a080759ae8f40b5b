// Stand-in for the semantic layer's set expression on a calculated member: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.CalculatedMemberSetExpression;

public class CalculatedMemberSetExpressionImpl extends SlEObject implements CalculatedMemberSetExpression {

    public CalculatedMemberSetExpressionImpl() {
        super(SlModel.QUERYSPEC_CALCULATED_MEMBER_SET_EXPRESSION);
    }
}
