/*
 * Fetches the description of one folder from the remote user session. The folder is identified
 * either by cuid or by numeric id, both taken from a FolderInfoRequest. The request's int folder
 * type is converted with FolderType.from_int before getFolderInfo is called on the
 * WICDZUserSessionOperations adapter. The resulting Folder is returned in a MapServerResponse.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Folder;
import com.torvevia.common.CdzClusterMgmt.FolderType;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.rebean.wi.server.user.requests.FolderInfoRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class FolderInfoCommand implements IServerCommand
{

	public IServerResponse execute(IServerContext ctx, IServerRequest request)
	{
	    IServerResponse response = null;
	         
        try
        {
            int folderId = ((FolderInfoRequest)request).getFolderId();
            int folderType = ((FolderInfoRequest)request).getFolderType();
            String cuid = ((FolderInfoRequest)request).getCuid();

            ObjectIdentifier identifier = new ObjectIdentifier();
            // A cuid, when present, takes precedence. With cuid "X" and folderId 42, the
            // identifier carries the encoded cuid and id -1, so 42 is ignored. Only a null cuid
            // makes the numeric id count, and the cuid is then sent empty.
            if (cuid != null) {
                identifier.cuid = Converter.encode(cuid);
                identifier.id = -1;
            }
            else {
                identifier.cuid = new byte[0];
                identifier.id = folderId;
            }
            identifier.name = new byte[0];
            identifier.parentId = -1;

            WICDZUserSessionOperations userSession = ctx.getAdapter(WICDZUserSessionOperations.class);
            Folder folder = userSession.getFolderInfo(identifier, FolderType.from_int(folderType));
    
            response = new MapServerResponse(folder);
        }
        catch (ClusterFacadeException e)
        {
            // Remote failures are rethrown as an UnexpectedServerException built from the
            // ClusterFacadeException.
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
	}

}
