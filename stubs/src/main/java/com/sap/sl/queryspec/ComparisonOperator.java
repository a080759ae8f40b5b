// Stand-in for the semantic layer's comparison operator of a condition.
package com.sap.sl.queryspec;

public enum ComparisonOperator {
    EQUAL
}
