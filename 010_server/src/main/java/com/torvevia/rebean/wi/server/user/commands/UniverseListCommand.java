/*
 * Fetches the universes under one parent object for the current WI user session and returns them
 * as a map response. The request's parent id is packed into an ObjectIdentifier, which is sent to
 * getUniverseList on the session adapter taken from the context. A ClusterFacadeException from the
 * server is rethrown as an UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.common.CdzClusterMgmt.Universe;
import com.torvevia.rebean.wi.server.user.requests.UniverseListRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

/**
 * This command executes the getUniverseList call on the WI user session.
 */
public class UniverseListCommand implements IServerCommand
{
    /**
     * The request must be a UniverseListRequest; any other type fails the cast with a
     * ClassCastException before the server is reached.
     */
    @SuppressWarnings("unqualified-field-access")
	public IServerResponse execute(IServerContext ctx, IServerRequest request){
        IServerResponse response = null;
        try {
            // Retrieve params from client request.
            int parentId = ((UniverseListRequest)request).getParentId();
            
		    // Construct parentId to call on server.
            ObjectIdentifier identifier = new ObjectIdentifier();
		    // The request's parent id goes into the identifier's own id field, not into its
		    // parentId field, which is set to -1 below; name and cuid get empty arrays so every
		    // field holds an explicit value.
		    identifier.id = parentId;
		    identifier.name = new byte[0]; 
		    identifier.parentId = -1;
		    identifier.cuid = new byte[0];
            
            WICDZUserSessionOperations wi = ctx.getAdapter(WICDZUserSessionOperations.class);
            Universe[] universeList = wi.getUniverseList(identifier);
            response = new MapServerResponse(universeList);
        }
        catch (ClusterFacadeException e) {
            // The cast narrows the exception that make builds from the caught one to the requested
            // class before it is thrown.
            throw (CommunicationException.UnexpectedServerException) ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
    }
}
