// Stand-in for the semantic layer's comparison condition of a query: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.ComparisonCondition;
import com.sap.sl.queryspec.ComparisonOperator;
import com.sap.sl.queryspec.ConditionType;
import com.sap.sl.queryspec.Operand;
import org.eclipse.emf.common.util.EList;

public class ComparisonConditionImpl extends SlEObject implements ComparisonCondition {

    public ComparisonConditionImpl() {
        super(SlModel.QUERYSPEC_COMPARISON_CONDITION);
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

    public ComparisonOperator getComparisonOperator() {
        return (ComparisonOperator) get("comparisonOperator");
    }

    public void setComparisonOperator(ComparisonOperator value) {
        set("comparisonOperator", value);
    }

    @SuppressWarnings("unchecked")
    public EList<Operand> getOperands() {
        return (EList<Operand>) get("operands");
    }

    @SuppressWarnings("unchecked")
    public EList<String> getSecondaryItemsIdentifiers() {
        return (EList<String>) get("secondaryItemsIdentifiers");
    }
}
