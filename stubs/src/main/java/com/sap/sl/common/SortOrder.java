// Stand-in for the semantic layer's sort order of values.
package com.sap.sl.common;

public enum SortOrder {
    NONE, ASCENDING, DESCENDING
}
