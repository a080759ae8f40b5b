/*
 * Saves the open document through saveDocumentToCorporateMDP in one remote call. The document is
 * identified by the session id and the token stored in the context, with the token mode derived
 * from "state.mode". The request's properties, categories, groups, domain and preload-output
 * strings are encoded and sent as they stand, together with the overwrite flag. The holder text
 * and return code become the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.SaveToCorporateRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.SaveDocType;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class SaveToCorporateCommand extends AbstractRebeanCommand
{

	@Override
	public IServerResponse execute ( IServerContext ctx, IServerRequest request )
	{

		StateMode stateMode = (StateMode) ctx.getValue("state.mode");
		String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");

		String properties = ((SaveToCorporateRequest) request).getProperties();
		String categories = ((SaveToCorporateRequest) request).getCategories();
		String groups = ((SaveToCorporateRequest) request).getGroups();
		String domain = ((SaveToCorporateRequest) request).getDomain();
		String preloadOutputs = ((SaveToCorporateRequest) request).getPreloadOutputs();
		boolean overwrite = ((SaveToCorporateRequest) request).isOverwrite();

		int val = -1;
		UTF8StringHolder holder = new UTF8StringHolder();

		TokenMode tokenMode = convert(stateMode).to(TokenMode.class);

		byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
		byte[] docToken = Converter.encode(stateKey);
		byte[] props = Converter.encode(properties);
		byte[] cats = Converter.encode(categories);
		byte[] theGroups = Converter.encode(groups);
		byte[] dom = Converter.encode(domain);
		byte[] pLoadOutputs = Converter.encode(preloadOutputs);

		// The save type is fixed to the cdz document kind; the argument order must match the
		// remote signature, with overwrite after the preload outputs.
		val = ctx.getAdapter(WICDZOperations.class).saveDocumentToCorporateMDP(sessionID,
				docToken, tokenMode, SaveDocType.SDT_CDZDocument, props, cats, theGroups, dom, pLoadOutputs, overwrite,
				holder);

		return createResponse(holder, val);
	}
}
