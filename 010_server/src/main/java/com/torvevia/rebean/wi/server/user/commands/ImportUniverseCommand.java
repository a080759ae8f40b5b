/*
 * Asks the remote user session to import universes for one object and returns the Universe array
 * it yields in a MapServerResponse. Every ObjectIdentifier field and the universe type code come
 * from an ImportUniverseRequest. The type code is converted with UniverseType.from_int, and a
 * ClusterFacadeException is rethrown as an UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.common.CdzClusterMgmt.Universe;
import com.torvevia.common.CdzClusterMgmt.UniverseType;
import com.torvevia.rebean.wi.server.user.requests.ImportUniverseRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class ImportUniverseCommand implements IServerCommand
{

  public IServerResponse execute(IServerContext ctx, IServerRequest request)
  {
    IServerResponse response = null;

    try
    {
      ImportUniverseRequest importRequest = (ImportUniverseRequest)request;

      // Unlike the other commands here, all four identifier fields come from the request. Name and
      // cuid are encoded, id and parentId are copied, and no -1 or empty defaults are applied.
      ObjectIdentifier identifier = new ObjectIdentifier();
      identifier.id = importRequest.getId();
      identifier.name = Converter.encode(importRequest.getName());
      identifier.parentId = importRequest.getParentId();
      identifier.cuid = Converter.encode(importRequest.getCuid());
      
      WICDZUserSessionOperations userSession = ctx.getAdapter(WICDZUserSessionOperations.class);
      Universe[] universes = userSession.importUniverse(identifier, UniverseType.from_int(importRequest.getType()));

      response = new MapServerResponse(universes);
    }
    catch (ClusterFacadeException e)
    {
      throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
    }
    return response;
  }

}
