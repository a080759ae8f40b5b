/*
 * Closes the document whose token is stored in the context under the server token key, for the
 * current session.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class CloseDocumentCommand extends AbstractRebeanCommand
{
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");
        // Only a non-null, non-empty token reaches the adapter. A missing or empty token skips the
        // call and ends in the IllegalArgumentException below, so nothing is sent without a
        // document to close.
        if (stateKey != null && stateKey.length() > 0)
        {
            UTF8StringHolder holder = new UTF8StringHolder();
            int val = -1;

            byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
            byte[] docToken = Converter.encode(stateKey);
            val = ctx.getAdapter(WICDZOperations.class).closeDocument(sessionID, docToken, holder);        		
            return createResponse(holder, val);
        }
        throw new IllegalArgumentException();
    }
}
