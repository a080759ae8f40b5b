// Stand-in for the semantic layer's predefined condition (a data source filter) of a query: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.ConditionType;
import com.sap.sl.queryspec.PredefinedCondition;

public class PredefinedConditionImpl extends SlEObject implements PredefinedCondition {

    public PredefinedConditionImpl() {
        super(SlModel.QUERYSPEC_PREDEFINED_CONDITION);
    }

    public String getItemIdentifier() {
        return (String) get("itemIdentifier");
    }

    public void setItemIdentifier(String value) {
        set("itemIdentifier", value);
    }

    public ConditionType getConditionType() {
        return (ConditionType) get("conditionType");
    }

    public void setConditionType(ConditionType value) {
        set("conditionType", value);
    }
}
