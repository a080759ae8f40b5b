// Stand-in for the semantic layer's function of the formula language: the plain implementation, its values held as EMF features.
package com.sap.sl.function.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.function.Function;
import com.sap.sl.function.FunctionCategory;
import com.sap.sl.function.FunctionType;

public class FunctionImpl extends SlEObject implements Function {

    public FunctionImpl() {
        super(SlModel.FUNCTION_FUNCTION);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    public String getHint() {
        return (String) get("hint");
    }

    public void setHint(String value) {
        set("hint", value);
    }

    public String getSyntax() {
        return (String) get("syntax");
    }

    public void setSyntax(String value) {
        set("syntax", value);
    }

    public String getReturnType() {
        return (String) get("returnType");
    }

    public void setReturnType(String value) {
        set("returnType", value);
    }

    public String getGuid() {
        return (String) get("guid");
    }

    public void setGuid(String value) {
        set("guid", value);
    }

    public FunctionType getType() {
        return (FunctionType) get("type");
    }

    public void setType(FunctionType value) {
        set("type", value);
    }

    public boolean isVisible() {
        return (Boolean) get("visible");
    }

    public void setVisible(boolean value) {
        set("visible", value);
    }

    public boolean isVisibleOnline() {
        return (Boolean) get("visibleOnline");
    }

    public void setVisibleOnline(boolean value) {
        set("visibleOnline", value);
    }

    public FunctionCategory getPrimaryCategory() {
        return (FunctionCategory) get("primaryCategory");
    }

    public void setPrimaryCategory(FunctionCategory value) {
        set("primaryCategory", value);
    }
}
