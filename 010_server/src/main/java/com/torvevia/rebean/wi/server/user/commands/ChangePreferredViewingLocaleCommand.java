package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.rebean.wi.server.user.requests.ChangePreferredViewingLocaleRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.BasicServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

/**
 * Replaces the session's preferred viewing locale with the string from the request; the default
 * constructor is used.
 */
public class ChangePreferredViewingLocaleCommand implements IServerCommand {

	@Override
	public IServerResponse execute(IServerContext ctx, IServerRequest request) {

		IServerResponse response = null;
		try {
			//Get parameters from request
			byte[] newPVL = Converter.encode(((ChangePreferredViewingLocaleRequest)request).getPreferredViewingLocale());
			
	
			//Invoke CORBA method
			WICDZUserSessionOperations sessionOperations = ctx.getAdapter(WICDZUserSessionOperations.class);
			// The locale string is sent encoded exactly as given; this class does not check its
			// format.
			sessionOperations.substitutePVLocale(newPVL);
	
			//Create server response, nothing returned from the corba method, so output data is null
			//setting result code to 0 to meet standard success code.
			response = new BasicServerResponse(null, 0);
		} catch (ClusterFacadeException cfe){
			// Server failures reach callers as UnexpectedServerException built from the original
			// exception.
			throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, cfe);
		}
		return response;
	}

}
