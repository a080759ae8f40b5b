/*
 * Opens a cluster user session from the state kept on the current ISession and returns the
 * resulting SessionInfo as a map response. execute reads the logon token, serialized session,
 * connection mode and config name from session properties, plus a connection cache from the
 * ConnectSessionRequest. It fills a SessionSpec from them and calls openSession on the
 * user-session adapter. It then stores a SessionToken built from the returned config name and
 * serialized session through SessionTokenHelper. convert maps the connection-mode string to the
 * ConnectionMode enum.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.ConnectionMode;
import com.torvevia.common.CdzClusterMgmt.Keys;
import com.torvevia.common.CdzClusterMgmt.SessionInfo;
import com.torvevia.common.CdzClusterMgmt.SessionOpeningType;
import com.torvevia.common.CdzClusterMgmt.SessionSpec;
import com.torvevia.common.CdzClusterMgmt.SessionToken;
import com.torvevia.rebean.wi.server.user.requests.ConnectSessionRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.torvevia.sdk.core.session.ISession;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

@Deprecated
public class ConnectSessionCommand implements IServerCommand
{

   public IServerResponse execute(IServerContext ctx, IServerRequest request)
   {
      IServerResponse response = null;
      try
      {

         String connectionCache = ((ConnectSessionRequest) request).getConnectionCache();
         
         //Session token
         ISession session = ctx.getSession();
         String logonToken = (String)session.getProperties().get("session.token.value"); 
         String serSession = (String)session.getProperties().get("serialized.session"); 
         String connectionMode = (String)session.getProperties().get("connectionMode");
         String configName = (String)session.getProperties().get("inproc.configname");

         // Construct the Session Spec
         SessionSpec spec = new SessionSpec();
         // The logon token takes precedence: when present the session is opened by token and the
         // serialized session is sent empty, and only when it is absent is the serialized session
         // used. For example, properties holding just "serialized.session" give openingType
         // SERIALIZED_SESSION with an empty logonToken.
         if(logonToken==null){
        	 spec.openingType = SessionOpeningType.SERIALIZED_SESSION;
        	 spec.logonToken = new byte[0];
             spec.serializedSession = Converter.encode(serSession);
         }else{
        	 spec.openingType = SessionOpeningType.LOGON_TOKEN;
        	 spec.logonToken = Converter.encode(logonToken);
             spec.serializedSession = new byte[0];
         }
         
         // Optional strings are encoded only when present; a null config name or connection cache
         // becomes an empty array.
         if(configName==null){
        	 spec.configName = new byte[0];
         }else{
        	 spec.configName = Converter.encode(configName);
         }
         // Credentials, authentication mode, locales and settings keys are all sent empty, so the
         // opening depends only on the token or serialized session, config name, mode and cache.
         spec.userName = new byte[0];
         spec.userPass = new byte[0];
         spec.authMode = new byte[0];
         // connMode ends up null when the "connectionMode" property is missing or is not one of
         // the three names convert recognises.
         spec.connMode = convert(connectionMode);
         if(connectionCache==null){
        	 spec.connectionCache = new byte[0];
         }else{
        	 spec.connectionCache = Converter.encode(connectionCache);
         }
         spec.locale = new byte[0];
         spec.pvLocale = new byte[0];
         spec.userSettingsKeys = new Keys[0];
         spec.appSettingsKeys = new Keys[0];

         // Prepare the IDL but call
         WICDZUserSessionOperations userSession =  ctx.getAdapter(WICDZUserSessionOperations.class);
         SessionInfo info = userSession.openSession(spec);
         
         response = new MapServerResponse(info);
         
         // Store the session token in the context
         SessionToken sessToken = new SessionToken(info.configName, info.serSession);
         // The response already exists at this point, but if storing the token throws, the method
         // exits without returning it.
         SessionTokenHelper.setSessionToken(ctx, sessToken);

      }
      catch (ClusterFacadeException e)
      {
         throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
      }
      return response;

   }

   /**
    * Matches only the exact upper-case names "ONLINE", "OFFLINE" and "WORKGROUP", so "online"
    * yields null. Comparing from the literal side lets a null argument fall through to the null
    * result instead of throwing.
    */
   private ConnectionMode convert(String connectionMode){
	ConnectionMode mode = null;	
	if("ONLINE".equals(connectionMode)){
		mode = ConnectionMode.ONLINE_MODE ;
	}else if("OFFLINE".equals(connectionMode)){
		mode = ConnectionMode.OFFLINE_MODE ;
	}else if("WORKGROUP".equals(connectionMode)){
		mode = ConnectionMode.WORKGROUP_MODE ;
	}

	return mode;
   }

}
