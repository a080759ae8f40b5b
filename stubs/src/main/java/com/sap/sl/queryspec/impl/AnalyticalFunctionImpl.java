// Stand-in for the semantic layer's analytical function of a query: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.AnalyticalFunction;

public class AnalyticalFunctionImpl extends SlEObject implements AnalyticalFunction {

    public AnalyticalFunctionImpl() {
        super(SlModel.QUERYSPEC_ANALYTICAL_FUNCTION);
    }
}
