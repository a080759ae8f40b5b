// Stand-in for the semantic layer's native query node of a query execution plan.
package com.sap.sl.queryexecutionplan;

import org.eclipse.emf.ecore.EObject;

public interface NativeQueryNode extends EObject {
    String getNativeQuery();
    void setNativeQuery(String value);
}
