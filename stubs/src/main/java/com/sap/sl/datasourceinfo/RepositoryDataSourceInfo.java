// Stand-in for the semantic layer's data source information of a repository data source.
package com.sap.sl.datasourceinfo;

import com.sap.sl.repository.item.info.CmsItemInfo;

public interface RepositoryDataSourceInfo extends DataSourceInfo {
    CmsItemInfo getResourceInfo();
    void setResourceInfo(CmsItemInfo value);
}
