// Stand-in for the semantic layer's set expression on a named set: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.NamedSetSetExpression;

public class NamedSetSetExpressionImpl extends SlEObject implements NamedSetSetExpression {

    public NamedSetSetExpressionImpl() {
        super(SlModel.QUERYSPEC_NAMED_SET_SET_EXPRESSION);
    }

    public String getNamedSetIdentifier() {
        return (String) get("namedSetIdentifier");
    }

    public void setNamedSetIdentifier(String value) {
        set("namedSetIdentifier", value);
    }
}
