// Stand-in for the semantic layer's member selection of a result object on a hierarchy.
package com.sap.sl.queryspec;

import org.eclipse.emf.common.util.EList;

public interface MemberSelection extends QueryObject {
    String getHierarchyIdentifier();
    void setHierarchyIdentifier(String value);
    EList<SetExpression> getSetExpressions();
}
