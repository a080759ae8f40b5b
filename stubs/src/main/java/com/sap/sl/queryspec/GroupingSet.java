// Stand-in for the semantic layer's grouping set of a query.
package com.sap.sl.queryspec;

public interface GroupingSet extends QueryObject {
}
