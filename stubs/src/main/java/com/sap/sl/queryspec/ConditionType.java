// Stand-in for the semantic layer's condition type.
package com.sap.sl.queryspec;

public enum ConditionType {
    COMPARISON
}
