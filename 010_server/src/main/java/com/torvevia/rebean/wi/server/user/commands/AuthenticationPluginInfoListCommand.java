/*
 * Retrieves the authentication plugin descriptions from the user-session CORBA adapter, wraps the
 * array in a MapServerResponse, and turns a ClusterFacadeException into an
 * UnexpectedServerException. The request argument is never read. Two static helpers stand apart
 * from the command: main2 wraps two default-constructed plugin infos in a response, and main
 * prints the name of each public method of WICDZUserSessionOperations by reflection.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.AuthenticationPluginInfo;
import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

import java.lang.reflect.Method;

/**
 * Calls the CORBA UserSessionOperations getAuthenticationPluginInfoList Method using the server context. 
 * Corba response is mapped to the sdk layer using MapServerResponse impl.
 *
 */
public class AuthenticationPluginInfoListCommand implements IServerCommand {

	public AuthenticationPluginInfoListCommand() {}

	@Override
	public IServerResponse execute(IServerContext ctx, IServerRequest request) {			
		IServerResponse response = null;
		try {
		
			//invoke server method and get result
			WICDZUserSessionOperations sessionOperations = ctx.getAdapter(WICDZUserSessionOperations.class);
			// The call takes no arguments, so nothing is read from the request.
			AuthenticationPluginInfo[] authPluginInfo = sessionOperations.getAuthenticationPluginInfoList();	
		
			//Create server response		
			response = new MapServerResponse(authPluginInfo);
		} catch (ClusterFacadeException cfe){
			throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, cfe);
		}
		return response;
	}
	
	/**
	 * Exercises MapServerResponse with a two-element array of default-constructed
	 * AuthenticationPluginInfo objects; the response is built and then dropped.
	 */
	public static void main2(String[] args) {
		AuthenticationPluginInfo authPluginInfo[] = new AuthenticationPluginInfo[2];
		authPluginInfo[0] = new AuthenticationPluginInfo();
		authPluginInfo[1] = new AuthenticationPluginInfo();
		MapServerResponse mapResponse = new MapServerResponse(authPluginInfo);
		return;
	}

	
	public static void main(String[] args) {
		// getMethods returns the public methods, including inherited ones, in no guaranteed order,
		// so the printed list may vary between runs.
		Class userSession = WICDZUserSessionOperations.class;
		Method[] methodArr = userSession.getMethods();
		for (Method m : methodArr) {
			System.out.println(m.getName());
		}
	}
}
