// Stand-in for the semantic layer's data provider expression: a dictionary expression coming from a data provider.
package com.sap.sl.dictionary;

public interface DPExpression extends DictionaryExpression {
}
