// Stand-in for the semantic layer's grouping set of a query: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.GroupingSet;

public class GroupingSetImpl extends SlEObject implements GroupingSet {

    public GroupingSetImpl() {
        super(SlModel.QUERYSPEC_GROUPING_SET);
    }
}
