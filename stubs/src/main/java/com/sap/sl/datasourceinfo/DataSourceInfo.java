// Stand-in for the semantic layer's data source information: where a data source comes from.
package com.sap.sl.datasourceinfo;

import org.eclipse.emf.ecore.EObject;

public interface DataSourceInfo extends EObject {
    String getCaption();
    void setCaption(String value);
    DataSourceType getDataSourceType();
    void setDataSourceType(DataSourceType value);
}
