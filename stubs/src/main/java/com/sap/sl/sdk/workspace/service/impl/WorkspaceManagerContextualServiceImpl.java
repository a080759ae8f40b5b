// Stand-in for the semantic layer's workspace manager: keeps one workspace per document key, in
// memory, made on first use with an empty dictionary and the data providers and parameters of the
// document (see WorkspaceReader): the document state the processing server holds under the current
// token of the document's server (an empty workspace when the key names no server with a document).
package com.sap.sl.sdk.workspace.service.impl;

import com.sap.sl.dictionary.impl.DictionaryImpl;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.IServerService;
import com.torvevia.sdk.core.server.ServerKey;
import com.torvevia.sdk.core.server.internal.corba.AbstractServerConnector;
import com.torvevia.webi.server.ProcessingServer;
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
                byte[] content = documentContent(documentKey);
                if (content != null) {
                    WorkspaceReader.read(workspace, content);
                }
                WORKSPACES.put(documentKey, workspace);
            }
            return workspace;
        }
    }

    private static byte[] documentContent(Object documentKey) {
        if (!(documentKey instanceof ServerKey)) {
            return null;
        }
        IServer server;
        try {
            server = Core.getService(IServerService.class).retrieveServer(null, (ServerKey) documentKey);
        } catch (IllegalArgumentException e) {
            // no server kept under the key, and none can be made without a context
            return null;
        }
        Object token = server.getServerContext().getValue(AbstractServerConnector.SERVER_TOKEN);
        return token == null ? null : ProcessingServer.getInstance().documentContent(token.toString());
    }
}
