// Stand-in for the semantic layer's type of a field.
package com.sap.sl.common;

public enum FieldType {
    STRING, DOUBLE, DATE, BOOLEAN
}
