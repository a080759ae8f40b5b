// Stand-in for the semantic layer's variable of a dictionary.
package com.sap.sl.dictionary;

public interface Variable extends DictionaryExpression {
    String getDefinition();
    void setDefinition(String value);
    String getAssociatedDimensionID();
    void setAssociatedDimensionID(String value);
}
