// Stand-in for the semantic layer's custom sort service: the custom sort of an expression is kept
// with the expression's id in the dictionary's custom sorts, made on first use; setting values
// defines it.
package com.sap.sl.sdk.dictionary.service.impl;

import com.sap.sl.dictionary.CustomSort;
import com.sap.sl.dictionary.CustomSortValue;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.impl.CustomSortImpl;
import com.sap.sl.dictionary.impl.DictionaryImpl;
import com.sap.sl.sdk.dictionary.service.CustomSortContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class CustomSortContextualServiceImpl implements CustomSortContextualService {

    public CustomSort getCustomSort(Workspace workspace, DictionaryExpression expression) {
        if (workspace.getDictionary() == null) {
            workspace.setDictionary(new DictionaryImpl());
        }
        Dictionary dictionary = workspace.getDictionary();
        for (CustomSort sort : dictionary.getCustomSorts()) {
            if (expression.getID() != null && expression.getID().equals(sort.getExpressionID())) {
                return sort;
            }
        }
        CustomSort sort = new CustomSortImpl();
        sort.setExpressionID(expression.getID());
        sort.setCustomSortAvailable(expression.getQualification() != com.sap.sl.dictionary.ExpressionQualification.MEASURE);
        dictionary.getCustomSorts().add(sort);
        return sort;
    }

    public List<CustomSortValue> getCustomSortValues(Workspace workspace, DictionaryExpression expression) {
        return new ArrayList<CustomSortValue>(getCustomSort(workspace, expression).getValues());
    }

    public void setCustomSortValuesAndKeys(Workspace workspace, DictionaryExpression expression, List<CustomSortValue> values) {
        CustomSort sort = getCustomSort(workspace, expression);
        sort.getValues().clear();
        for (CustomSortValue value : values) {
            sort.getValues().add(EcoreUtil.copy(value));
        }
        sort.setCustomSortDefined(!values.isEmpty());
    }
}
