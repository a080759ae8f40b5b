// Stand-in for the semantic layer's native query node of a query execution plan: the plain implementation, its values held as EMF features.
package com.sap.sl.queryexecutionplan.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryexecutionplan.NativeQueryNode;

public class NativeQueryNodeImpl extends SlEObject implements NativeQueryNode {

    public NativeQueryNodeImpl() {
        super(SlModel.QUERYEXECUTIONPLAN_NATIVE_QUERY_NODE);
    }

    public String getNativeQuery() {
        return (String) get("nativeQuery");
    }

    public void setNativeQuery(String value) {
        set("nativeQuery", value);
    }
}
