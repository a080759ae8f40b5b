// Stand-in for the semantic layer's operand of a condition that is a prompt of the query.
package com.sap.sl.queryspec;

public interface QueryPromptOperand extends Operand {
}
