// Stand-in for the semantic layer's service, bound per context.
package com.sap.sl.sdk.workspace.service;

public interface WorkspaceContextualService {
}
