// Stand-in for the semantic layer's predefined condition (a data source filter) of a query: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.PredefinedCondition;

public class PredefinedConditionImpl extends ConditionImpl implements PredefinedCondition {

    public PredefinedConditionImpl() {
        super(SlModel.QUERYSPEC_PREDEFINED_CONDITION);
    }
}
