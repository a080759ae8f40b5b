// Stand-in for the semantic layer's workspace manager: keeps one workspace per document key, in
// memory, made empty (no data provider, an empty dictionary) on first use.
package com.sap.sl.sdk.workspace.service.impl;

import com.sap.sl.dictionary.impl.DictionaryImpl;
import com.sap.sl.sdk.workspace.service.WorkspaceManagerContextualService;
import com.sap.sl.workspace.Workspace;
import com.sap.sl.workspace.impl.WorkspaceImpl;

import java.util.HashMap;
import java.util.Map;

public class WorkspaceManagerContextualServiceImpl implements WorkspaceManagerContextualService {

    private static final Map<Object, Workspace> WORKSPACES = new HashMap<Object, Workspace>();

    public Workspace loadWorkspace(Object documentKey) {
        synchronized (WORKSPACES) {
            Workspace workspace = WORKSPACES.get(documentKey);
            if (workspace == null) {
                workspace = new WorkspaceImpl();
                workspace.setServerKey(documentKey);
                workspace.setDictionary(new DictionaryImpl());
                WORKSPACES.put(documentKey, workspace);
            }
            return workspace;
        }
    }
}
