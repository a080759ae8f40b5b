// Stand-in for the semantic layer's data source service, one per context (see DataSourceService).
package com.sap.sl.sdk.datasource.service;

import com.google.inject.ImplementedBy;
import com.sap.sl.sdk.datasource.service.impl.DataSourceContextualServiceImpl;

@ImplementedBy(DataSourceContextualServiceImpl.class)
public interface DataSourceContextualService extends DataSourceService {
}
