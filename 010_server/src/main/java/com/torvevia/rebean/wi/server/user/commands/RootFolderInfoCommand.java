/*
 * Fetches a root folder by type. execute takes the int folder type from the request and converts
 * it with FolderType.from_int. It queries getRootFolderInfo on the user session from the context
 * and returns the Folder wrapped in a MapServerResponse. A ClusterFacadeException is rethrown as
 * an unexpected server CommunicationException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Folder;
import com.torvevia.common.CdzClusterMgmt.FolderType;
import com.torvevia.rebean.wi.server.user.requests.RootFolderInfoRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class RootFolderInfoCommand implements IServerCommand {
    public IServerResponse execute(IServerContext ctx, IServerRequest request) {
        IServerResponse response = null;
        try {
            RootFolderInfoRequest folderInfoRequest = (RootFolderInfoRequest) request;
            int folderType = folderInfoRequest.getFolderType();
            WICDZUserSessionOperations userSession = ctx
                    .getAdapter(WICDZUserSessionOperations.class);
            // The int type is passed to FolderType.from_int directly, with no local mapping like
            // the switch in ManageFolderCommand.
            Folder folder = userSession.getRootFolderInfo(FolderType.from_int(folderType));
            response = new MapServerResponse(folder);
        } catch (ClusterFacadeException ex) {
            // Only the declared ClusterFacadeException is converted; anything else thrown above
            // propagates as it is.
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, ex);
        }
        return response;
    }
}
