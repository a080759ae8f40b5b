package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Connection;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

/**
 * Calls the CORBA UserSessionOperations getAllConnectionList Method using the server context. 
 * Corba response is mapped to the sdk layer using MapServerResponse impl.
 *
 */
public class AllConnectionListCommand implements IServerCommand {

	public AllConnectionListCommand() {}

	@Override
	public IServerResponse execute(IServerContext ctx, IServerRequest request) {			
		IServerResponse response = null;
		try {
		Connection[] connec ;
	
		//invoke server method and get result
		WICDZUserSessionOperations sessionOperations = ctx.getAdapter(WICDZUserSessionOperations.class);
		// This call takes no parameters and the request is never read, so any request type is
		// accepted.
		connec = sessionOperations.getAllConnectionList() ;	
	
		//Create server response		
		response = new MapServerResponse(connec);
		} catch (ClusterFacadeException cfe){
			// Server failures reach callers as UnexpectedServerException built from the original
			// exception.
			throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, cfe);
		}
		// Never null here: either the response was assigned or an exception has already left the
		// method.
		return response;
	}



}
