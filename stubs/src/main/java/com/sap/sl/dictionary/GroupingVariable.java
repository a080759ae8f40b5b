// Stand-in for the semantic layer's grouping variable of a dictionary.
package com.sap.sl.dictionary;

public interface GroupingVariable extends Variable {
    String getParentId();
    void setParentId(String value);
}
