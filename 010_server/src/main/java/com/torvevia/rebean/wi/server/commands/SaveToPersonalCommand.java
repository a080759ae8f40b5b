/*
 * Saves the open document through saveDocumentToPersonalMDP in one remote call. The session id,
 * the document token held in the context and the token mode converted from "state.mode" identify
 * the document. The request's properties and categories strings and its overwrite flag are sent
 * with a fixed cdz document save type, and the holder text and return code become the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.SaveToPersonalRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.SaveDocType;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class SaveToPersonalCommand extends AbstractRebeanCommand
{

	@Override
	public IServerResponse execute ( IServerContext ctx, IServerRequest request )
	{

		StateMode stateMode = (StateMode) ctx.getValue("state.mode");
		String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");

		String properties = ((SaveToPersonalRequest) request).getProperties();
		String categories = ((SaveToPersonalRequest) request).getCategories();
		boolean overwrite = ((SaveToPersonalRequest) request).isOverwrite();

		int val = -1;
		UTF8StringHolder holder = new UTF8StringHolder();

		TokenMode tokenMode = convert(stateMode).to(TokenMode.class);

		byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
		byte[] docToken = Converter.encode(stateKey);
		byte[] props = Converter.encode(properties);
		byte[] cats = Converter.encode(categories);

		// Compared with SaveToCorporateCommand, no groups, domain or preload outputs are sent; the
		// argument order must match the remote signature.
		val = ctx.getAdapter(WICDZOperations.class).saveDocumentToPersonalMDP(sessionID, docToken,
				tokenMode, SaveDocType.SDT_CDZDocument, props, cats, overwrite, holder);

		return createResponse(holder, val);
	}
}
