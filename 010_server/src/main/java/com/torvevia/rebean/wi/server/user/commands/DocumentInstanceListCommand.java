/*
 * Lists the document instances under a parent object by asking the remote user session through the
 * WICDZUserSessionOperations adapter. The parent id and the document type and status masks come
 * from the DocumentInstanceListRequest. The id is wrapped in an ObjectIdentifier, and the returned
 * array becomes a MapServerResponse.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.DocumentInstance;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.rebean.wi.server.user.requests.DocumentInstanceListRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class DocumentInstanceListCommand implements IServerCommand
{

	public IServerResponse execute(IServerContext ctx, IServerRequest request)
	{
	    IServerResponse response = null;
	         
        try
        {
            // Both masks are passed through unchanged; this command does not check their values.
            int parentId = ((DocumentInstanceListRequest)request).getParentId();
            int docTypeMask = ((DocumentInstanceListRequest)request).getDocTypeMask();
            int statusMask = ((DocumentInstanceListRequest)request).getStatusMask();

            // The parent is addressed by numeric id only: name and cuid are empty and the
            // identifier's own parentId is -1.
            ObjectIdentifier identifier = new ObjectIdentifier();
            identifier.id = parentId;
            identifier.name = new byte[0];
            identifier.parentId = -1;
            identifier.cuid = new byte[0];

            WICDZUserSessionOperations userSession = ctx.getAdapter(WICDZUserSessionOperations.class);
            DocumentInstance[] instances = userSession.getDocumentInstanceList(identifier, docTypeMask, statusMask);
    
            response = new MapServerResponse(instances);
        }
        catch (ClusterFacadeException e)
        {
            // Remote failures surface as an UnexpectedServerException built from the
            // ClusterFacadeException; other exceptions are not caught.
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
	}

}
