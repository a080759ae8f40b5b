// Stand-in for the semantic layer's data source identifier: names a data source to open.
package com.sap.sl.datasource;

import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.parameter.Answer;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DataSourceIdentifier extends EObject {
    DataSourceInfo getDataSourceInfo();
    void setDataSourceInfo(DataSourceInfo value);
    EList<Answer> getAnswers();
}
