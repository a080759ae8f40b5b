/*
 * Sends the open document through sendDocumentMDP in one remote call. The session id, the document
 * token from the context and the token mode converted from "state.mode" identify the document. The
 * request's properties, groups-and-users and send-info strings are encoded unchanged and sent with
 * the overwrite flag and a fixed cdz document save type, and the holder text and return code
 * become the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.SendDocumentRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.SaveDocType;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class SendDocumentCommand extends AbstractRebeanCommand
{

	@Override
	public IServerResponse execute ( IServerContext ctx, IServerRequest request )
	{

		StateMode stateMode = (StateMode) ctx.getValue("state.mode");
		String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");

		String properties = ((SendDocumentRequest) request).getProperties();
		String groupsAndUsers = ((SendDocumentRequest) request).getGroupsAndUsers();
		String sendInfo = ((SendDocumentRequest) request).getSendInfo();
		boolean overwrite = ((SendDocumentRequest) request).isOverwrite();

		int val = -1;
		UTF8StringHolder holder = new UTF8StringHolder();

		TokenMode tokenMode = convert(stateMode).to(TokenMode.class);

		byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
		byte[] docToken = Converter.encode(stateKey);
		byte[] props = Converter.encode(properties);
		byte[] theGroupsAndUsers = Converter.encode(groupsAndUsers);
		byte[] theSendInfo = Converter.encode(sendInfo);

		// Argument order must match the remote signature: recipients before send info, then
		// overwrite, then the holder.
		val = ctx.getAdapter(WICDZOperations.class).sendDocumentMDP(sessionID, docToken, tokenMode,
				SaveDocType.SDT_CDZDocument, props, theGroupsAndUsers, theSendInfo, overwrite, holder);

		return createResponse(holder, val);
	}
}
