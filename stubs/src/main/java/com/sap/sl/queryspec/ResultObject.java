// Stand-in for the semantic layer's result object of a query: a data source object the query returns.
package com.sap.sl.queryspec;

public interface ResultObject extends QueryObject {
    String getIdentifier();
    void setIdentifier(String value);
    String getName();
    void setName(String value);
    MemberSelection getMemberSelection();
    void setMemberSelection(MemberSelection value);
}
