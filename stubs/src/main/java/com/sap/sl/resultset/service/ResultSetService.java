// Stand-in for the semantic layer's result set service: the results of a data provider's flow.
package com.sap.sl.resultset.service;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.resultset.ResultNode;

import java.util.Map;

public interface ResultSetService {

    ResultNode getResults(DataProvider dataProvider, int flowIndex, Map<String, String> options);
}
