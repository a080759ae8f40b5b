// Stand-in for the semantic layer's named set of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.NamedSet;

public class NamedSetImpl extends BusinessLayerItemImpl implements NamedSet {

    public NamedSetImpl() {
        super(SlModel.DATASOURCE_NAMED_SET);
    }
}
