// Stand-in for the semantic layer's data source information: the plain implementation, its values held as EMF features.
package com.sap.sl.datasourceinfo.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.datasourceinfo.DataSourceType;
import org.eclipse.emf.ecore.EClass;

public class DataSourceInfoImpl extends SlEObject implements DataSourceInfo {

    public DataSourceInfoImpl() {
        super(SlModel.DATASOURCEINFO_DATA_SOURCE_INFO);
    }

    protected DataSourceInfoImpl(EClass eClass) {
        super(eClass);
    }

    public String getCaption() {
        return (String) get("caption");
    }

    public void setCaption(String value) {
        set("caption", value);
    }

    public DataSourceType getDataSourceType() {
        return (DataSourceType) get("dataSourceType");
    }

    public void setDataSourceType(DataSourceType value) {
        set("dataSourceType", value);
    }
}
