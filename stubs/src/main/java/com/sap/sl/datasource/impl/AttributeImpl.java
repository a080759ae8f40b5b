// Stand-in for the semantic layer's attribute (detail) of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.Attribute;
import com.sap.sl.datasource.BusinessObject;

public class AttributeImpl extends BusinessObjectImpl implements Attribute {

    public AttributeImpl() {
        super(SlModel.DATASOURCE_ATTRIBUTE);
    }

    public BusinessObject getParent() {
        return (BusinessObject) get("parent");
    }

    public void setParent(BusinessObject value) {
        set("parent", value);
    }
}
