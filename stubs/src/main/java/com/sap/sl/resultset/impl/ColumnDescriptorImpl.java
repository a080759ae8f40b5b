// Stand-in for the semantic layer's column descriptor of a result axis: the plain implementation, its values held as EMF features.
package com.sap.sl.resultset.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.resultset.ColumnDescriptor;

public class ColumnDescriptorImpl extends SlEObject implements ColumnDescriptor {

    public ColumnDescriptorImpl() {
        super(SlModel.RESULTSET_COLUMN_DESCRIPTOR);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    public String getObjectIdentifier() {
        return (String) get("objectIdentifier");
    }

    public void setObjectIdentifier(String value) {
        set("objectIdentifier", value);
    }

    public Class getDataType() {
        return (Class) get("dataType");
    }

    public void setDataType(Class value) {
        set("dataType", value);
    }
}
