// Stand-in for the semantic layer's drill scope object of a query: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.DrillScopeObject;

public class DrillScopeObjectImpl extends SlEObject implements DrillScopeObject {

    public DrillScopeObjectImpl() {
        super(SlModel.QUERYSPEC_DRILL_SCOPE_OBJECT);
    }

    public String getIdentifier() {
        return (String) get("identifier");
    }

    public void setIdentifier(String value) {
        set("identifier", value);
    }
}
