// Stand-in for the semantic layer's condition comparing with a business set: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.ConditionType;
import com.sap.sl.queryspec.SetComparisonCondition;

public class SetComparisonConditionImpl extends SlEObject implements SetComparisonCondition {

    public SetComparisonConditionImpl() {
        super(SlModel.QUERYSPEC_SET_COMPARISON_CONDITION);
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

    public String getBusinessSetAliasIdentifier() {
        return (String) get("businessSetAliasIdentifier");
    }

    public void setBusinessSetAliasIdentifier(String value) {
        set("businessSetAliasIdentifier", value);
    }
}
