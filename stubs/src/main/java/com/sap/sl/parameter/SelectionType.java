// Stand-in for the semantic layer's selection type of a parameter.
package com.sap.sl.parameter;

public enum SelectionType {
    SINGLE_VALUE, MULTIPLE_VALUE
}
