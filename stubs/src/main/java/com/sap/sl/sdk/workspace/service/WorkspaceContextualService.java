// Stand-in for the semantic layer's workspace service, one per context (see WorkspaceService).
package com.sap.sl.sdk.workspace.service;

import com.google.inject.ImplementedBy;
import com.sap.sl.sdk.workspace.service.impl.WorkspaceContextualServiceImpl;
import com.sap.sl.workspace.service.WorkspaceService;

@ImplementedBy(WorkspaceContextualServiceImpl.class)
public interface WorkspaceContextualService extends WorkspaceService {
}
