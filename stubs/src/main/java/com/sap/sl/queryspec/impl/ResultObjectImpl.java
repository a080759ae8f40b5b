// Stand-in for the semantic layer's result object of a query: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.MemberSelection;
import com.sap.sl.queryspec.ResultObject;

public class ResultObjectImpl extends SlEObject implements ResultObject {

    public ResultObjectImpl() {
        super(SlModel.QUERYSPEC_RESULT_OBJECT);
    }

    public String getIdentifier() {
        return (String) get("identifier");
    }

    public void setIdentifier(String value) {
        set("identifier", value);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    public MemberSelection getMemberSelection() {
        return (MemberSelection) get("memberSelection");
    }

    public void setMemberSelection(MemberSelection value) {
        set("memberSelection", value);
    }
}
