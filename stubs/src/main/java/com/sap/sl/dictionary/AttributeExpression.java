// Stand-in for the semantic layer's attribute expression of a data provider.
package com.sap.sl.dictionary;

public interface AttributeExpression extends DPExpression {
}
