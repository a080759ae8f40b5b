/*
 * Opens a user session on the remote WI service from a CreateSessionRequest and keeps the
 * resulting session token in the server context. execute fills a SessionSpec field by field and
 * chooses between two kinds of credentials. WORKGROUP gets empty credentials and the Standalone
 * mode; any other mode gets the encoded host, user, password and authentication mode. It then
 * calls openSession through the WICDZUserSessionOperations adapter taken from the context. The
 * returned SessionInfo supplies the SessionToken stored by SessionTokenHelper and is also wrapped
 * as the MapServerResponse. A ClusterFacadeException from the remote side is rethrown as an
 * UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.ConnectionMode;
import com.torvevia.common.CdzClusterMgmt.Keys;
import com.torvevia.common.CdzClusterMgmt.SecurityCommand;
import com.torvevia.common.CdzClusterMgmt.SessionInfo;
import com.torvevia.common.CdzClusterMgmt.SessionOpeningType;
import com.torvevia.common.CdzClusterMgmt.SessionSpec;
import com.torvevia.common.CdzClusterMgmt.SessionToken;
import com.torvevia.rebean.wi.server.user.requests.CreateSessionRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

/**
 * Commande pour l'opération openSession du WI Service.
 *
 * @deprecated
 */
@Deprecated
public class CreateSessionCommand implements IServerCommand
{
    /**
     * The request must be a CreateSessionRequest; any other class fails with a ClassCastException
     * before a spec is built or any remote call is made. Only ClusterFacadeException is wrapped
     * here, so other runtime failures propagate unchanged.
     */
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        IServerResponse response = null;

        try
        {
            String connMode = ((CreateSessionRequest)request).getConnectionMode();
            String connCache = ((CreateSessionRequest)request).getConnectionCache();

            SessionSpec spec = new SessionSpec();
            spec.openingType = SessionOpeningType.USER_INFO;
            // convert may give null here. A mode such as "workgroup" in lower case matches none of
            // the names, so connMode is null. Because the check below is also case-sensitive, such
            // a value takes the server branch with host and credentials.
            spec.connMode = convert(connMode);
            if ("WORKGROUP".equals(connMode)) {
                // Workgroup
                spec.configName = new byte[0];
                spec.userName = new byte[0];
                spec.userPass = new byte[0];
                spec.authMode = Converter.encode("Standalone");
            }
            else {
                // Server
                String host = ((CreateSessionRequest)request).getHost();
                String user = ((CreateSessionRequest)request).getUsername();
                String pass = ((CreateSessionRequest)request).getPassword();
                String authMode = ((CreateSessionRequest)request).getAuthentification();
                
                spec.configName = Converter.encode(host);
                spec.userName = Converter.encode(user);
                spec.userPass = Converter.encode(pass);
                spec.authMode = Converter.encode(authMode);
            }
            // The optional strings (connection cache, product locale, preferred viewing locale)
            // become zero-length arrays when null instead of going through Converter.encode, so
            // these spec fields are always set.
            if (connCache == null) {
                spec.connectionCache = new byte[0];  
            }
            else {
                spec.connectionCache = Converter.encode(connCache);                                
            }
            // The serialized session and the logon token are always sent empty, as are both
            // settings key arrays below.
            spec.serializedSession = new byte[0];
            spec.logonToken = new byte[0];

            String productLocale = ((CreateSessionRequest)request).getProductLocale();
            if (productLocale == null) {
                spec.locale = new byte[0];                
            }
            else {
                spec.locale = Converter.encode(productLocale);
            }
            
            String preferredViewingLocale = ((CreateSessionRequest)request).getPreferredViewingLocale();
            if (preferredViewingLocale == null) {
                spec.pvLocale = new byte[0];                
            }
            else {
                spec.pvLocale = Converter.encode(preferredViewingLocale);
            }

            spec.userSettingsKeys = new Keys[0];
            spec.appSettingsKeys = new Keys[0];            

            // The token is stored only after openSession returns, so a failed open never calls
            // SessionTokenHelper and leaves the context's token as it was.
            WICDZUserSessionOperations cdzOps = ctx.getAdapter(WICDZUserSessionOperations.class);
            SessionInfo info = cdzOps.openSession(spec);
            SessionToken sessToken = new SessionToken(info.configName, info.serSession);
            SessionTokenHelper.setSessionToken(ctx, sessToken);
                        
            response = new MapServerResponse(info);
        }
        catch (ClusterFacadeException e)
        {
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }

        return response;
    }
    
    /**
     * Maps the three mode names to ConnectionMode, and the match is case-sensitive. Any other
     * value, null included, yields null.
     */
    private ConnectionMode convert(String connectionMode) {
        ConnectionMode mode = null;
        if ("ONLINE".equals(connectionMode)) {
            mode = ConnectionMode.ONLINE_MODE;
        }
        else if ("OFFLINE".equals(connectionMode)) {
            mode = ConnectionMode.OFFLINE_MODE; 
        }
        else if ("WORKGROUP".equals(connectionMode)) {
            mode = ConnectionMode.WORKGROUP_MODE; 
        }
        return mode;
    }

    public static void main(String[] args) {
        SessionInfo info = new SessionInfo();
        info.secCommands = new SecurityCommand[2];
        info.secCommands[0] = new SecurityCommand();
        info.secCommands[1] = new SecurityCommand();
        IServerResponse response = new MapServerResponse(info);
        
    }
}
