// Stand-in for the semantic layer's general query capabilities of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.GeneralCapability;

public class GeneralCapabilityImpl extends SlEObject implements GeneralCapability {

    public GeneralCapabilityImpl() {
        super(SlModel.DATASOURCE_GENERAL_CAPABILITY);
    }

    public boolean isCombinedQueriesSupported() {
        return (Boolean) get("combinedQueriesSupported");
    }

    public void setCombinedQueriesSupported(boolean value) {
        set("combinedQueriesSupported", value);
    }

    public boolean isCustomQueryScriptSupported() {
        return (Boolean) get("customQueryScriptSupported");
    }

    public void setCustomQueryScriptSupported(boolean value) {
        set("customQueryScriptSupported", value);
    }
}
