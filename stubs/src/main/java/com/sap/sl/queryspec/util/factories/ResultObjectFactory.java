// Stand-in for the semantic layer's factory of query result objects.
package com.sap.sl.queryspec.util.factories;

import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.queryspec.impl.ResultObjectImpl;

public final class ResultObjectFactory {

    private ResultObjectFactory() {
    }

    public static ResultObject createResultObject(String identifier) {
        ResultObject resultObject = new ResultObjectImpl();
        resultObject.setIdentifier(identifier);
        return resultObject;
    }
}
