// Stand-in for the semantic layer's data node of a query condition tree, holding one condition: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.ConditionDataNode;

public class ConditionDataNodeImpl extends ConditionTreeNodeImpl implements ConditionDataNode {

    public ConditionDataNodeImpl() {
        super(SlModel.QUERYSPEC_CONDITION_DATA_NODE);
    }
}
