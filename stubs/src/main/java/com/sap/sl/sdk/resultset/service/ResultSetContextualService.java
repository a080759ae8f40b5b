// Stand-in for the semantic layer's result set service, one per context (see ResultSetService).
package com.sap.sl.sdk.resultset.service;

import com.google.inject.ImplementedBy;
import com.sap.sl.resultset.service.ResultSetService;
import com.sap.sl.sdk.resultset.service.impl.ResultSetContextualServiceImpl;

@ImplementedBy(ResultSetContextualServiceImpl.class)
public interface ResultSetContextualService extends ResultSetService {
}
