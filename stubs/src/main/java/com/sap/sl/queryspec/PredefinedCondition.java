// Stand-in for the semantic layer's predefined condition (a data source filter) of a query.
package com.sap.sl.queryspec;

public interface PredefinedCondition extends Condition {
}
