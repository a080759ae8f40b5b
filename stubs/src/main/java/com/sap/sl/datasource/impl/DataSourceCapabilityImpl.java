// Stand-in for the semantic layer's data source capabilities: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.DataSourceCapability;

public class DataSourceCapabilityImpl extends SlEObject implements DataSourceCapability {

    public DataSourceCapabilityImpl() {
        super(SlModel.DATASOURCE_DATA_SOURCE_CAPABILITY);
    }

    public boolean isTechnicalNameSupported() {
        return (Boolean) get("technicalNameSupported");
    }

    public void setTechnicalNameSupported(boolean value) {
        set("technicalNameSupported", value);
    }
}
