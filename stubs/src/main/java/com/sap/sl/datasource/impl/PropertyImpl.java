// Stand-in for the semantic layer's custom property of a data source element: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.Property;

public class PropertyImpl extends SlEObject implements Property {

    public PropertyImpl() {
        super(SlModel.DATASOURCE_PROPERTY);
    }

    public String getKey() {
        return (String) get("key");
    }

    public void setKey(String value) {
        set("key", value);
    }

    public String getValue() {
        return (String) get("value");
    }

    public void setValue(String value) {
        set("value", value);
    }
}
