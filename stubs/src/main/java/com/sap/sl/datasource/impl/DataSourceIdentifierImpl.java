// Stand-in for the semantic layer's data source identifier: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.DataSourceIdentifier;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.parameter.Answer;
import org.eclipse.emf.common.util.EList;

public class DataSourceIdentifierImpl extends SlEObject implements DataSourceIdentifier {

    public DataSourceIdentifierImpl() {
        super(SlModel.DATASOURCE_DATA_SOURCE_IDENTIFIER);
    }

    public DataSourceInfo getDataSourceInfo() {
        return (DataSourceInfo) get("dataSourceInfo");
    }

    public void setDataSourceInfo(DataSourceInfo value) {
        set("dataSourceInfo", value);
    }

    @SuppressWarnings("unchecked")
    public EList<Answer> getAnswers() {
        return (EList<Answer>) get("answers");
    }
}
