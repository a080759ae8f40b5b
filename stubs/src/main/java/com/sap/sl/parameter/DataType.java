// Stand-in for the semantic layer's data type of a parameter.
package com.sap.sl.parameter;

public enum DataType {
    TEXT, NUMERIC, DATE, DATE_TIME
}
