/*
 * Forwards a data-provider command string to the WICDZ server for the current document and returns
 * the server's text reply together with its return code. The document is located by the session ID
 * and the token stored in the context. The stored state mode is converted to a TokenMode for the
 * call, and the strings are encoded to bytes before they are sent.
 */
package com.torvevia.rebean.wi.server.commands.ie;

import com.torvevia.rebean.wi.server.commands.AbstractRebeanCommand;
import com.torvevia.rebean.wi.server.requests.ie.ProcessDataProviderCmdsRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

/**
 * Datas providers ICommand implementation of the iWebi SDK
 */
public class ProcessDataProviderCmdsCommand extends AbstractRebeanCommand {
	@Override
	public IServerResponse execute(IServerContext ctx, IServerRequest request) {
		// Both values are read from the server context under these keys; a value of another type
		// stored there makes the cast fail.
		StateMode stateMode = (StateMode) ctx.getValue("state.mode");
		String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");
		
		String command = ((ProcessDataProviderCmdsRequest) request).getCommand();
		boolean synchronous = ((ProcessDataProviderCmdsRequest) request).isSynchronous();
		int val = -1;
		
		
		// processDPCommands writes its textual answer into this holder, which createResponse then
		// pairs with the returned code.
		UTF8StringHolder holder = new UTF8StringHolder();
		TokenMode tokenMode=convert(stateMode).to(TokenMode.class);
		byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
		byte[] docToken = Converter.encode(stateKey);
		byte[] cmd=Converter.encode(command);
		WICDZOperations dispatcher = ctx.getAdapter(WICDZOperations.class);
		val = dispatcher.processDPCommands(sessionID, docToken, tokenMode, cmd, synchronous, holder);
		return createResponse(holder, val);
	}
}
