/*
 * Asks the cluster user session whether an upgrade is available and returns the answer as a map
 * response. execute reads the serialized session string from the current ISession properties and
 * wraps it in an otherwise empty SessionInfo. It passes that to checkForUpgrade on the
 * WICDZUserSessionOperations adapter taken from the context and wraps the resulting UpgradeInfo in
 * a MapServerResponse. Any exception on this path, including a property of the wrong type,
 * surfaces as an UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.SecurityCommand;
import com.torvevia.common.CdzClusterMgmt.SessionInfo;
import com.torvevia.common.CdzClusterMgmt.Settings;
import com.torvevia.common.CdzClusterMgmt.UpgradeInfo;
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

public class CheckForUpgradeCommand implements IServerCommand
{

   public IServerResponse execute(IServerContext ctx, IServerRequest request)
   {
      IServerResponse response = null;
      try
      {
         ISession session = ctx.getSession();
         // The value stored under "serialized.session" is the only caller state sent to the
         // server; the cast fails if the property holds something other than a String.
         String sersession = ((String) session.getProperties().get("serialized.session"));

         // Construct the Session Info
         SessionInfo sessInfo = new SessionInfo();
         sessInfo.serSession = Converter.encode(sersession);
         // Every other SessionInfo field gets an empty array, zero or false instead of staying
         // null, so the struct carries nothing but the serialized session.
         sessInfo.defaultToken = new byte[0];
         sessInfo.configName = new byte[0];
         sessInfo.secCommands = new SecurityCommand[0];
         sessInfo.locale = new byte[0];
         sessInfo.userSettingsPath = new byte[0];
         sessInfo.userName = new byte[0];
         sessInfo.userId = 0;
         sessInfo.clusterName = new byte[0];
         sessInfo.clusterGuid = new byte[0];
         sessInfo.userSettings = new Settings[0];
         sessInfo.appSettings = new Settings[0];
         sessInfo.mustChangePassword = false;
         sessInfo.canChangePassword = false;
         sessInfo.cmsInfoVersion = new byte[0];
         sessInfo.minWebiClientVersion = new byte[0];
         sessInfo.documentServerSerializationVersion = new byte[0];
         sessInfo.domain = new byte[0];

         // Prepare the IDL but call
         WICDZUserSessionOperations userSession = ctx.getAdapter(WICDZUserSessionOperations.class);
         UpgradeInfo info = userSession.checkForUpgrade(sessInfo);

         response = new MapServerResponse(info);
      }
      catch (Exception e)
      {
         // Catching Exception rather than only ClusterFacadeException means runtime failures such
         // as a ClassCastException are rewrapped here too.
         throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
      }
      return response;
   }

   /**
    * Builds a default UpgradeInfo and wraps it in a MapServerResponse outside any server context,
    * discarding the result.
    */
   public static void main(String[] args)
   {
      UpgradeInfo info = new UpgradeInfo();
      new MapServerResponse(info);
   }

}
