/*
 * Searches for WI documents with the same DocFindSpec that is used for data provider searches.
 * Every option of a FindDocumentsRequest is copied into the spec. Only the where-clause value is
 * converted, by encoding it to bytes, and the category ids are unboxed into an int array. The spec
 * then goes to findDocuments on the WICDZUserSessionOperations adapter, and the returned
 * WIDocument array is wrapped in a MapServerResponse. A ClusterFacadeException becomes an
 * UnexpectedServerException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.DocFindSpec;
import com.torvevia.common.CdzClusterMgmt.WIDocument;
import com.torvevia.rebean.wi.server.user.requests.FindDocumentsRequest;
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

public class FindDocumentsCommand implements IServerCommand
{

	public IServerResponse execute(IServerContext ctx, IServerRequest request)
	{
	    IServerResponse response = null;
	         
        try
        {
            FindDocumentsRequest findRequest = (FindDocumentsRequest)request;
            
            DocFindSpec spec = new DocFindSpec();
            spec.withACL = findRequest.isWithACL();
            spec.selectTop = findRequest.getSelectTop();
            spec.docTypeMask = findRequest.getDocTypeMask();
            spec.ancestorId = findRequest.getAncestorId();
            spec.findCriteria = findRequest.getFindCriteria();
            spec.whereClauseId = findRequest.getWhereClauseId();
            spec.whereClauseCond = findRequest.getWhereClauseCond();
            spec.whereClauseValue = Converter.encode(findRequest.getWhereClauseValue());
            // getCategIds is read twice, once for the size and once for the iterator, and the
            // elements fill the array in order. An empty list yields an empty array, a list 5, 9
            // yields {5, 9}, and a null element throws a NullPointerException on unboxing.
            spec.categIds = new int[findRequest.getCategIds().size()];
            int index = 0;
            Iterator<Integer> iter = findRequest.getCategIds().iterator();
            while (iter.hasNext()) {
                Integer i = iter.next();
                spec.categIds[index++]= i;
            }        
            WICDZUserSessionOperations userSession = ctx.getAdapter(WICDZUserSessionOperations.class);
            WIDocument[] documents = userSession.findDocuments(spec);
    
            response = new MapServerResponse(documents);
        }
        catch (ClusterFacadeException e)
        {
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
        }
        return response;
	}

}
