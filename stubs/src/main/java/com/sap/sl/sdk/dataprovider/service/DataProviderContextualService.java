// Stand-in for the semantic layer's data provider service, one per context (see DataProviderService).
package com.sap.sl.sdk.dataprovider.service;

import com.google.inject.ImplementedBy;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.sdk.dataprovider.service.impl.DataProviderContextualServiceImpl;

@ImplementedBy(DataProviderContextualServiceImpl.class)
public interface DataProviderContextualService extends DataProviderService, RemoteDataProviderService {
}
