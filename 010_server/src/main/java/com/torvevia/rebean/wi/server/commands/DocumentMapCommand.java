/*
 * Reads part of the document map for the document token in the context, starting at the path given
 * by the request.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.DocumentMapRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class DocumentMapCommand extends AbstractRebeanCommand
{
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");
        String path = ((DocumentMapRequest) request).getPath();
        // startIndex and maxCount go to getMap as plain ints with no range check here. A caller
        // paging through entries sets both, and the adapter decides what they select.
        int startIndex = ((DocumentMapRequest) request).getStartIndex();
        int maxCount = ((DocumentMapRequest) request).getMaxCount();
        UTF8StringHolder holder = new UTF8StringHolder();
        int val = -1;

        byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
        byte[] docToken = Converter.encode(stateKey);
        // The path is encoded like the other strings and reaches Converter.encode as the request
        // holds it, including when it is null.
        byte[] thePath = Converter.encode(path);
        val = ctx.getAdapter(WICDZOperations.class).getMap(sessionID, docToken, thePath, startIndex, maxCount, holder);
		
	return createResponse(holder, val);
    }
}
