/*
 * Asks the IE service for its server configuration for the request's platform, describing the
 * locale in three named parameters. The holder here is utf8stringHolder, not the UTF8StringHolder
 * that createResponse accepts. For that reason the response is built directly from the holder's
 * value and the return code.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.common.CdzClusterMgmt.utf8stringHolder;
import com.torvevia.corba.generic.container.IEPlugin.ConfigParameter;
import com.torvevia.corba.generic.container.IEPlugin.IEServiceOperations;
import com.torvevia.rebean.wi.server.requests.ServerConfigurationRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.BasicServerResponse;

import java.util.Locale;

public class IEServerConfigurationCommand extends ServerConfigurationCommand
{

    @Override
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
    	int val = -1;
        utf8stringHolder holder = new utf8stringHolder();
        byte[] platform = Converter.encode(((ServerConfigurationRequest)request).getPlatform());
        Locale theLocale = ((ServerConfigurationRequest)request).getLocale();
        // When the request has no locale, Locale.getDefault() supplies one, so the three
        // parameters below are never built from null.
        if (theLocale == null)
        {
        	theLocale = Locale.getDefault();
        }
        
        // For example, Locale.FRANCE gives locale "fr_FR", country "FR" and language "fr". A
        // locale with no country sends an empty country value.
        ConfigParameter[] cParameters = new ConfigParameter[3];
        cParameters[0] = new ConfigParameter();
        cParameters[0].name = Converter.encode("locale");
        cParameters[0].value = Converter.encode(theLocale.toString());

        cParameters[1] = new ConfigParameter();
        cParameters[1].name = Converter.encode("country");
        cParameters[1].value = Converter.encode(theLocale.getCountry());

        cParameters[2] = new ConfigParameter();
        cParameters[2].name = Converter.encode("language");
        cParameters[2].value = Converter.encode(theLocale.getLanguage());

        val =ctx.getAdapter(IEServiceOperations.class).getServerConfigurationEx(platform, cParameters, holder);
        
        return new BasicServerResponse(holder.value, val);
    }
}
