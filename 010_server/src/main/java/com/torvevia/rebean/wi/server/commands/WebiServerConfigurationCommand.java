/*
 * Fetches the server configuration through getServerConfigurationEx. It sends the platform from
 * the request and three name/value parameters built from a locale. No document, token or state
 * mode is involved. The call goes to the service-level WICDZServiceOperations adapter rather than
 * to the document operations. The status code and output holder become the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.ServerConfigurationRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.ConfigParameter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZServiceOperations;

import java.util.Locale;

/**
 * Command to get the configuration of the Webi server.
 */
public class WebiServerConfigurationCommand extends AbstractRebeanCommand
{
    /**
     * Silences deprecation warnings for the calls made in this method.
     */
    @SuppressWarnings("deprecation")
    public IServerResponse execute( IServerContext ctx, IServerRequest request )
    {
        // create the parameters to the getServerConfigurationEx method
        int val = -1;        
        // Output parameter that the server fills with the configuration text.
        UTF8StringHolder holder = new UTF8StringHolder();  
     
        // convert the parameters into CORBA parameters
        byte[] platform = Converter.encode( ((ServerConfigurationRequest) request).getPlatform() );        
        // A request without a locale falls back to the JVM default locale, so the parameters below
        // are always built from a non-null value.
        Locale theLocale = ((ServerConfigurationRequest) request).getLocale();
        if (theLocale == null)
        {
            theLocale = Locale.getDefault();
        }        
        // Exactly three parameters are sent: locale, country and language, in that order.
        ConfigParameter[] cParameters = new ConfigParameter[3];
        cParameters[0] = new ConfigParameter();
        cParameters[0].name = Converter.encode("locale"); //$NON-NLS-1$
        // The full locale string; for example, Locale.FRANCE gives "fr_FR".
        cParameters[0].value = Converter.encode(theLocale.toString());
        cParameters[1] = new ConfigParameter();
        cParameters[1].name = Converter.encode("country"); //$NON-NLS-1$
        // The country part alone; for Locale.FRANCE this is "FR".
        cParameters[1].value = Converter.encode(theLocale.getCountry());
        cParameters[2] = new ConfigParameter();
        cParameters[2].name = Converter.encode("language"); //$NON-NLS-1$
        // The language part alone; for Locale.FRANCE this is "fr".
        cParameters[2].value = Converter.encode(theLocale.getLanguage());
        
    // Call getServerConfigurationEx
        val = ctx.getAdapter( WICDZServiceOperations.class ).getServerConfigurationEx( platform, cParameters, holder);
       
        // The status code and holder are wrapped the same way as in the document commands.
        return createResponse( holder, val );
    }
}
