// Stand-in for the semantic layer's hierarchy of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.Hierarchy;

public class HierarchyImpl extends BusinessLayerItemImpl implements Hierarchy {

    public HierarchyImpl() {
        super(SlModel.DATASOURCE_HIERARCHY);
    }
}
