// Stand-in for the semantic layer's column of a list of values: the plain implementation, its values held as EMF features.
package com.sap.sl.lov.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.lov.LovColumn;
import com.sap.sl.parameter.DataType;

public class LovColumnImpl extends SlEObject implements LovColumn {

    public LovColumnImpl() {
        super(SlModel.LOV_LOV_COLUMN);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    public DataType getDataType() {
        return (DataType) get("dataType");
    }

    public void setDataType(DataType value) {
        set("dataType", value);
    }
}
