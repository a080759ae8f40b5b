// Stand-in for the semantic layer's data source header: identity and kind of a data source.
package com.sap.sl.datasource;

import com.sap.sl.datasourceinfo.DataSourceInfo;
import org.eclipse.emf.ecore.EObject;

public interface DataSourceHeader extends EObject {
    String getIdentifier();
    void setIdentifier(String value);
    String getName();
    void setName(String value);
    String getLongName();
    void setLongName(String value);
    String getKey();
    void setKey(String value);
    String getDomainIdentifier();
    void setDomainIdentifier(String value);
    String getDomainName();
    void setDomainName(String value);
    DataSourceInfo getDataSourceInfo();
    void setDataSourceInfo(DataSourceInfo value);
}
