// Stand-in for the semantic layer's comparison condition of a query.
package com.sap.sl.queryspec;

import org.eclipse.emf.common.util.EList;

public interface ComparisonCondition extends Condition {
    ComparisonOperator getComparisonOperator();
    void setComparisonOperator(ComparisonOperator value);
    EList<Operand> getOperands();
    EList<String> getSecondaryItemsIdentifiers();
}
