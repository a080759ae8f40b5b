/*
 * Sends a comment-commands string for the current document to the report server, together with the
 * session id, the document token from the context and the token mode converted from "state.mode".
 * The request's synchronous flag is passed through unchanged, and the holder text and return code
 * become the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.ProcessCommentCmdsRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class ProcessCommentCmdsCommand extends AbstractRebeanCommand
{

	@Override
	public IServerResponse execute ( IServerContext ctx, IServerRequest request )
	{

		StateMode stateMode = (StateMode) ctx.getValue("state.mode");
		String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");
		String command = ((ProcessCommentCmdsRequest) request).getCommand();
		boolean synchronous = ((ProcessCommentCmdsRequest) request).isSynchronous();

		int val = -1;
		UTF8StringHolder holder = new UTF8StringHolder();

		// The context's "state.mode" value is mapped to the remote TokenMode by the inherited
		// converter.
		TokenMode tokenMode = convert(stateMode).to(TokenMode.class);
		byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
		byte[] docToken = Converter.encode(stateKey);
		byte[] cmd = Converter.encode(command);
		val = ctx.getAdapter(WICDZOperations.class).processCommentCommands(sessionID, docToken,
				tokenMode, cmd, synchronous, holder);

		return createResponse(holder, val);
	}
}
