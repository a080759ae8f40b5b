// Stand-in for the semantic layer's list-of-values provider settings: the plain implementation, its values held as EMF features.
package com.sap.sl.lov.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.lov.LovProviderSettings;

public class LovProviderSettingsImpl extends SlEObject implements LovProviderSettings {

    public LovProviderSettingsImpl() {
        super(SlModel.LOV_LOV_PROVIDER_SETTINGS);
    }

    public boolean isForceRefresh() {
        return (Boolean) get("forceRefresh");
    }

    public void setForceRefresh(boolean value) {
        set("forceRefresh", value);
    }
}
