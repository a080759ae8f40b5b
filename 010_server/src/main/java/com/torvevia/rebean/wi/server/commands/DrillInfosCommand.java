/*
 * Fetches drill information for one report of the document whose token is in the context, for the
 * current session. The report ID from the request, the token and the session ID are encoded to
 * bytes and passed to getDrillInfos. Its return code and holder text become the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.DrillInfosRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class DrillInfosCommand extends AbstractRebeanCommand
{
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        String stateKey = (String) ctx.getValue ("ITechnicalResponse.server.token");
        String reportId = ((DrillInfosRequest) request).getReportId();
        UTF8StringHolder holder = new UTF8StringHolder();
        int val = -1;

        byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
        byte[] docToken = Converter.encode(stateKey);
        // The report ID picks the report within the document, while the token picks the document
        // itself.
        byte[] repID = Converter.encode(reportId);

        val = ctx.getAdapter(WICDZOperations.class).getDrillInfos(sessionID, docToken, repID, holder);
        return createResponse(holder, val);
    }
}
