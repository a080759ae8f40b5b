// Stand-in for the semantic layer's custom sort of a dictionary expression: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.CustomSort;
import com.sap.sl.dictionary.CustomSortValue;
import org.eclipse.emf.common.util.EList;

public class CustomSortImpl extends SlEObject implements CustomSort {

    public CustomSortImpl() {
        super(SlModel.DICTIONARY_CUSTOM_SORT);
    }

    public String getExpressionID() {
        return (String) get("expressionID");
    }

    public void setExpressionID(String value) {
        set("expressionID", value);
    }

    public boolean isCustomSortAvailable() {
        return (Boolean) get("customSortAvailable");
    }

    public void setCustomSortAvailable(boolean value) {
        set("customSortAvailable", value);
    }

    public boolean isCustomSortDefined() {
        return (Boolean) get("customSortDefined");
    }

    public void setCustomSortDefined(boolean value) {
        set("customSortDefined", value);
    }

    @SuppressWarnings("unchecked")
    public EList<CustomSortValue> getValues() {
        return (EList<CustomSortValue>) get("values");
    }
}
