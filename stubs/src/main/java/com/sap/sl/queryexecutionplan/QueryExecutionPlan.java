// Stand-in for the semantic layer's query execution plan of a data provider.
package com.sap.sl.queryexecutionplan;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface QueryExecutionPlan extends EObject {
    EList<NativeQueryNode> getNodes();
    String getDataProviderID();
    void setDataProviderID(String value);
}
