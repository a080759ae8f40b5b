// Stand-in for the semantic layer's skipped answer of an optional parameter: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.SkippedAnswer;

public class SkippedAnswerImpl extends AnswerImpl implements SkippedAnswer {

    public SkippedAnswerImpl() {
        super(SlModel.PARAMETER_SKIPPED_ANSWER);
    }
}
