// Stand-in for the semantic layer's workspace manager: gives the workspace of a document.
package com.sap.sl.workspace.service;

import com.sap.sl.workspace.Workspace;

public interface WorkspaceManagerService {

    /** The workspace of the document of the key, made empty on first use and kept while the process runs. */
    Workspace loadWorkspace(Object documentKey);
}
