// Stand-in for the semantic layer's data provider service: the query, data source and run of a
// data provider.
package com.sap.sl.dataprovider.service;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.parameter.Answer;
import com.sap.sl.queryexecutionplan.QueryExecutionPlan;
import com.sap.sl.queryspec.QuerySpec;

import java.util.List;
import java.util.Map;

public interface DataProviderService {

    DataSource getDataSource(DataProvider dataProvider);

    QuerySpec getQuerySpec(DataProvider dataProvider);

    void setQuerySpec(DataProvider dataProvider, QuerySpec querySpec);

    QueryExecutionPlan getQueryExecutionPlan(DataProvider dataProvider, boolean refresh);

    boolean prepare(DataProvider dataProvider);

    boolean prepare(DataProvider dataProvider, Map<String, String> options);

    void run(DataProvider dataProvider);

    void storeDataSourceAnswers(DataProvider dataProvider, List<Answer> answers);
}
