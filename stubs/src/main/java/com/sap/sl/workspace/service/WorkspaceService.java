// Stand-in for the semantic layer's workspace service.
package com.sap.sl.workspace.service;

public interface WorkspaceService {
}
