// Stand-in for the semantic layer's query execution plan of a data provider: the plain implementation, its values held as EMF features.
package com.sap.sl.queryexecutionplan.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryexecutionplan.NativeQueryNode;
import com.sap.sl.queryexecutionplan.QueryExecutionPlan;
import org.eclipse.emf.common.util.EList;

public class QueryExecutionPlanImpl extends SlEObject implements QueryExecutionPlan {

    public QueryExecutionPlanImpl() {
        super(SlModel.QUERYEXECUTIONPLAN_QUERY_EXECUTION_PLAN);
    }

    @SuppressWarnings("unchecked")
    public EList<NativeQueryNode> getNodes() {
        return (EList<NativeQueryNode>) get("nodes");
    }

    public String getDataProviderID() {
        return (String) get("dataProviderID");
    }

    public void setDataProviderID(String value) {
        set("dataProviderID", value);
    }
}
