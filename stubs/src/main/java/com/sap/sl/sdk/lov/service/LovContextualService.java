// Stand-in for the semantic layer's list-of-values service, one per context (see LovService).
package com.sap.sl.sdk.lov.service;

import com.google.inject.ImplementedBy;
import com.sap.sl.lov.service.LovService;
import com.sap.sl.sdk.lov.service.impl.LovContextualServiceImpl;

@ImplementedBy(LovContextualServiceImpl.class)
public interface LovContextualService extends LovService {
}
