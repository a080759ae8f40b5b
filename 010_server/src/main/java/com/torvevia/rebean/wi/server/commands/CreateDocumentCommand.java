/*
 * Creates a document from a template for the current session through the adapter's
 * createDocumentEx call. The context's state mode is mapped to a TokenMode, which the adapter
 * receives with the session ID and the template ID.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.CreateDocumentRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class CreateDocumentCommand extends AbstractRebeanCommand
{
	
	
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
	StateMode stateMode = (StateMode) ctx.getValue("state.mode");
	String templateId = ((CreateDocumentRequest) request).getTemplateId();

	UTF8StringHolder holder = new UTF8StringHolder();
	int val = -1;

	TokenMode tokenMode = convert(stateMode).to(TokenMode.class);

	byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
	// The data source description is sent as an encoded empty string. This is what sets this
	// command apart from CreateDocumentExCommand, which takes it from the request.
	byte[] dataID = Converter.encode("");
	byte[] tmpID = Converter.encode(templateId);

	val = ctx.getAdapter(WICDZOperations.class).createDocumentEx(sessionID, tokenMode, dataID, tmpID, holder);
    	return createResponse(holder, val);
    }
}
