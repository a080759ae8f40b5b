/*
 * Checks a licence key against the cluster and returns the resulting LicenseInfo as a map
 * response. execute takes the key and the update-registry flag from a CheckLicenseRequest, encodes
 * the key, calls checkLicense on the user-session adapter and wraps the result. A
 * ClusterFacadeException from the call becomes an UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.LicenseInfo;
import com.torvevia.rebean.wi.server.user.requests.CheckLicenseRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class CheckLicenseCommand implements IServerCommand
{

   public IServerResponse execute(IServerContext ctx, IServerRequest request)
   {
      IServerResponse response = null;
      try
      {
         // The request must be a CheckLicenseRequest; any other type throws ClassCastException,
         // which is not caught here and reaches the caller unwrapped.
         boolean updateRegistry = ((CheckLicenseRequest) request).isUpdateRegistry();
         String licenceKey = ((CheckLicenseRequest) request).getLicenceKey();

         // Prepare the IDL but call
         WICDZUserSessionOperations userSession = (WICDZUserSessionOperations) ctx.getAdapter(WICDZUserSessionOperations.class);

          com.torvevia.common.CdzClusterMgmt.LicenseInfo licenseInfo = userSession.checkLicense(Converter.encode(licenceKey), updateRegistry);

         response  = new MapServerResponse(licenseInfo);
      }
      catch (ClusterFacadeException e)
      {
         throw (CommunicationException.UnexpectedServerException) ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
      }
      return response;
   }

   /**
    * Wraps a default LicenseInfo in a MapServerResponse outside any server context and discards
    * it.
    */
   public static void main(String[] args)
   {
      LicenseInfo info = new LicenseInfo();

      new MapServerResponse(info);
   }

}
