// Stand-in for the semantic layer's operand of a condition that is an object of another data provider.
package com.sap.sl.queryspec;

public interface DataProviderOperand extends Operand {
    String getReferencedDPObject();
    void setReferencedDPObject(String value);
}
