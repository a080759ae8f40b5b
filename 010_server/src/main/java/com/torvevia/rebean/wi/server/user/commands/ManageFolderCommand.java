/*
 * Creates or deletes a folder. execute casts the incoming request to ManageFolderRequest and
 * builds a FolderSpec from the action, parent id, type code and four encoded text fields. It
 * passes the spec to manageFolder on the user session from the context and wraps the returned int
 * in a MapServerResponse. A ClusterFacadeException is rethrown as an unexpected server
 * CommunicationException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.FolderAction;
import com.torvevia.common.CdzClusterMgmt.FolderSpec;
import com.torvevia.common.CdzClusterMgmt.FolderType;
import com.torvevia.rebean.wi.server.user.requests.ManageFolderRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class ManageFolderCommand implements IServerCommand {
    public IServerResponse execute(IServerContext ctx, IServerRequest request) {
        IServerResponse response = null;
        try {
            // A request of another class fails here with ClassCastException, which is outside the
            // caught exception type.
            ManageFolderRequest manageRequest = (ManageFolderRequest) request;
            FolderSpec folderSpec = new FolderSpec();
            int action = manageRequest.getAction();
            // action 0 creates a folder, any other value deletes one
            if (0 == action) {
                folderSpec.action = FolderAction.CREATE_FOLDER;
            } else {
                folderSpec.action = FolderAction.DELETE_FOLDER;
                // The id is sent only for deletion; a create leaves it as the new FolderSpec set
                // it.
                folderSpec.id = manageRequest.getId();
            }
            folderSpec.parentId = manageRequest.getParentId();
            int type = manageRequest.getType();
            // Each of the codes 0 to 3 selects its own folder type. This numbering differs from
            // ManageCategoryCommand, where 2 means personal, not inbox. There is no default
            // branch, so a code such as 5 leaves type as the new FolderSpec set it, and the call
            // still proceeds.
            switch (type) {
                case 2:
                    folderSpec.type = FolderType.INBOX_FOLDER;
                    break;
                case 1:
                    folderSpec.type = FolderType.PERSONAL_FOLDER;
                    break;
                case 0:
                    folderSpec.type = FolderType.PUBLIC_FOLDER;
                    break;
                case 3:
                    folderSpec.type = FolderType.UNIVERSE_FOLDER;
                    break;
            }

            // All four text fields are encoded for both actions, using the same Converter the
            // category command uses.
            folderSpec.cuid = Converter.encode(manageRequest.getCuid());
            folderSpec.name = Converter.encode(manageRequest.getName());
            folderSpec.newName = Converter.encode(manageRequest.getNewName());
            folderSpec.description = Converter.encode(manageRequest.getDescription());

            WICDZUserSessionOperations userSession = ctx
                    .getAdapter(WICDZUserSessionOperations.class);
            // The returned int is passed straight into the response without checks.
            int cuid = userSession.manageFolder(folderSpec);

            response = new MapServerResponse(cuid);

        } catch (ClusterFacadeException exception) {
            // Only ClusterFacadeException is translated; other runtime exceptions leave execute as
            // they are.
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, exception);
        }

        return response;
    }
}
