/*
 * Fetches a root category by type. execute reads the int category type from the request and
 * converts it with CategoryType.from_int. It calls getRootCategoryInfo on the user session from
 * the context and wraps the resulting Category in a MapServerResponse. A ClusterFacadeException is
 * rethrown as an unexpected server CommunicationException.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.Category;
import com.torvevia.common.CdzClusterMgmt.CategoryType;
import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.rebean.wi.server.user.requests.RootCategoryInfoRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class RootCategoryInfoCommand implements IServerCommand {
    public IServerResponse execute(IServerContext ctx, IServerRequest request) {
        IServerResponse response = null;
        try {
            RootCategoryInfoRequest categoryInfoRequest = (RootCategoryInfoRequest) request;
            int categoryType = categoryInfoRequest.getCategoryType();
            WICDZUserSessionOperations userSession = ctx
                    .getAdapter(WICDZUserSessionOperations.class);
            // The int goes to from_int directly, unlike ManageCategoryCommand, which maps 2 and 3
            // through its own switch, so the two commands read type codes differently.
            Category category = userSession.getRootCategoryInfo(CategoryType.from_int(categoryType));
            response = new MapServerResponse(category);
        } catch (ClusterFacadeException ex) {
            // Only ClusterFacadeException is translated here; a failing cast or conversion leaves
            // execute unchanged.
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, ex);
        }
        return response;
    }
}
