// Stand-in for the semantic layer's formula operator types.
package com.sap.sl.function;

public enum OperatorType {
}
