/*
 * Lists categories and documents for the current session and the document token in the context.
 * The request's repository type, listing mode, document type and category name are passed to the
 * adapter. String arguments are encoded to bytes before the call, while the two ints go through as
 * they are. The adapter fills the holder, and its return code is passed back unchanged.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.CategoriesAndDocumentsRequest;
import com.torvevia.rebean.wi.server.requests.RepositoryType;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class CategoriesAndDocumentsCommand extends AbstractRebeanCommand
{
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        String stateKey = (String) ctx.getValue("ITechnicalResponse.server.token");
        RepositoryType repositoryType = ((CategoriesAndDocumentsRequest) request).getRepositoryType();
        int categoriedAndDocumentsMode = ((CategoriesAndDocumentsRequest) request).getCategoriedAndDocumentsMode();
        int docType = ((CategoriesAndDocumentsRequest) request).getDocType();
        String categoryName = ((CategoriesAndDocumentsRequest) request).getCategoryName();

        int val = -1;
        UTF8StringHolder holder = new UTF8StringHolder();

        byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
        byte[] docToken = Converter.encode(stateKey);
        // The repository type is sent as its toString text, so a null type throws
        // NullPointerException here, before the adapter is reached.
        byte[] repoType = Converter.encode(repositoryType.toString());
        byte[] catName = Converter.encode(categoryName);
        val = ctx.getAdapter(WICDZOperations.class).getCategoriesAndDocuments(sessionID, docToken, repoType, categoriedAndDocumentsMode, docType,	catName, holder);
        return createResponse(holder, val);
    }
}
