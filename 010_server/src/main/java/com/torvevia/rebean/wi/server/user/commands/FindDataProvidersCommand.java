/*
 * Searches for data provider files. The search options of a FindDataProvidersRequest are copied
 * into a DocFindSpec, which is passed to findDPFiles on the WICDZUserSessionOperations adapter
 * from the context. Scalar options are copied as they are, the where-clause value is encoded to
 * bytes, and the category id list is unboxed into an int array. The resulting DataProviderFile
 * array is returned in a MapServerResponse, and a ClusterFacadeException is rethrown as an
 * UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.DataProviderFile;
import com.torvevia.common.CdzClusterMgmt.DocFindSpec;
import com.torvevia.rebean.wi.server.user.requests.FindDataProvidersRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

import java.util.Iterator;

public class FindDataProvidersCommand implements IServerCommand
{

	public IServerResponse execute(IServerContext ctx, IServerRequest request)
	{
	    IServerResponse response = null;
	         
        try
        {
            FindDataProvidersRequest findRequest = (FindDataProvidersRequest)request;
            
            DocFindSpec spec = new DocFindSpec();
            spec.withACL = findRequest.isWithACL();
            spec.selectTop = findRequest.getSelectTop();
            spec.docTypeMask = findRequest.getDocTypeMask();
            spec.ancestorId = findRequest.getAncestorId();
            spec.findCriteria = findRequest.getFindCriteria();
            spec.whereClauseId = findRequest.getWhereClauseId();
            spec.whereClauseCond = findRequest.getWhereClauseCond();
            spec.whereClauseValue = Converter.encode(findRequest.getWhereClauseValue());
            // The array is sized from the list and then filled in iteration order, so a list of 3,
            // 7 gives categIds {3, 7}. An empty list gives a zero-length array. A null element
            // fails with a NullPointerException when it is unboxed at the assignment.
            spec.categIds = new int[findRequest.getCategIds().size()];
            int index = 0;
            Iterator<Integer> iter = findRequest.getCategIds().iterator();
            while (iter.hasNext()) {
                Integer i = iter.next();
                spec.categIds[index++]= i;
            }  
            
            WICDZUserSessionOperations userSession = ctx.getAdapter(WICDZUserSessionOperations.class);
            DataProviderFile[] dataProviders = userSession.findDPFiles(spec);
    
            response = new MapServerResponse(dataProviders);
        }
        catch (ClusterFacadeException e)
        {
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
	}

    
}
