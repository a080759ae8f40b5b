// Stand-in for the semantic layer's data provider service, on the data provider model in memory.
// A run gives the result axis the query defines (a column per result object) and the rows of the
// source behind it (see SourceRows) that meet every comparison condition of the query on a prompt
// (equal / in list, not equal / not in list the prompt's answer, else its previous answer); the
// execution plan holds the query as its native query text. A data provider's data source holds the
// objects known for its source (see KnownDataSources).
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

import com.sap.sl.parameter.AnswerValue;
import com.sap.sl.parameter.MultiValueAnswer;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.SingleValueAnswer;
import com.sap.sl.queryspec.ComparisonCondition;
import com.sap.sl.queryspec.Operand;
import com.sap.sl.queryspec.UniversePromptOperand;
import com.sap.sl.workspace.Workspace;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class DataProviderContextualServiceImpl implements DataProviderContextualService {

    public DataSource getDataSource(DataProvider dataProvider) {
        if (dataProvider.getDataSource() == null) {
            DataSource dataSource = new DataSourceImpl();
            if (dataProvider.getDataSourceHeader() != null) {
                dataSource.setHeader(EcoreUtil.copy(dataProvider.getDataSourceHeader()));
            }
            com.sap.sl.sdk.datasource.service.impl.KnownDataSources.fill(dataSource);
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
            SourceRows source = SourceRows.of(dataProvider);
            List<Integer> positions = new ArrayList<Integer>();
            for (ResultObject resultObject : query.getResultObjects()) {
                ColumnDescriptor column = new ColumnDescriptorImpl();
                column.setName(resultObject.getName() != null ? resultObject.getName() : resultObject.getIdentifier());
                column.setObjectIdentifier(resultObject.getIdentifier());
                int position = source.column(resultObject.getIdentifier());
                positions.add(position);
                Object sample = position < 0 || source.rows().isEmpty() ? null : source.rows().get(0).get(position);
                column.setDataType(sample instanceof Double ? Double.class : String.class);
                result.getColumnDescriptors().add(column);
            }
            List<ComparisonCondition> conditions = new ArrayList<ComparisonCondition>();
            for (Iterator<EObject> it = query.eAllContents(); it.hasNext();) {
                EObject o = it.next();
                if (o instanceof ComparisonCondition) {
                    conditions.add((ComparisonCondition) o);
                }
            }
            for (List<Object> row : source.rows()) {
                if (meets(dataProvider, source, row, conditions)) {
                    List<Object> values = new ArrayList<Object>();
                    for (int position : positions) {
                        values.add(position < 0 ? null : row.get(position));
                    }
                    result.getRows().add(values);
                }
            }
        }
        dataProvider.setResult(result);
        dataProvider.setRun(true);
        dataProvider.setPartialResult(false);
        dataProvider.setRowCount(result.getRowCount());
        dataProvider.setRefreshDate(new java.util.Date());
        dataProvider.setDuration((int) ((System.currentTimeMillis() - start) / 1000));
    }

    private static boolean meets(DataProvider dataProvider, SourceRows source, List<Object> row, List<ComparisonCondition> conditions) {
        for (ComparisonCondition condition : conditions) {
            int column = source.column(condition.getItemIdentifier());
            for (Operand operand : condition.getOperands()) {
                if (!(operand instanceof UniversePromptOperand) || column < 0) {
                    continue;
                }
                boolean in = answerCaptions(dataProvider, ((UniversePromptOperand) operand).getPromptIdentifier())
                        .contains(SourceRows.text(row.get(column)));
                switch (condition.getComparisonOperator()) {
                case EQUAL:
                case IN_LIST:
                    if (!in) {
                        return false;
                    }
                    break;
                case NOT_EQUAL:
                case NOT_IN_LIST:
                    if (in) {
                        return false;
                    }
                    break;
                default:
                    throw new UnsupportedOperationException("no " + condition.getComparisonOperator() + " on a prompt");
                }
            }
        }
        return true;
    }

    /** The captions of the answer of the workspace's prompt, else of its previous answer. */
    private static List<String> answerCaptions(DataProvider dataProvider, String promptIdentifier) {
        EObject workspace = dataProvider.eContainer();
        if (workspace instanceof Workspace) {
            for (Parameter p : ((Workspace) workspace).getParameters()) {
                if (promptIdentifier != null && promptIdentifier.equals(p.getIdentifier())) {
                    Answer answer = p.getAnswer();
                    if (answer == null && p.getAnswerInformation() != null) {
                        answer = p.getAnswerInformation().getPreviousAnswer();
                    }
                    if (answer == null) {
                        throw new IllegalStateException("the prompt " + promptIdentifier + " is not answered");
                    }
                    List<AnswerValue> values = new ArrayList<AnswerValue>();
                    if (answer instanceof MultiValueAnswer) {
                        values.addAll(((MultiValueAnswer) answer).getAnswerValues());
                    } else if (answer instanceof SingleValueAnswer) {
                        values.add(((SingleValueAnswer) answer).getAnswerValue());
                    }
                    List<String> captions = new ArrayList<String>();
                    for (AnswerValue v : values) {
                        captions.add(v.getCaptionField() == null ? null : v.getCaptionField().getValue());
                    }
                    return captions;
                }
            }
        }
        throw new IllegalStateException("no prompt " + promptIdentifier + " in the workspace");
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
