// Stand-in for the semantic layer's operator of the formula language: the plain implementation, its values held as EMF features.
package com.sap.sl.function.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.function.FormulaOperator;
import com.sap.sl.function.OperatorType;

public class FormulaOperatorImpl extends SlEObject implements FormulaOperator {

    public FormulaOperatorImpl() {
        super(SlModel.FUNCTION_FORMULA_OPERATOR);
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

    public OperatorType getType() {
        return (OperatorType) get("type");
    }

    public void setType(OperatorType value) {
        set("type", value);
    }

    public boolean isVisibleOnline() {
        return (Boolean) get("visibleOnline");
    }

    public void setVisibleOnline(boolean value) {
        set("visibleOnline", value);
    }
}
