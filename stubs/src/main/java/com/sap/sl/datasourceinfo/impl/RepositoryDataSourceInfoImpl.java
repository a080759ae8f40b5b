// Stand-in for the semantic layer's data source information of a repository data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasourceinfo.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasourceinfo.RepositoryDataSourceInfo;
import com.sap.sl.repository.item.info.CmsItemInfo;

public class RepositoryDataSourceInfoImpl extends DataSourceInfoImpl implements RepositoryDataSourceInfo {

    public RepositoryDataSourceInfoImpl() {
        super(SlModel.DATASOURCEINFO_REPOSITORY_DATA_SOURCE_INFO);
    }

    public CmsItemInfo getResourceInfo() {
        return (CmsItemInfo) get("resourceInfo");
    }

    public void setResourceInfo(CmsItemInfo value) {
        set("resourceInfo", value);
    }
}
