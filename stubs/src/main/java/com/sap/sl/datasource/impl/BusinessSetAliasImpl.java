// Stand-in for the semantic layer's business set alias of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.BusinessSet;
import com.sap.sl.datasource.BusinessSetAlias;

public class BusinessSetAliasImpl extends BusinessLayerItemImpl implements BusinessSetAlias {

    public BusinessSetAliasImpl() {
        super(SlModel.DATASOURCE_BUSINESS_SET_ALIAS);
    }

    public BusinessSet getBusinessSet() {
        return (BusinessSet) get("businessSet");
    }

    public void setBusinessSet(BusinessSet value) {
        set("businessSet", value);
    }
}
