// Stand-in for the semantic layer's operand of a condition that is a data source object: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.ObjectOperand;

public class ObjectOperandImpl extends SlEObject implements ObjectOperand {

    public ObjectOperandImpl() {
        super(SlModel.QUERYSPEC_OBJECT_OPERAND);
    }

    public String getIdentifier() {
        return (String) get("identifier");
    }

    public void setIdentifier(String value) {
        set("identifier", value);
    }
}
