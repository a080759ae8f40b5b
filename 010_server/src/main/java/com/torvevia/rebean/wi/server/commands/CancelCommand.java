/*
 * Cancels a request on the document whose server token is stored in the context, for the current
 * session. The request's cancel mode is mapped to the adapter's own CancelMode through the
 * marshaler chosen by that class name. The adapter's return code and reply text become the
 * response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.CancelMode;
import com.torvevia.rebean.wi.server.requests.CancelRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class CancelCommand extends AbstractRebeanCommand
{
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");
        CancelMode cancelMode = ((CancelRequest) request).getCancelMode();
        UTF8StringHolder holder = new UTF8StringHolder();
        int val = -1;
        // Fully qualified because the request package has a CancelMode of its own; convert picks
        // the marshaler registered under this class's full name.
        com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.CancelMode cMode = convert(cancelMode)
                .to(com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.CancelMode.class);

        byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
        byte[] docToken = Converter.encode(stateKey);

        val = ctx.getAdapter(WICDZOperations.class).cancelRequest(sessionID, docToken, cMode, holder);
        
        return createResponse(holder, val);
    }
}
