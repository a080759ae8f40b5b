/*
 * Loads a saved state for the current session using the token carried by the request, not the one
 * in the context. The context's state mode becomes a TokenMode. A default XmlOutputMode is
 * serialized to text to tell the adapter the output mode. loadStateMDP fills the holder, and its
 * return code and text form the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.commands.output.XmlOutputMode;
import com.torvevia.rebean.wi.server.requests.LoadStateRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class LoadStateCommand extends AbstractRebeanCommand
{
    public IServerResponse execute(IServerContext ctx,  IServerRequest request)
    {
		StateMode stateMode = (StateMode) ctx.getValue("state.mode");
		String stateKey = ((LoadStateRequest) request).getToken();

		// A fresh XmlOutputMode is serialized on each call, so every load asks for the same output
		// mode, and no request field can change it.
		String outputMode = XmlUtilities.toString(new XmlOutputMode());

		int val = -1;
		UTF8StringHolder holder = new UTF8StringHolder();

		TokenMode tokenMode = convert(stateMode).to(TokenMode.class);

		byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
		byte[] docToken = Converter.encode(stateKey);
		byte[] oMode = Converter.encode(outputMode);
		
		val = ctx.getAdapter(WICDZOperations.class).loadStateMDP(sessionID, docToken, tokenMode, oMode, holder);

		return createResponse(holder, val);
    }
}
