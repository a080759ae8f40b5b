// Stand-in for the semantic layer's type of a query condition.
package com.sap.sl.queryspec;

public enum ConditionType {
    COMPARISON, SET_COMPARISON, PREDEFINED
}
