/*
 * Fetches document information for the document token in the context, in the output mode named by
 * the request. The mode string, token and session ID are encoded to bytes. The adapter writes its
 * answer into the holder, and its return code travels with that text in the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.DocumentInfoRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class DocumentInfoCommand extends AbstractRebeanCommand
{
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
		String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");
		String outputMode = ((DocumentInfoRequest) request).getOutputMode();

		UTF8StringHolder holder = new UTF8StringHolder();
		int val = -1;

		byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
		byte[] docToken = Converter.encode(stateKey);
		byte[] outMode = Converter.encode(outputMode);

		// The reply is not parsed here; the holder's text goes into the response unchanged.
		val = ctx.getAdapter(WICDZOperations.class).getDocumentInfosMDP(sessionID, docToken, outMode, holder);

		return createResponse(holder, val);
    }
}
