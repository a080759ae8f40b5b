// Stand-in for the semantic layer's business set of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.BusinessObject;
import com.sap.sl.datasource.BusinessSet;

public class BusinessSetImpl extends BusinessLayerItemImpl implements BusinessSet {

    public BusinessSetImpl() {
        super(SlModel.DATASOURCE_BUSINESS_SET);
    }

    public BusinessObject getSubjectBusinessObject() {
        return (BusinessObject) get("subjectBusinessObject");
    }

    public void setSubjectBusinessObject(BusinessObject value) {
        set("subjectBusinessObject", value);
    }
}
