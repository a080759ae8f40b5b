package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.AvailableFunctionsRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZServiceOperations;

import java.util.Locale;

/**
 * Asks the service server for the functions and operators available in formulas, described in the
 * request's user interface locale (the default locale when the request has none).
 */
public class AvailableFunctionsCommand extends AbstractRebeanCommand
{
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        int val = -1;
        UTF8StringHolder holder = new UTF8StringHolder();
        Locale uiLocale = ((AvailableFunctionsRequest) request).getUiLocale();
        if (uiLocale == null)
        {
            uiLocale = Locale.getDefault();
        }
        byte[] theLocale = Converter.encode(uiLocale.toString());
        val = ctx.getAdapter(WICDZServiceOperations.class).getAvailableFunctions(theLocale, holder);
        return createResponse(holder, val);
    }
}
