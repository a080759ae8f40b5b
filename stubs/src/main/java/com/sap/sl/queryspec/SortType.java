// Stand-in for the semantic layer's sort type of a query sort.
package com.sap.sl.queryspec;

public enum SortType {
    ASCENDING, DESCENDING, NONE
}
