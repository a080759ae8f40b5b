/*
 * Sends a map of user settings from a client request to the current WI user session. execute takes
 * the map from the request, convert encodes each key and value into a Settings element, and the
 * array is passed to updateUserSettings on the session adapter from the context. A
 * ClusterFacadeException is rethrown as an UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Settings;
import com.torvevia.rebean.wi.server.user.requests.UpdateUserSettingsRequest;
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
 * An algebra command that allows a request for updating the user settings of the current user session.
 */
public class UpdateUserSettingsCommand implements IServerCommand
{
    @SuppressWarnings("unqualified-field-access")
	public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        IServerResponse response = null;
        try {
            // Retrieve params from client request.
            Map<String, String> settings = ((UpdateUserSettingsRequest)request).getSettings();
            WICDZUserSessionOperations wi = ctx.getAdapter(WICDZUserSessionOperations.class);
            // Update User settings.
            wi.updateUserSettings(convert(settings));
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
	private Settings[] convert(Map<String, String> preferences) {
		Settings[] settings = null;
		if (preferences != null) {
			settings = new Settings[preferences.size()];
			int i = 0;
			// Set out parameters.
			Iterator<Map.Entry<String, String>> itKeys = preferences.entrySet().iterator();
			while (itKeys.hasNext()) {
				Map.Entry<String, String> entry = itKeys.next();
				settings[i] = new Settings();
				settings[i].key = Converter.encode(entry.getKey());	
				settings[i].value = Converter.encode(entry.getValue());
				i++;
			}
		}
		
		return settings;
	}
}
