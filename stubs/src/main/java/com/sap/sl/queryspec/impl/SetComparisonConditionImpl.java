// Stand-in for the semantic layer's condition comparing with a business set: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.SetComparisonCondition;

public class SetComparisonConditionImpl extends ConditionImpl implements SetComparisonCondition {

    public SetComparisonConditionImpl() {
        super(SlModel.QUERYSPEC_SET_COMPARISON_CONDITION);
    }

    public String getBusinessSetAliasIdentifier() {
        return (String) get("businessSetAliasIdentifier");
    }

    public void setBusinessSetAliasIdentifier(String value) {
        set("businessSetAliasIdentifier", value);
    }
}
