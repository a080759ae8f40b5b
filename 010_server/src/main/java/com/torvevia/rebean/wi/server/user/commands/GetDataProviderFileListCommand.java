/*
 * Lists the data provider files in a folder. The folder id, the withACL flag and a file type code
 * come from a GetDataProviderFileListRequest. The type code is translated by convertFileType
 * before getDataProviderFileList is called on the WICDZUserSessionOperations adapter. The returned
 * array is wrapped in a MapServerResponse.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.DataProviderFile;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.rebean.wi.server.user.requests.GetDataProviderFileListRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class GetDataProviderFileListCommand implements IServerCommand
{

	public IServerResponse execute(IServerContext ctx, IServerRequest request)
	{
	    IServerResponse response = null;
	         
        try
        {
            boolean withACL = ((GetDataProviderFileListRequest)request).isWithACL();
            int folderId = ((GetDataProviderFileListRequest)request).getFolderId();
            int sdkFileType = ((GetDataProviderFileListRequest)request).getFileType();

            ObjectIdentifier identifier = new ObjectIdentifier();
            identifier.id = folderId;
            identifier.name = new byte[0];
            identifier.parentId = -1;
            identifier.cuid = new byte[0];

            // The request's type code is not passed as it is; the remote call receives the
            // translated value.
            int fileType = convertFileType(sdkFileType);
            
            WICDZUserSessionOperations userSession = ctx.getAdapter(WICDZUserSessionOperations.class);
            DataProviderFile[] dpFiles = userSession.getDataProviderFileList(identifier, fileType, withACL);
    
            response = new MapServerResponse(dpFiles);
        }
        catch (ClusterFacadeException e)
        {
            // A ClusterFacadeException from the listing call is rethrown as an
            // UnexpectedServerException.
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
	}

	/**
	 * Translates the request's file type code into the value the remote call takes. 1 becomes 4, 2
	 * becomes 8, and every other input, including 0 and negatives, becomes 0xFFFF.
	 */
	private int convertFileType(int sdkFileType) {
	    switch(sdkFileType) {
	    case 1: return 4;
	    case 2: return 8;
	    default: return 0xFFFF;
	    }
	}
}
