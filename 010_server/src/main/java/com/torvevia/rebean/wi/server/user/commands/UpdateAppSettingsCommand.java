/*
 * Sends a map of application settings from a client request to the current WI user session.
 * execute reads the map, convert turns each entry into a Settings with encoded key and value, and
 * the resulting array goes to updateAppSettings on the session adapter from the context. A
 * ClusterFacadeException is rethrown as an UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Settings;
import com.torvevia.rebean.wi.server.user.requests.UpdateAppSettingsRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.BasicServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

import java.util.Iterator;
import java.util.Map;

/**
 * An algebra command that allows a request for updating the application settings of the current user session.
 */
public class UpdateAppSettingsCommand implements IServerCommand
{
    @SuppressWarnings("unqualified-field-access")
	public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        IServerResponse response = null;
        try {
            // Retrieve params from client request.
            Map<String, String> settings = ((UpdateAppSettingsRequest)request).getSettings();
            WICDZUserSessionOperations wi = ctx.getAdapter(WICDZUserSessionOperations.class);
            //update app settings.
            wi.updateAppSettings(convert(settings));
            //return response.
            response = new BasicServerResponse(null, 0);
        }
        catch (ClusterFacadeException e) {
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
    }

    /**
     * Converts a Map is to an array of Settings.
     */
    private Settings[] convert(Map<String, String> settings)
    {
    	Settings[] serverSettings = null;
    	if (settings != null){
    		serverSettings = new Settings[settings.size()];
    		int i = 0;
			// Set out parameters.
			Iterator<Map.Entry<String, String>> itKeys = settings.entrySet().iterator();
			while (itKeys.hasNext()) {
				Map.Entry<String, String> entry = itKeys.next();
				serverSettings[i] = new Settings();
				serverSettings[i].key = Converter.encode(entry.getKey());	
				serverSettings[i].value = Converter.encode(entry.getValue());
				i++;
			}    		
    	}
    	return serverSettings;
    }		
}
