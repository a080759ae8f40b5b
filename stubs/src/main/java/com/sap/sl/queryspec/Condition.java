// Stand-in for the semantic layer's condition of a query.
package com.sap.sl.queryspec;

public interface Condition extends QueryObject {
    String getItemIdentifier();
    void setItemIdentifier(String value);
    ConditionType getConditionType();
    void setConditionType(ConditionType value);
}
