// Stand-in for the semantic layer's operand of a condition that is a data source object.
package com.sap.sl.queryspec;

public interface ObjectOperand extends Operand {
    String getIdentifier();
    void setIdentifier(String value);
}
