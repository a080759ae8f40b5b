// Stand-in for the semantic layer's qualification of a dictionary expression.
package com.sap.sl.dictionary;

public enum ExpressionQualification {
    DIMENSION, ATTRIBUTE, MEASURE, HIERARCHY, LEVEL, CONSTANT
}
