// Stand-in for the semantic layer's parameter service, one per context (see ParameterService).
package com.sap.sl.sdk.parameter.service;

import com.google.inject.ImplementedBy;
import com.sap.sl.parameter.service.ParameterService;
import com.sap.sl.sdk.parameter.service.impl.ParameterContextualServiceImpl;

@ImplementedBy(ParameterContextualServiceImpl.class)
public interface ParameterContextualService extends ParameterService {
}
