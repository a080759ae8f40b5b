/*
 * Fetches the list of connections known to the cluster user session and returns it as a map
 * response. The request is ignored: execute calls getConnectionList with null on the user-session
 * adapter and wraps the returned Connection array.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Connection;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class ConnectionListCommand implements IServerCommand
{

   public IServerResponse execute(IServerContext ctx, IServerRequest request)
   {
      IServerResponse response = null;
      try
      {
         // Prepare the IDL but call
         WICDZUserSessionOperations userSession = ctx.getAdapter(WICDZUserSessionOperations.class);
         // Whatever array the adapter returns, including an empty one, is wrapped as is.
         Connection[] connections = userSession.getConnectionList(null);
         
         response = new MapServerResponse(connections);
         
      }
      catch (ClusterFacadeException e)
      {
         // Unchecked exceptions pass through unwrapped; only cluster facade failures are turned
         // into UnexpectedServerException.
         throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
      }
      return response;

   }

}
