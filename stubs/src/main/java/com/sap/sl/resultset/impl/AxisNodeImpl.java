// Stand-in for the semantic layer's axis node of a data provider's results: the plain implementation, its values held as EMF features.
package com.sap.sl.resultset.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.resultset.AxisNode;

public class AxisNodeImpl extends SlEObject implements AxisNode {

    public AxisNodeImpl() {
        super(SlModel.RESULTSET_AXIS_NODE);
    }
}
