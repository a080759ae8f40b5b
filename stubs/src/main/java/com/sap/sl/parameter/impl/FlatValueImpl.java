// Stand-in for the semantic layer's flat value of an answer: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.FlatValue;

public class FlatValueImpl extends AnswerValueImpl implements FlatValue {

    public FlatValueImpl() {
        super(SlModel.PARAMETER_FLAT_VALUE);
    }
}
