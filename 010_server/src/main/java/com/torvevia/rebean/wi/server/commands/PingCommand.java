/*
 * Forwards a ping command string for the current session and document token to the report server
 * and wraps the holder text and return code in a response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.PingRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.session.ISession;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class PingCommand extends AbstractRebeanCommand
{

	public PingCommand ( )
	{

	}

	@Override
	public IServerResponse execute ( IServerContext ctx, IServerRequest request )
	{

		// The document token comes from the context under this key, not from the request.
		String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");
		ISession session = ctx.getSession();

		int val = -1;
		UTF8StringHolder holder = new UTF8StringHolder();

		byte[] sessionID = Converter.encode((String) session.getID());
		byte[] docToken = Converter.encode(stateKey);
		byte[] cmd = Converter.encode(((PingRequest) request).getCommand());
		// The call's return code replaces the -1 default, and the holder receives the server's
		// reply text.
		val = ctx.getAdapter(WICDZOperations.class).ping(sessionID, docToken, cmd, holder);

		return createResponse(holder, val);
	}
}
