// Stand-in for the semantic layer's sort of a query on a data source object.
package com.sap.sl.queryspec;

public interface SortObject extends QueryObject {
    String getIdentifier();
    void setIdentifier(String value);
    SortType getSortType();
    void setSortType(SortType value);
}
