/*
 * Updates the stored system default paths. execute fetches the current SystemDefaultInfo from the
 * user session and overwrites the documents path and the universes path only where the request
 * supplies them. It then writes the whole struct back with setSystemDefaultInfo and returns a new
 * BasicServerResponse.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.SystemDefaultInfo;
import com.torvevia.rebean.wi.server.user.requests.SetSystemDefaultInfoRequest;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.BasicServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class SetSystemDefaultInfoCommand implements IServerCommand {

    public IServerResponse execute(IServerContext ctx, IServerRequest request) {

        // A request of another class fails this cast with ClassCastException.
        SetSystemDefaultInfoRequest sysInfoRequest = (SetSystemDefaultInfoRequest) request;

        WICDZUserSessionOperations userSession = ctx
                .getAdapter(WICDZUserSessionOperations.class);

        // get storable system default info
        SystemDefaultInfo sysInfo = userSession.getSystemDefaultInfo();

        // set values determined by user
        if (sysInfoRequest.getDocumentsPath() != null) {
            sysInfo.userDocsPath = Converter.encode(sysInfoRequest.getDocumentsPath());
        }
        if (sysInfoRequest.getUniversesPath() != null) {
            sysInfo.universesPath = Converter.encode(sysInfoRequest.getUniversesPath());
        }

        // set storable system default info
        ctx.getAdapter(WICDZUserSessionOperations.class).setSystemDefaultInfo(sysInfo);

        return new BasicServerResponse();
    }
}
