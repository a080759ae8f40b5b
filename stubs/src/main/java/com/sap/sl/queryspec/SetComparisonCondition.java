// Stand-in for the semantic layer's condition comparing with a business set.
package com.sap.sl.queryspec;

public interface SetComparisonCondition extends Condition {
    String getBusinessSetAliasIdentifier();
    void setBusinessSetAliasIdentifier(String value);
}
