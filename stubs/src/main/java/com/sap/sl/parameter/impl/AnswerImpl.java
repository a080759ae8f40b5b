// Stand-in for the semantic layer's answer of a parameter: the implementation its subtypes share, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.DataType;
import com.sap.sl.parameter.Parameter;
import org.eclipse.emf.ecore.EClass;

public abstract class AnswerImpl extends SlEObject implements Answer {

    protected AnswerImpl(EClass eClass) {
        super(eClass);
    }

    public Parameter getParameter() {
        return (Parameter) get("parameter");
    }

    public void setParameter(Parameter value) {
        set("parameter", value);
    }

    public DataType getDataType() {
        return (DataType) get("dataType");
    }

    public void setDataType(DataType value) {
        set("dataType", value);
    }
}
