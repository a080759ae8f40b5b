/*
 * Reads the user settings of the current WI user session and returns them as a map response. The
 * request carries nothing this command reads; the Settings array from getUserSettings is wrapped
 * unchanged, and a ClusterFacadeException is rethrown as an UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Settings;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

/**
 * An algebra command that allows a client to retrieve user settings from the current WI user session.
 */
public class UserSettingsCommand implements IServerCommand
{
    @SuppressWarnings("unqualified-field-access")
	public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        IServerResponse response = null;
        try { 
            WICDZUserSessionOperations wi = ctx.getAdapter(WICDZUserSessionOperations.class);
            Settings[] settings = wi.getUserSettings();
            response = new MapServerResponse(settings);
        }
        catch (ClusterFacadeException e) {
            // Only ClusterFacadeException is translated; any other exception from the adapter
            // lookup or the call passes through unchanged.
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
    }
}
