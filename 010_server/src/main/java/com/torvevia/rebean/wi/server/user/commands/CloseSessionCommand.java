/*
 * Closes the cluster user session reached through the context and returns an empty basic response.
 * Host and serialized session are read from a CloseSessionRequest. closeSession itself takes no
 * arguments, so the session that ends is whichever one the adapter from the context is bound to.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.rebean.wi.server.user.requests.CloseSessionRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.BasicServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

@Deprecated
public class CloseSessionCommand implements IServerCommand
{

   public IServerResponse execute(IServerContext ctx, IServerRequest request)
   {
      IServerResponse response = null;
      try
      {
         String host = ((CloseSessionRequest) request).getHost();
         String sessionSer = ((CloseSessionRequest) request).getSerSession();

         // Prepare the IDL but call
         WICDZUserSessionOperations userSession =  ctx.getAdapter(WICDZUserSessionOperations.class);
         // On success the reply is a BasicServerResponse with a null payload and 0; a
         // ClusterFacadeException is rewrapped as UnexpectedServerException instead.
         userSession.closeSession();
         
         // Place the results into the reply message
         response = new BasicServerResponse(null, 0);
      }
      catch (ClusterFacadeException e)
      {
         throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
      }
      return response;

   }

}
