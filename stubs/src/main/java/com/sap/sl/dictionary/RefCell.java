// Stand-in for the semantic layer's reference cell of a dictionary.
package com.sap.sl.dictionary;

public interface RefCell extends DictionaryExpression {
    String getUIRef();
    void setUIRef(String value);
}
