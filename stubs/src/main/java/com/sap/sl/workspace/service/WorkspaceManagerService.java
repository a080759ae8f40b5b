// Stand-in for the semantic layer's workspace manager service.
package com.sap.sl.workspace.service;

public interface WorkspaceManagerService {
}
