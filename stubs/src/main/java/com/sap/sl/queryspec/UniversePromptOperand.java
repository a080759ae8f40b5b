// Stand-in for the semantic layer's operand of a condition that is a prompt of the data source.
package com.sap.sl.queryspec;

public interface UniversePromptOperand extends Operand {
    String getPromptIdentifier();
    void setPromptIdentifier(String value);
}
