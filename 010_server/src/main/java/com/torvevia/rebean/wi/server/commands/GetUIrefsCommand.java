/*
 * Sends the request's irefs string to the adapter for the document in the context, together with
 * the token mode derived from the context's state mode. Unlike GetPagesCommand, the synchronous
 * flag comes from the request. The return code and holder text from getUIrefs make up the
 * response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.GetUIrefsRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class GetUIrefsCommand extends AbstractRebeanCommand
{
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
		StateMode stateMode = (StateMode) ctx.getValue("state.mode");
		// Both context values are read: "state.mode" feeds the TokenMode and the server token
		// names the document, and each is passed on to the adapter.
		String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");
	    String irefs = ((GetUIrefsRequest) request).getIrefs();
		boolean synchronous = ((GetUIrefsRequest) request).isSynchronous();

		int val = -1;
		UTF8StringHolder holder = new UTF8StringHolder();

		TokenMode tokenMode = convert(stateMode).to(TokenMode.class);

		byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
		byte[] docToken = Converter.encode(stateKey);
		byte[] theiref = Converter.encode(irefs);

		val = ctx.getAdapter(WICDZOperations.class).getUIrefs(sessionID, docToken, tokenMode, theiref, synchronous, holder);

		return createResponse(holder, val);
    }
}
