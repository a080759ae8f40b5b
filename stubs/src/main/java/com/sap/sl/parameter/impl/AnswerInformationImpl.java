// Stand-in for the semantic layer's answer information of a parameter: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.AnswerInformation;
import com.sap.sl.parameter.SelectionType;

public class AnswerInformationImpl extends SlEObject implements AnswerInformation {

    public AnswerInformationImpl() {
        super(SlModel.PARAMETER_ANSWER_INFORMATION);
    }

    public Answer getPreviousAnswer() {
        return (Answer) get("previousAnswer");
    }

    public void setPreviousAnswer(Answer value) {
        set("previousAnswer", value);
    }

    public Answer getDefaultAnswer() {
        return (Answer) get("defaultAnswer");
    }

    public void setDefaultAnswer(Answer value) {
        set("defaultAnswer", value);
    }

    public SelectionType getSelectionType() {
        return (SelectionType) get("selectionType");
    }

    public void setSelectionType(SelectionType value) {
        set("selectionType", value);
    }
}
