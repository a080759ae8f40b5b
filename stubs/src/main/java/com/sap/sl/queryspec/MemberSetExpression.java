// Stand-in for the semantic layer's set expression on explicit members.
package com.sap.sl.queryspec;

public interface MemberSetExpression extends SetExpression {
    boolean isHierarchyMembers();
    void setHierarchyMembers(boolean value);
}
