// Stand-in for the semantic layer's answer information of a parameter: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.AnswerInformation;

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
}
