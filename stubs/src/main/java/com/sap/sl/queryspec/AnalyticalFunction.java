// Stand-in for the semantic layer's analytical function of a query.
package com.sap.sl.queryspec;

public interface AnalyticalFunction extends QueryObject {
}
