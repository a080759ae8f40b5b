// Stand-in for the semantic layer's prompt parameter: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.PromptParameter;

public class PromptParameterImpl extends ParameterImpl implements PromptParameter {

    public PromptParameterImpl() {
        super(SlModel.PARAMETER_PROMPT_PARAMETER);
    }
}
