// Stand-in for the semantic layer's list-of-values provider: the plain implementation, its values held as EMF features.
package com.sap.sl.lov.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.lov.LovColumn;
import com.sap.sl.lov.LovInfo;
import com.sap.sl.lov.LovProperties;
import com.sap.sl.lov.LovProvider;
import com.sap.sl.lov.LovProviderSettings;
import com.sap.sl.lov.LovValues;
import com.sap.sl.parameter.Parameter;
import org.eclipse.emf.common.util.EList;

public class LovProviderImpl extends SlEObject implements LovProvider {

    public LovProviderImpl() {
        super(SlModel.LOV_LOV_PROVIDER);
    }

    public String getLovID() {
        return (String) get("lovID");
    }

    public void setLovID(String value) {
        set("lovID", value);
    }

    public LovInfo getLovInfo() {
        return (LovInfo) get("lovInfo");
    }

    public void setLovInfo(LovInfo value) {
        set("lovInfo", value);
    }

    public LovProperties getLovProperties() {
        return (LovProperties) get("lovProperties");
    }

    public void setLovProperties(LovProperties value) {
        set("lovProperties", value);
    }

    public LovProviderSettings getLovProviderSettings() {
        return (LovProviderSettings) get("lovProviderSettings");
    }

    public void setLovProviderSettings(LovProviderSettings value) {
        set("lovProviderSettings", value);
    }

    public Parameter getOriginParameter() {
        return (Parameter) get("originParameter");
    }

    public void setOriginParameter(Parameter value) {
        set("originParameter", value);
    }

    @SuppressWarnings("unchecked")
    public EList<LovColumn> getColumns() {
        return (EList<LovColumn>) get("columns");
    }

    public LovValues getValues() {
        return (LovValues) get("values");
    }

    public void setValues(LovValues value) {
        set("values", value);
    }
}
