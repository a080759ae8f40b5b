// Stand-in for the semantic layer's function category of the formula language: the plain implementation, its values held as EMF features.
package com.sap.sl.function.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.function.Function;
import com.sap.sl.function.FunctionCategory;
import com.sap.sl.function.FunctionCategoryType;
import org.eclipse.emf.common.util.EList;

public class FunctionCategoryImpl extends SlEObject implements FunctionCategory {

    public FunctionCategoryImpl() {
        super(SlModel.FUNCTION_FUNCTION_CATEGORY);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    public FunctionCategoryType getType() {
        return (FunctionCategoryType) get("type");
    }

    public void setType(FunctionCategoryType value) {
        set("type", value);
    }

    @SuppressWarnings("unchecked")
    public EList<Function> getFunctions() {
        return (EList<Function>) get("functions");
    }
}
