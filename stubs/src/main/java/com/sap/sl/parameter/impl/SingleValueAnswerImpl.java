// Stand-in for the semantic layer's single-value answer: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.AnswerValue;
import com.sap.sl.parameter.SingleValueAnswer;

public class SingleValueAnswerImpl extends AnswerImpl implements SingleValueAnswer {

    public SingleValueAnswerImpl() {
        super(SlModel.PARAMETER_SINGLE_VALUE_ANSWER);
    }

    public AnswerValue getAnswerValue() {
        return (AnswerValue) get("answerValue");
    }

    public void setAnswerValue(AnswerValue value) {
        set("answerValue", value);
    }
}
