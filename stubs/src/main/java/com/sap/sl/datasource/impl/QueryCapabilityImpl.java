// Stand-in for the semantic layer's query capabilities of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.GeneralCapability;
import com.sap.sl.datasource.QueryCapability;

public class QueryCapabilityImpl extends SlEObject implements QueryCapability {

    public QueryCapabilityImpl() {
        super(SlModel.DATASOURCE_QUERY_CAPABILITY);
    }

    public GeneralCapability getGeneralCapability() {
        return (GeneralCapability) get("generalCapability");
    }

    public void setGeneralCapability(GeneralCapability value) {
        set("generalCapability", value);
    }
}
