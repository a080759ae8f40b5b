// Stand-in for the semantic layer's dictionary service, on the dictionary model of the workspace
// in memory. Links, variables and measures are edited in place. A forced read (option
// GET_DICTIONARY_FORCE) gives each result object of a data provider's query without an expression
// one (see WorkspaceReader) and drops the expressions of data providers no longer in the workspace.
// Formula text is read into its token form by FormulaTextParser (standing in for the server's
// formula engine).
package com.sap.sl.sdk.dictionary.service.impl;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.dictionary.GeoInfos;
import com.sap.sl.dictionary.GroupingVariable;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.MeasureExpression;
import com.sap.sl.dictionary.RefCell;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.dictionary.impl.DictionaryImpl;
import com.sap.sl.dictionary.impl.LinkImpl;
import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.sdk.datasource.service.impl.KnownDataSources;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.sdk.workspace.service.impl.WorkspaceReader;
import com.sap.sl.workspace.Workspace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DictionaryContextualServiceImpl implements DictionaryContextualService {

    public Dictionary getDictionary(Workspace workspace) {
        if (workspace.getDictionary() == null) {
            workspace.setDictionary(new DictionaryImpl());
        }
        return workspace.getDictionary();
    }

    public Dictionary getDictionary(Workspace workspace, Map<String, String> options) {
        Dictionary dictionary = getDictionary(workspace);
        if (options != null && Boolean.parseBoolean(options.get("GET_DICTIONARY_FORCE"))) {
            Map<String, List<DPExpression>> gone = dictionary.getExpressions();
            for (DataProvider dp : workspace.getDataProviders()) {
                List<DPExpression> expressions = gone.remove(dp.getID());
                for (BOQuery query : dp.getQuerySpec().getQueries()) {
                    for (ResultObject o : query.getResultObjects()) {
                        if (expressions == null || !hasObject(expressions, o.getIdentifier())) {
                            WorkspaceReader.addExpression(workspace, dp.getID(), o.getIdentifier(), o.getName(),
                                    KnownDataSources.isMeasure(dp.getDataSourceHeader().getName(), o.getIdentifier()));
                        }
                    }
                }
            }
            for (List<DPExpression> expressions : gone.values()) {
                dictionary.getDpExpressions().removeAll(expressions);
            }
        }
        return dictionary;
    }

    private static boolean hasObject(List<DPExpression> expressions, String objectId) {
        for (DPExpression e : expressions) {
            if (objectId.equals(e.getDataSourceObjectID())) {
                return true;
            }
        }
        return false;
    }

    public Link createLink(Workspace workspace, String name, List<DictionaryExpression> linkedExpressions) {
        Dictionary dictionary = getDictionary(workspace);
        int n = 1;
        while (dictionary.getDictionaryExpressionByID("L" + n) != null) {
            n++;
        }
        Link link = new LinkImpl();
        link.setID("L" + n);
        link.setName(name);
        link.setQualification(ExpressionQualification.DIMENSION);
        link.getLinkedExpressions().addAll(linkedExpressions);
        dictionary.getLinks().add(link);
        return link;
    }

    public void updateLink(Workspace workspace, Link link, String name, String description, List<DictionaryExpression> linkedExpressions) {
        List<DictionaryExpression> expressions = new ArrayList<DictionaryExpression>(linkedExpressions);
        link.setName(name);
        link.setDescription(description);
        link.getLinkedExpressions().clear();
        link.getLinkedExpressions().addAll(expressions);
    }

    public void removeLink(Workspace workspace, String name) {
        for (Link link : new ArrayList<Link>(getDictionary(workspace).getLinks())) {
            if (name != null && name.equals(link.getName())) {
                getDictionary(workspace).getLinks().remove(link);
            }
        }
    }

    public void updateVariable(Workspace workspace, Variable variable, String name, String definition,
            ExpressionQualification qualification, DictionaryExpression associatedDimension) {
        variable.setName(name);
        variable.setDefinition(definition);
        variable.setQualification(qualification);
        variable.setAssociatedDimensionID(associatedDimension != null ? associatedDimension.getID() : null);
    }

    public void updateGroupingVariable(Workspace workspace, GroupingVariable variable, String name, DictionaryExpression parent,
            List<Object> groups, Object unusedGroupStrategy, String unusedGroupLabel) {
        List<Object> newGroups = new ArrayList<Object>(groups);
        variable.setName(name);
        variable.setParentId(parent != null ? parent.getID() : null);
        variable.getGroups().clear();
        variable.getGroups().addAll(newGroups);
        variable.setUnusedGroupStrategy(unusedGroupStrategy);
        variable.setUnusedGroupLabel(unusedGroupLabel);
    }

    public void removeVariable(Workspace workspace, String name) {
        removeVariables(workspace, name, false);
    }

    public void removeGroupingVariable(Workspace workspace, String name) {
        removeVariables(workspace, name, true);
    }

    private void removeVariables(Workspace workspace, String name, boolean groupingOnly) {
        List<Variable> variables = getDictionary(workspace).getVariables();
        for (Variable variable : new ArrayList<Variable>(variables)) {
            if (name != null && name.equals(variable.getName()) && (!groupingOnly || variable instanceof GroupingVariable)) {
                variables.remove(variable);
            }
        }
    }

    public void updateMeasure(Workspace workspace, MeasureExpression measure) {
        // The measure is the dictionary's own object, already changed in place.
    }

    public String createFormula(Workspace workspace, String formulaText) {
        return FormulaTextParser.parse(getDictionary(workspace), formulaText);
    }

    public Map<String, Map<String, String>> getFormulaMembers(Workspace workspace, Map<String, List<String>> memberPaths) {
        Map<String, Map<String, String>> result = new HashMap<String, Map<String, String>>();
        for (Map.Entry<String, List<String>> entry : memberPaths.entrySet()) {
            Map<String, String> members = new LinkedHashMap<String, String>();
            for (String path : entry.getValue()) {
                // A member is named in formulas by its path in the hierarchy.
                members.put(path, path);
            }
            result.put(entry.getKey(), members);
        }
        return result;
    }

    public Map<String, GeoInfos> getGeoData(Workspace workspace, DictionaryExpression expression) {
        // Geographic data comes with the data source's geo-qualified objects; the workspace holds none.
        return new HashMap<String, GeoInfos>();
    }

    public void updateRSInfo_RefCell(Workspace workspace, RefCell refCell, String reportId, String blockId) {
        refCell.setUIRef("RID=" + reportId + ":BID=" + blockId);
    }
}
