// Stand-in for the semantic layer's comparison operator of a query condition.
package com.sap.sl.queryspec;

public enum ComparisonOperator {
    EQUAL, NOT_EQUAL, GREATER, GREATER_OR_EQUAL, LESS, LESS_OR_EQUAL, BETWEEN, NOT_BETWEEN, IN_LIST, NOT_IN_LIST,
    IS_NULL, IS_NOT_NULL, MATCHES_PATTERN, DIFFERENT_FROM_PATTERN
}
