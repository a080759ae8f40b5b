// Stand-in for the semantic layer's operand of a condition that is an object of another data provider: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.DataProviderOperand;

public class DataProviderOperandImpl extends SlEObject implements DataProviderOperand {

    public DataProviderOperandImpl() {
        super(SlModel.QUERYSPEC_DATA_PROVIDER_OPERAND);
    }

    public String getReferencedDPObject() {
        return (String) get("referencedDPObject");
    }

    public void setReferencedDPObject(String value) {
        set("referencedDPObject", value);
    }
}
