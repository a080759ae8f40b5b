package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Universe;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

/**
 * Calls the CORBA UserSessionOperations getAllLocalUniverseList Method using the server context. 
 * Corba response is mapped to the sdk layer using MapServerResponse impl.
 *
 */
public class AllLocalUniverseListCommand implements IServerCommand {

	public AllLocalUniverseListCommand() {}

	@Override
	public IServerResponse execute(IServerContext ctx, IServerRequest request) {			
		IServerResponse response = null;
		try {
		Universe[] univArr;
	
		//invoke server method and get result
		WICDZUserSessionOperations sessionOperations = ctx.getAdapter(WICDZUserSessionOperations.class);
		// This call takes no parameters and the request is never read, so any request type is
		// accepted.
		univArr = sessionOperations.getAllLocalUniverseList() ;	
		//Create server response		
		response = new MapServerResponse(univArr);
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
