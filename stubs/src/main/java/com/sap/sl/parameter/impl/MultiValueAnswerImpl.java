// Stand-in for the semantic layer's multi-value answer: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.AnswerValue;
import com.sap.sl.parameter.MultiValueAnswer;
import org.eclipse.emf.common.util.EList;

public class MultiValueAnswerImpl extends AnswerImpl implements MultiValueAnswer {

    public MultiValueAnswerImpl() {
        super(SlModel.PARAMETER_MULTI_VALUE_ANSWER);
    }

    @SuppressWarnings("unchecked")
    public EList<AnswerValue> getAnswerValues() {
        return (EList<AnswerValue>) get("answerValues");
    }
}
