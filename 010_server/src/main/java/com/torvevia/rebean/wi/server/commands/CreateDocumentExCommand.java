/*
 * Makes the same adapter call as CreateDocumentCommand, but passes the request's data source
 * description instead of an empty one. The state mode from the context is converted to a
 * TokenMode, and string arguments are encoded to bytes. The adapter's return code and holder text
 * form the response. No document token is read, since createDocumentEx takes none.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.CreateDocumentExRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class CreateDocumentExCommand extends AbstractRebeanCommand
{
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
		StateMode stateMode = (StateMode) ctx.getValue("state.mode");
		String dataSourceDesc = ((CreateDocumentExRequest) request).getDataSourceDesc();
		String templateId = ((CreateDocumentExRequest) request).getTemplateId();

		UTF8StringHolder holder = new UTF8StringHolder();
		// The state mode comes from the context key "state.mode", not from the request;
		// GetUIrefsCommand and LoadStateCommand read the same key.
		TokenMode tokenMode = convert(stateMode).to(TokenMode.class);

		byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
		byte[] dataDesc = Converter.encode(dataSourceDesc);
		byte[] tmpID = Converter.encode(templateId);

		int val = ctx.getAdapter(WICDZOperations.class).createDocumentEx(sessionID, tokenMode, dataDesc, tmpID, holder);
		return createResponse(holder, val);
    }
}
