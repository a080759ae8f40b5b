/*
 * Looks up one WI document for the current user session, identified either by CUID or by numeric
 * id, and returns its details as a map response. The request's values are packed into an
 * ObjectIdentifier that is sent to getWIDocumentInfo on the session adapter from the context. A
 * ClusterFacadeException is rethrown as an UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.common.CdzClusterMgmt.WIDocument;
import com.torvevia.rebean.wi.server.user.requests.WIDocumentInfoRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

/**
 * A server class that handles client requests for WI Document Information.
 */
public class WIDocumentInfoCommand implements IServerCommand
{
    @SuppressWarnings("unqualified-field-access")
	public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        IServerResponse response = null;
        try {
            // Retrieve params from client request.
            WIDocumentInfoRequest docRequest = (WIDocumentInfoRequest)request;
            String cuid = docRequest.getCuid();
            int docId = docRequest.getDocId(); 
  
            // Construct cuid parentId to call on server.
            ObjectIdentifier identifier = new ObjectIdentifier();
            // A non-null CUID takes precedence, and the doc id is then ignored. For example, a
            // request with a CUID and docId 42 sends the encoded CUID with id -1, while a null
            // CUID with docId 42 sends an empty CUID with id 42.
            if (cuid != null){
            	identifier.cuid = Converter.encode(cuid);
            	identifier.id = -1;
            } else { 
            	identifier.cuid = new byte[0];
            	identifier.id = docId;
            }
            // These two fields are set the same way on both branches.
            identifier.name = new byte[0]; 
            identifier.parentId = -1;

            WICDZUserSessionOperations wi = ctx.getAdapter(WICDZUserSessionOperations.class);
            WIDocument wiDocument = wi.getWIDocumentInfo(identifier);
            response = new MapServerResponse(wiDocument);
        }
        catch (ClusterFacadeException e) {
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
    }
}
