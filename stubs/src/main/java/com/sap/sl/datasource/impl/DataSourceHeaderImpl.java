// Stand-in for the semantic layer's data source header: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.datasourceinfo.DataSourceInfo;

public class DataSourceHeaderImpl extends SlEObject implements DataSourceHeader {

    public DataSourceHeaderImpl() {
        super(SlModel.DATASOURCE_DATA_SOURCE_HEADER);
    }

    public String getIdentifier() {
        return (String) get("identifier");
    }

    public void setIdentifier(String value) {
        set("identifier", value);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    public String getLongName() {
        return (String) get("longName");
    }

    public void setLongName(String value) {
        set("longName", value);
    }

    public String getKey() {
        return (String) get("key");
    }

    public void setKey(String value) {
        set("key", value);
    }

    public String getDomainIdentifier() {
        return (String) get("domainIdentifier");
    }

    public void setDomainIdentifier(String value) {
        set("domainIdentifier", value);
    }

    public String getDomainName() {
        return (String) get("domainName");
    }

    public void setDomainName(String value) {
        set("domainName", value);
    }

    public DataSourceInfo getDataSourceInfo() {
        return (DataSourceInfo) get("dataSourceInfo");
    }

    public void setDataSourceInfo(DataSourceInfo value) {
        set("dataSourceInfo", value);
    }
}
