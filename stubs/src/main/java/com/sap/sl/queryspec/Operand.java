// Stand-in for the semantic layer's operand of a query condition.
package com.sap.sl.queryspec;

public interface Operand extends QueryObject {
}
