// Stand-in for the semantic layer's predefined filter of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.Filter;

public class FilterImpl extends BusinessLayerItemImpl implements Filter {

    public FilterImpl() {
        super(SlModel.DATASOURCE_FILTER);
    }
}
