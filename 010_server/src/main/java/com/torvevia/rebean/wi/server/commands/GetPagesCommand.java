/*
 * Requests pages of the document named by the context's server token, using the page range, media
 * and pages mode from the request. The request's PagesMode is mapped to the adapter's GetPagesMode
 * through convert. The adapter's return code and holder text form the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.GetPagesRequest;
import com.torvevia.rebean.wi.server.requests.PagesMode;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.GetPagesMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class GetPagesCommand extends AbstractRebeanCommand
{
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");
        String pageRange = ((GetPagesRequest) request).getPageRange();
        String media = ((GetPagesRequest) request).getMedia();
        PagesMode getpagesMode = ((GetPagesRequest) request).getGetpagesMode();
        // Both flags are fixed to true and are not read from the request, so every call asks for
        // synchronous output as a blob. Changing either one alters all page requests made through
        // this command.
        boolean synchronous = true;
        boolean outputAsBlob = true;
        PagesMode getPagesMode = getpagesMode;
        UTF8StringHolder holder = new UTF8StringHolder();

        byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
        byte[] docToken = Converter.encode(stateKey);
        // The page range and media are passed as encoded strings, with no parsing or checking
        // here.
        byte[] pRange = Converter.encode(pageRange);
        byte[] theMedia = Converter.encode(media);
        GetPagesMode pMode = convert(getPagesMode).to(GetPagesMode.class);
        int val = ctx.getAdapter(WICDZOperations.class).getPages(sessionID, docToken, pRange, theMedia, synchronous, outputAsBlob, pMode, holder);

	return createResponse(holder, val);
    }
}
