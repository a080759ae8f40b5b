// Stand-in for the semantic layer's single-value answer: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.AnswerValue;
import com.sap.sl.parameter.DataType;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.SingleValueAnswer;

public class SingleValueAnswerImpl extends SlEObject implements SingleValueAnswer {

    public SingleValueAnswerImpl() {
        super(SlModel.PARAMETER_SINGLE_VALUE_ANSWER);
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

    public AnswerValue getAnswerValue() {
        return (AnswerValue) get("answerValue");
    }

    public void setAnswerValue(AnswerValue value) {
        set("answerValue", value);
    }
}
