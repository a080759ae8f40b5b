// Stand-in for the semantic layer's data provider service, on the data provider model in memory.
// With no database behind it, a run gives the result axis the query defines (a column per result
// object) and no row; the execution plan holds the query as its native query text.
package com.sap.sl.sdk.dataprovider.service.impl;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.impl.DataSourceImpl;
import com.sap.sl.parameter.Answer;
import com.sap.sl.queryexecutionplan.NativeQueryNode;
import com.sap.sl.queryexecutionplan.QueryExecutionPlan;
import com.sap.sl.queryexecutionplan.impl.NativeQueryNodeImpl;
import com.sap.sl.queryexecutionplan.impl.QueryExecutionPlanImpl;
import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.queryspec.serialization.QuerySpecSerializer;
import com.sap.sl.resultset.AxisNode;
import com.sap.sl.resultset.ColumnDescriptor;
import com.sap.sl.resultset.impl.AxisNodeImpl;
import com.sap.sl.resultset.impl.ColumnDescriptorImpl;
import com.sap.sl.sdk.dataprovider.service.DataProviderContextualService;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class DataProviderContextualServiceImpl implements DataProviderContextualService {

    public DataSource getDataSource(DataProvider dataProvider) {
        if (dataProvider.getDataSource() == null) {
            DataSource dataSource = new DataSourceImpl();
            if (dataProvider.getDataSourceHeader() != null) {
                dataSource.setHeader(EcoreUtil.copy(dataProvider.getDataSourceHeader()));
            }
            dataProvider.setDataSource(dataSource);
        }
        return dataProvider.getDataSource();
    }

    public QuerySpec getQuerySpec(DataProvider dataProvider) {
        return dataProvider.getQuerySpec();
    }

    public void setQuerySpec(DataProvider dataProvider, QuerySpec querySpec) {
        if (querySpec != null) {
            querySpec.setDataProviderId(dataProvider.getID());
        }
        dataProvider.setQuerySpec(querySpec);
        dataProvider.setPrepared(false);
    }

    public QueryExecutionPlan getQueryExecutionPlan(DataProvider dataProvider, boolean refresh) {
        QueryExecutionPlan plan = new QueryExecutionPlanImpl();
        plan.setDataProviderID(dataProvider.getID());
        if (dataProvider.getQuerySpec() != null) {
            NativeQueryNode node = new NativeQueryNodeImpl();
            node.setNativeQuery(QuerySpecSerializer.toXML(dataProvider.getQuerySpec()));
            plan.getNodes().add(node);
        }
        return plan;
    }

    public boolean prepare(DataProvider dataProvider) {
        dataProvider.setPrepared(true);
        return true;
    }

    public boolean prepare(DataProvider dataProvider, Map<String, String> options) {
        return prepare(dataProvider);
    }

    public void run(DataProvider dataProvider) {
        long start = System.currentTimeMillis();
        prepare(dataProvider);
        AxisNode result = new AxisNodeImpl();
        QuerySpec querySpec = dataProvider.getQuerySpec();
        if (querySpec != null && !querySpec.getQueries().isEmpty()) {
            BOQuery query = querySpec.getQueries().get(0);
            for (ResultObject resultObject : query.getResultObjects()) {
                ColumnDescriptor column = new ColumnDescriptorImpl();
                column.setName(resultObject.getName() != null ? resultObject.getName() : resultObject.getIdentifier());
                column.setObjectIdentifier(resultObject.getIdentifier());
                column.setDataType(String.class);
                result.getColumnDescriptors().add(column);
            }
        }
        dataProvider.setResult(result);
        dataProvider.setRun(true);
        dataProvider.setPartialResult(false);
        dataProvider.setRowCount(result.getRowCount());
        dataProvider.setRefreshDate(new java.util.Date());
        dataProvider.setDuration((int) ((System.currentTimeMillis() - start) / 1000));
    }

    public void run(DataProvider dataProvider, Map<String, String> options) {
        run(dataProvider);
    }

    public void storeDataSourceAnswers(DataProvider dataProvider, List<Answer> answers) {
        dataProvider.getAnswers().clear();
        for (Answer answer : answers) {
            dataProvider.getAnswers().add(EcoreUtil.copy(answer));
        }
    }
}
