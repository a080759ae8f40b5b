// Stand-in for the semantic layer's workspace manager, one per context (see WorkspaceManagerService).
package com.sap.sl.sdk.workspace.service;

import com.google.inject.ImplementedBy;
import com.sap.sl.sdk.workspace.service.impl.WorkspaceManagerContextualServiceImpl;
import com.sap.sl.workspace.service.WorkspaceManagerService;

@ImplementedBy(WorkspaceManagerContextualServiceImpl.class)
public interface WorkspaceManagerContextualService extends WorkspaceManagerService {
}
