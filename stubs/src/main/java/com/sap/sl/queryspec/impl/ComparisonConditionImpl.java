// Stand-in for the semantic layer's comparison condition of a query: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.ComparisonCondition;
import com.sap.sl.queryspec.ComparisonOperator;
import com.sap.sl.queryspec.Operand;
import org.eclipse.emf.common.util.EList;

public class ComparisonConditionImpl extends ConditionImpl implements ComparisonCondition {

    public ComparisonConditionImpl() {
        super(SlModel.QUERYSPEC_COMPARISON_CONDITION);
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
