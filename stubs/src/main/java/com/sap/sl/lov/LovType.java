// Stand-in for the semantic layer's kind of what a list of values is built from.
package com.sap.sl.lov;

public enum LovType {
    DATASOURCE, DP_EXPRESSION, LINK, VARIABLE, DRILL
}
