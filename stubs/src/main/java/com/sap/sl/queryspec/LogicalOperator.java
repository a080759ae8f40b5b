// Stand-in for the semantic layer's logical operator of a condition node.
package com.sap.sl.queryspec;

public enum LogicalOperator {
    AND, OR
}
