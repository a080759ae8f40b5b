/*
 * Posts a numbered message with a byte payload to the report server for the current session,
 * without reading any reply.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.PostMessageRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.BasicServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class PostMessageCommand extends AbstractRebeanCommand
{

	@Override
	public IServerResponse execute ( IServerContext ctx, IServerRequest request )
	{

		byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
		int messageId = ((PostMessageRequest) request).getMessageId();
		byte[] messageData = ((PostMessageRequest) request).getMessageData();
		// A null payload is sent as an empty array, so the remote call always receives an array.
		if ( messageData == null )
		{
			messageData = new byte[0];
		}

		ctx.getAdapter(WICDZOperations.class).postMessage(sessionID, messageId, messageData);

		// The response has no content and code 0 whatever the server did, since the call's outcome
		// is not read.
		return new BasicServerResponse(null, 0);
	}
}
