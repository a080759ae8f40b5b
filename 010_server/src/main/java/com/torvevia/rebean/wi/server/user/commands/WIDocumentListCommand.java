/*
 * Fetches the WI documents under one parent object for the current user session and returns them
 * as a map response. The request's parent id is packed into an ObjectIdentifier, which goes to
 * getWIDocumentList on the session adapter taken from the context. A ClusterFacadeException is
 * rethrown as an UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.common.CdzClusterMgmt.WIDocument;
import com.torvevia.rebean.wi.server.user.requests.WIDocumentListRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

/**
 * This command executes the getWIDocumentList call on the WI user session.
 */
public class WIDocumentListCommand implements IServerCommand
{
    @SuppressWarnings("unqualified-field-access")
	public IServerResponse execute(IServerContext ctx, IServerRequest request){
        IServerResponse response = null;
        try {
            // Retrieve params from client request.
            int parentId = ((WIDocumentListRequest)request).getParentId();
            
		    // Construct parentId to call on server.
            ObjectIdentifier identifier = new ObjectIdentifier();
		    // The parent id from the request becomes the identifier's own id, while the
		    // identifier's parentId field is fixed at -1; name and cuid get empty arrays so no
		    // field is left unset.
		    identifier.id = parentId;
		    identifier.name = new byte[0]; 
		    identifier.parentId = -1;
		    identifier.cuid = new byte[0];
            
            WICDZUserSessionOperations wi = ctx.getAdapter(WICDZUserSessionOperations.class);
            WIDocument[] wiDocumentList = wi.getWIDocumentList(identifier);
            response = new MapServerResponse(wiDocumentList);
        }
        catch (ClusterFacadeException e) {
            // The request must be a WIDocumentListRequest, since the cast at the start of the try
            // throws ClassCastException for any other type, and that exception is not caught here.
            throw (CommunicationException.UnexpectedServerException) ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
    }
}
