/*
 * Returns the system default settings. execute gets the user session from the context, reads its
 * SystemDefaultInfo and wraps it in a MapServerResponse. Any Exception in that span, not only
 * ClusterFacadeException, is rethrown as an unexpected server CommunicationException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.InstalledLanguage;
import com.torvevia.common.CdzClusterMgmt.SystemDefaultInfo;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class SystemDefaultInfoCommand implements IServerCommand {
    public IServerResponse execute(IServerContext ctx, IServerRequest request) {
        IServerResponse response = null;
        try {
            WICDZUserSessionOperations userSession = ctx
                    .getAdapter(WICDZUserSessionOperations.class);
            SystemDefaultInfo sysInfo = userSession.getSystemDefaultInfo();
            response = new MapServerResponse(sysInfo);
        } catch (Exception e) {
            // Because Exception is caught, a failing context adapter lookup is translated the same
            // way as a server error.
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
    }

    /**
     * Builds a SystemDefaultInfo whose installedLanguages array holds two fresh InstalledLanguage
     * objects and passes it to the MapServerResponse constructor, discarding the result. Only the
     * constructor's handling of the struct runs, and no other field of the struct is set.
     */
    public static void main(String[] args) {
        SystemDefaultInfo info = new SystemDefaultInfo();
        info.installedLanguages = new InstalledLanguage[2];
        info.installedLanguages[0] = new InstalledLanguage();
        info.installedLanguages[1] = new InstalledLanguage();

        new MapServerResponse(info);
    }
}
