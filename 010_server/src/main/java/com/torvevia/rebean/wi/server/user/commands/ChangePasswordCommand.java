package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.rebean.wi.server.user.requests.ChangePasswordRequest;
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
 * Changes the session user's password and returns an empty BasicServerResponse with result code 0
 * on success.
 */
public class ChangePasswordCommand implements IServerCommand {
	
	public ChangePasswordCommand() {
		return;
	}
	
	/*
	 * 
	 * Password strings are converted into byte[]
	 * If oldPwd is not valid, an exception is thrown
	 * 
	 */
	
	@Override
	public IServerResponse execute(final IServerContext ctx,final IServerRequest request) {
		IServerResponse response = null;
		try {	
			//Get password parameters from request
			byte[] oldPwd = Converter.encode(((ChangePasswordRequest)request).getOldPwd());
			// Both strings are encoded before anything is sent, so the request must be a
			// ChangePasswordRequest or the cast fails first.
			byte[] newPwd = Converter.encode(((ChangePasswordRequest)request).getNewPwd());
	
			//Invoke CORBA method
			WICDZUserSessionOperations sessionOperations = ctx.getAdapter(WICDZUserSessionOperations.class);
			// The call returns nothing; reaching the next line means the server raised no
			// ClusterFacadeException.
			sessionOperations.changePassword(oldPwd, newPwd);
	
			// Create server response, no data to put in, its just a void function
			//sending standard success code
			response = new BasicServerResponse(null, 0);
		} catch (ClusterFacadeException cfe){
			// Server failures reach callers as UnexpectedServerException built from the original
			// exception.
			throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, cfe);
		}
		return response;

	}

}
