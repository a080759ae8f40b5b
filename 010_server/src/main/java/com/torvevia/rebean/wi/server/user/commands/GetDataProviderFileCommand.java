/*
 * Retrieves one data provider file by numeric id from the remote user session. The file id and the
 * withACL flag come from a GetDataProviderFileRequest. The id is wrapped in an ObjectIdentifier
 * with empty name and cuid and parentId -1, and the DataProviderFile returned by
 * getDataProviderFile becomes the MapServerResponse.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.DataProviderFile;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.rebean.wi.server.user.requests.GetDataProviderFileRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class GetDataProviderFileCommand implements IServerCommand
{

	public IServerResponse execute(IServerContext ctx, IServerRequest request)
	{
	    IServerResponse response = null;
	         
        try
        {
            // The request must be a GetDataProviderFileRequest; another class fails with a
            // ClassCastException before the adapter is looked up.
            boolean withACL = ((GetDataProviderFileRequest)request).isWithACL();
            int fileId = ((GetDataProviderFileRequest)request).getFileId();

            ObjectIdentifier identifier = new ObjectIdentifier();
            identifier.id = fileId;
            identifier.name = new byte[0];
            identifier.parentId = -1;
            identifier.cuid = new byte[0];

            WICDZUserSessionOperations userSession = ctx.getAdapter(WICDZUserSessionOperations.class);
            DataProviderFile dpFile = userSession.getDataProviderFile(identifier, withACL);
    
            response = new MapServerResponse(dpFile);
        }
        catch (ClusterFacadeException e)
        {
            // Only ClusterFacadeException is converted, into an UnexpectedServerException; other
            // exceptions pass through.
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
	}

}
