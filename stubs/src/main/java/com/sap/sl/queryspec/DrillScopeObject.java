// Stand-in for the semantic layer's drill scope object of a query: an object fetched for drilling.
package com.sap.sl.queryspec;

public interface DrillScopeObject extends QueryObject {
    String getIdentifier();
    void setIdentifier(String value);
}
