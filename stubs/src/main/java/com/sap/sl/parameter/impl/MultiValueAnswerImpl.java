// Stand-in for the semantic layer's multi-value answer: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.AnswerValue;
import com.sap.sl.parameter.DataType;
import com.sap.sl.parameter.MultiValueAnswer;
import com.sap.sl.parameter.Parameter;
import org.eclipse.emf.common.util.EList;

public class MultiValueAnswerImpl extends SlEObject implements MultiValueAnswer {

    public MultiValueAnswerImpl() {
        super(SlModel.PARAMETER_MULTI_VALUE_ANSWER);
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

    @SuppressWarnings("unchecked")
    public EList<AnswerValue> getAnswerValues() {
        return (EList<AnswerValue>) get("answerValues");
    }
}
