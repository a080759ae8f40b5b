// Stand-in for the semantic layer's dictionary service: reads and edits the dictionary of a
// workspace (links, variables, measures).
package com.sap.sl.dictionary.service;

import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.dictionary.GroupingVariable;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.MeasureExpression;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.workspace.Workspace;

import java.util.List;
import java.util.Map;

public interface DictionaryService {

    Dictionary getDictionary(Workspace workspace);

    Dictionary getDictionary(Workspace workspace, Map<String, String> options);

    Link createLink(Workspace workspace, String name, List<DictionaryExpression> linkedExpressions);

    void updateLink(Workspace workspace, Link link, String name, String description, List<DictionaryExpression> linkedExpressions);

    void removeLink(Workspace workspace, String name);

    void updateVariable(Workspace workspace, Variable variable, String name, String definition,
            ExpressionQualification qualification, DictionaryExpression associatedDimension);

    void updateGroupingVariable(Workspace workspace, GroupingVariable variable, String name, DictionaryExpression parent,
            List<Object> groups, Object unusedGroupStrategy, String unusedGroupLabel);

    void removeVariable(Workspace workspace, String name);

    void removeGroupingVariable(Workspace workspace, String name);

    void updateMeasure(Workspace workspace, MeasureExpression measure);
}
