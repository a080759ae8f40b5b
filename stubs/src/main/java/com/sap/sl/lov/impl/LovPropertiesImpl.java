// Stand-in for the semantic layer's list-of-values properties: the plain implementation, its values held as EMF features.
package com.sap.sl.lov.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.lov.LovProperties;

public class LovPropertiesImpl extends SlEObject implements LovProperties {

    public LovPropertiesImpl() {
        super(SlModel.LOV_LOV_PROPERTIES);
    }

    public boolean isWithKeyValues() {
        return (Boolean) get("withKeyValues");
    }

    public void setWithKeyValues(boolean value) {
        set("withKeyValues", value);
    }
}
