// Stand-in for the semantic layer's result set service: the result of the data provider's last
// run (one flow), or an empty axis before any run.
package com.sap.sl.sdk.resultset.service.impl;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.resultset.ResultNode;
import com.sap.sl.resultset.impl.AxisNodeImpl;
import com.sap.sl.sdk.resultset.service.ResultSetContextualService;

import java.util.Map;

public class ResultSetContextualServiceImpl implements ResultSetContextualService {

    public ResultNode getResults(DataProvider dataProvider, int flowIndex, Map<String, String> options) {
        if (flowIndex != 0) {
            throw new IndexOutOfBoundsException("flow " + flowIndex + " (a data provider has one flow)");
        }
        return dataProvider.getResult() != null ? dataProvider.getResult() : new AxisNodeImpl();
    }
}
