// Stand-in for the semantic layer's custom sort service, one per context (see CustomSortService).
package com.sap.sl.sdk.dictionary.service;

import com.google.inject.ImplementedBy;
import com.sap.sl.dictionary.service.CustomSortService;
import com.sap.sl.sdk.dictionary.service.impl.CustomSortContextualServiceImpl;

@ImplementedBy(CustomSortContextualServiceImpl.class)
public interface CustomSortContextualService extends CustomSortService {
}
