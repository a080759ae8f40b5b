// Stand-in for the semantic layer's SAP BW variable parameter (key date): the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.SapBwVariable;

public class SapBwVariableImpl extends ParameterImpl implements SapBwVariable {

    public SapBwVariableImpl() {
        super(SlModel.PARAMETER_SAP_BW_VARIABLE);
    }
}
