// Stand-in for the semantic layer's skipped answer of an optional parameter: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.DataType;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.SkippedAnswer;

public class SkippedAnswerImpl extends SlEObject implements SkippedAnswer {

    public SkippedAnswerImpl() {
        super(SlModel.PARAMETER_SKIPPED_ANSWER);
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
