/*
 * Fetches object format information from the service-level adapter, which takes no session ID or
 * document token. The request supplies two locales. The UI locale is sent whole, and the user
 * content locale is sent whole and also split into country and language.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.ObjectFormatRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZServiceOperations;

public class ObjectFormatCommand extends AbstractRebeanCommand
{
    public ObjectFormatCommand()
    {
    }

    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        int val = -1;
        UTF8StringHolder holder = new UTF8StringHolder();

        ObjectFormatRequest ofr = (ObjectFormatRequest) request;
        // Both locales are dereferenced here, so each must be non-null, or a NullPointerException
        // is thrown before the adapter call.
        byte[] userLocale = Converter.encode(ofr.getUiLocale().toString());
        byte[] inputLocale = Converter.encode(ofr.getUserContentLocale().toString());
        byte[] country = Converter.encode(ofr.getUserContentLocale().getCountry());
        byte[] language = Converter.encode(ofr.getUserContentLocale().getLanguage());


        val = ctx.getAdapter(WICDZServiceOperations.class).getObjectFormat(userLocale, inputLocale, country, language, holder);
        
        return createResponse(holder, val);
    }
}
