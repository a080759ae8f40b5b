// Stand-in for the semantic layer's loading of a document's workspace from the document: reads
// the DATAPROVIDER elements of the document file (XML) into the workspace. A DATAPROVIDER (ID,
// NAME, SOURCE: the data source name) holds OBJECT elements (ID, NAME, TYPE TEXT or NUMERIC): the
// objects of its source, each a result object of its query and an expression of the dictionary
// (a measure when NUMERIC, else a dimension); ROW elements, each a V per object:
// the rows behind the source (see SourceRows); PROMPT elements (ID, NAME, OBJECT, OPERATOR default
// IN_LIST, SELECTION SINGLE_VALUE or MULTIPLE_VALUE, TYPE, OPTIONAL): a prompt parameter of the
// workspace and the query's condition comparing the object to its answer; CONTEXT elements (ID,
// NAME, SELECTION, OPTIONAL) holding OPTION elements (ID, NAME, DESCRIPTION): a context parameter
// and its useful contexts. A DATAPROVIDER's SOURCETYPE (a data source type, default QT) is the type
// of its source; its OBJECT elements and those of a DATASOURCE element (NAME, holding OBJECT
// elements) are made known as the objects of the named data source (see KnownDataSources).
// Content that is no XML gives an empty workspace.
package com.sap.sl.sdk.workspace.service.impl;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.impl.DataProviderImpl;
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.datasource.impl.DataSourceHeaderImpl;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.dictionary.impl.DictionaryExpressionImpl;
import com.sap.sl.dictionary.impl.DictionaryImpl;
import com.sap.sl.dictionary.impl.DimensionExpressionImpl;
import com.sap.sl.dictionary.impl.MeasureExpressionImpl;
import com.sap.sl.parameter.AnswerInformation;
import com.sap.sl.parameter.DataType;
import com.sap.sl.parameter.ExecPlanContext;
import com.sap.sl.parameter.SelectionType;
import com.sap.sl.parameter.impl.AnswerInformationImpl;
import com.sap.sl.parameter.impl.ContextParameterImpl;
import com.sap.sl.parameter.impl.ExecPlanContextImpl;
import com.sap.sl.parameter.impl.ParameterImpl;
import com.sap.sl.parameter.impl.PromptParameterImpl;
import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.ComparisonCondition;
import com.sap.sl.queryspec.ComparisonOperator;
import com.sap.sl.queryspec.ConditionTreeNode;
import com.sap.sl.queryspec.QueryParameters;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.queryspec.SamplingMode;
import com.sap.sl.queryspec.UniversePromptOperand;
import com.sap.sl.queryspec.impl.BOQueryImpl;
import com.sap.sl.queryspec.impl.BOReqConditionPartImpl;
import com.sap.sl.queryspec.impl.ComparisonConditionImpl;
import com.sap.sl.queryspec.impl.ConditionDataNodeImpl;
import com.sap.sl.queryspec.impl.QueryParametersImpl;
import com.sap.sl.queryspec.impl.QuerySpecImpl;
import com.sap.sl.queryspec.impl.ResultObjectImpl;
import com.sap.sl.queryspec.impl.UniversePromptOperandImpl;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.datasourceinfo.DataSourceType;
import com.sap.sl.datasourceinfo.impl.DataSourceInfoImpl;
import com.sap.sl.sdk.dataprovider.service.impl.SourceRows;
import com.sap.sl.sdk.datasource.service.impl.KnownDataSources;
import com.sap.sl.workspace.Workspace;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class WorkspaceReader {

    private WorkspaceReader() {
    }

    static void read(Workspace workspace, byte[] content) {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content));
        } catch (Exception e) {
            return;
        }
        org.w3c.dom.NodeList list = doc.getElementsByTagName("DATAPROVIDER");
        for (int i = 0; i < list.getLength(); i++) {
            readDataProvider(workspace, (Element) list.item(i));
        }
        list = doc.getElementsByTagName("DATASOURCE");
        for (int i = 0; i < list.getLength(); i++) {
            Element source = (Element) list.item(i);
            for (Element o : children(source, "OBJECT")) {
                KnownDataSources.define(source.getAttribute("NAME"), o.getAttribute("ID"), o.getAttribute("NAME"),
                        "NUMERIC".equals(o.getAttribute("TYPE")));
            }
        }
    }

    private static void readDataProvider(Workspace workspace, Element e) {
        DataProvider dp = new DataProviderImpl();
        dp.setID(e.getAttribute("ID"));
        dp.setName(e.getAttribute("NAME"));
        DataSourceHeader header = new DataSourceHeaderImpl();
        header.setName(e.getAttribute("SOURCE"));
        header.setIdentifier(e.getAttribute("SOURCE"));
        header.setKey(e.getAttribute("SOURCE"));
        DataSourceInfo info = new DataSourceInfoImpl();
        info.setCaption(e.getAttribute("SOURCE"));
        String sourceType = e.getAttribute("SOURCETYPE");
        info.setDataSourceType(sourceType.isEmpty() ? DataSourceType.QT : DataSourceType.valueOf(sourceType));
        header.setDataSourceInfo(info);
        dp.setDataSourceHeader(header);
        QuerySpec querySpec = new QuerySpecImpl();
        querySpec.setDataProviderId(dp.getID());
        querySpec.setName(dp.getName());
        QueryParameters queryParameters = new QueryParametersImpl();
        queryParameters.setSamplingMode(SamplingMode.NONE);
        querySpec.setQueryParameters(queryParameters);
        BOQuery query = new BOQueryImpl();
        querySpec.getQueries().add(query);
        dp.setQuerySpec(querySpec);

        List<String> objects = new ArrayList<String>();
        List<Boolean> numeric = new ArrayList<Boolean>();
        for (Element o : children(e, "OBJECT")) {
            ResultObject result = new ResultObjectImpl();
            result.setIdentifier(o.getAttribute("ID"));
            result.setName(o.getAttribute("NAME"));
            query.getResultObjects().add(result);
            objects.add(o.getAttribute("ID"));
            numeric.add("NUMERIC".equals(o.getAttribute("TYPE")));
            KnownDataSources.define(e.getAttribute("SOURCE"), o.getAttribute("ID"), o.getAttribute("NAME"),
                    "NUMERIC".equals(o.getAttribute("TYPE")));
            addExpression(workspace, dp.getID(), o.getAttribute("ID"), o.getAttribute("NAME"), "NUMERIC".equals(o.getAttribute("TYPE")));
        }
        List<List<Object>> rows = new ArrayList<List<Object>>();
        for (Element r : children(e, "ROW")) {
            List<Object> row = new ArrayList<Object>();
            List<Element> values = children(r, "V");
            for (int c = 0; c < objects.size(); c++) {
                String text = c < values.size() ? values.get(c).getTextContent() : null;
                row.add(text != null && numeric.get(c) ? (Object) Double.valueOf(text) : text);
            }
            rows.add(row);
        }
        SourceRows.attach(dp, new SourceRows(objects, rows));

        ConditionTreeNode tree = null;
        for (Element p : children(e, "PROMPT")) {
            PromptParameterImpl prompt = new PromptParameterImpl();
            init(prompt, p, dp.getID());
            String type = p.getAttribute("TYPE");
            prompt.setDataType(type.isEmpty() ? DataType.TEXT : DataType.valueOf(type));
            workspace.getParameters().add(prompt);
            ComparisonCondition condition = new ComparisonConditionImpl();
            condition.setItemIdentifier(p.getAttribute("OBJECT"));
            String operator = p.getAttribute("OPERATOR");
            condition.setComparisonOperator(operator.isEmpty() ? ComparisonOperator.IN_LIST : ComparisonOperator.valueOf(operator));
            UniversePromptOperand operand = new UniversePromptOperandImpl();
            operand.setPromptIdentifier(prompt.getIdentifier());
            condition.getOperands().add(operand);
            ConditionTreeNode node = new ConditionDataNodeImpl();
            node.setCondition(condition);
            if (tree == null) {
                tree = node;
            } else {
                tree.getChildren().add(node);
            }
        }
        // every query has its condition part, with no tree when it has no condition
        BOReqConditionPartImpl conditionPart = new BOReqConditionPartImpl();
        conditionPart.setConditionTree(tree);
        query.setConditionPart(conditionPart);
        for (Element c : children(e, "CONTEXT")) {
            ContextParameterImpl context = new ContextParameterImpl();
            init(context, c, dp.getID());
            context.setDpId(dp.getID());
            context.setDataType(DataType.TEXT);
            for (Element o : children(c, "OPTION")) {
                ExecPlanContext option = new ExecPlanContextImpl();
                option.setIdentifier(o.getAttribute("ID"));
                option.setName(o.getAttribute("NAME"));
                option.setDescription(o.getAttribute("DESCRIPTION"));
                context.getUsefulContexts().add(option);
            }
            workspace.getParameters().add(context);
        }
        workspace.getDataProviders().add(dp);
    }

    /** The object as a dictionary expression of the data provider, named [name] in formulas: a measure or a dimension. */
    public static void addExpression(Workspace workspace, String dpId, String id, String name, boolean measure) {
        DictionaryExpressionImpl expression = measure ? new MeasureExpressionImpl() : new DimensionExpressionImpl();
        expression.setID(id);
        expression.setName(name);
        expression.setFormulaLanguageID("[" + name + "]");
        expression.setQualification(measure ? ExpressionQualification.MEASURE : ExpressionQualification.DIMENSION);
        expression.setType(measure ? com.sap.sl.datasource.DataType.NUMERIC : com.sap.sl.datasource.DataType.STRING);
        expression.setDataProviderID(dpId);
        expression.setDataSourceObjectID(id);
        if (workspace.getDictionary() == null) {
            workspace.setDictionary(new DictionaryImpl());
        }
        workspace.getDictionary().getDpExpressions().add((DPExpression) expression);
    }

    private static void init(ParameterImpl parameter, Element e, String dpId) {
        parameter.setIdentifier(e.getAttribute("ID"));
        parameter.setName(e.getAttribute("NAME"));
        parameter.setPromptText(e.getAttribute("NAME"));
        parameter.setOptional("true".equals(e.getAttribute("OPTIONAL")));
        String selection = e.getAttribute("SELECTION");
        parameter.setSelectionType(selection.isEmpty() ? SelectionType.MULTIPLE_VALUE : SelectionType.valueOf(selection));
        parameter.setDataProviderID(dpId);
        AnswerInformation info = new AnswerInformationImpl();
        info.setSelectionType(parameter.getSelectionType());
        parameter.setAnswerInformation(info);
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> result = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getNodeName())) {
                result.add((Element) n);
            }
        }
        return result;
    }
}
