// Stand-in for the semantic layer's list-of-values information: the plain implementation, its values held as EMF features.
package com.sap.sl.lov.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.lov.LovInfo;
import com.sap.sl.lov.LovType;

public class LovInfoImpl extends SlEObject implements LovInfo {

    public LovInfoImpl() {
        super(SlModel.LOV_LOV_INFO);
    }

    public LovType getLovType() {
        return (LovType) get("lovType");
    }

    public void setLovType(LovType value) {
        set("lovType", value);
    }

    public String getSourceID() {
        return (String) get("sourceID");
    }

    public void setSourceID(String value) {
        set("sourceID", value);
    }

    public String getObjectID() {
        return (String) get("objectID");
    }

    public void setObjectID(String value) {
        set("objectID", value);
    }

    public String getReportID() {
        return (String) get("reportID");
    }

    public void setReportID(String value) {
        set("reportID", value);
    }
}
