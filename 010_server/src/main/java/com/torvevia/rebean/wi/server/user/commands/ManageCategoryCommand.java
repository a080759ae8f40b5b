/*
 * Creates or deletes a category. execute casts the incoming request to ManageCategoryRequest and
 * fills a CategorySpec with the action, parent id, type and four encoded text fields. It sends the
 * spec in one manageCategory call on the user session taken from the context and wraps the
 * returned int in a MapServerResponse. A ClusterFacadeException is rethrown as an unexpected
 * server CommunicationException built by ExceptionBuilder.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.CategoryAction;
import com.torvevia.common.CdzClusterMgmt.CategorySpec;
import com.torvevia.common.CdzClusterMgmt.CategoryType;
import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.rebean.wi.server.user.requests.ManageCategoryRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public class ManageCategoryCommand implements IServerCommand {
    public IServerResponse execute(IServerContext ctx, IServerRequest request) {
        IServerResponse response = null;
        try {
            // A request of any other class fails this cast with ClassCastException, which the
            // catch below does not handle.
            ManageCategoryRequest manageRequest = (ManageCategoryRequest) request;
            CategorySpec categorySpec = new CategorySpec();
            int action = manageRequest.getAction();
            // action 0 creates a category, any other value deletes one
            if (0 == action) {
                categorySpec.action = CategoryAction.CREATE_CATEGORY;
            } else {
                categorySpec.action = CategoryAction.DELETE_CATEGORY;
                // Only a delete carries the id; on create the id stays as the new CategorySpec set
                // it.
                categorySpec.id = manageRequest.getId();
            }
            // The parent id is copied for both actions.
            categorySpec.parentId = manageRequest.getParentId();
            int type = manageRequest.getType();
            // Only 2 and 3 are mapped. For any other value, for example 1, the default branch
            // leaves type as the new CategorySpec set it, and the call still goes ahead.
            switch (type) {
                case 2:
                    categorySpec.type = CategoryType.PERSONAL_CATEGORY;
                    break;
                case 3:
                    categorySpec.type = CategoryType.PUBLIC_CATEGORY;
                    break;
                default:
                    break;
            }
            // All four strings are encoded into the spec whatever the action, so a delete request
            // still sends its name, new name and description.
            categorySpec.cuid = Converter.encode(manageRequest.getCuid());
            categorySpec.name = Converter.encode(manageRequest.getName());
            categorySpec.newName = Converter.encode(manageRequest.getNewName());
            categorySpec.description = Converter.encode(manageRequest.getDescription());

            WICDZUserSessionOperations userSession = ctx
                    .getAdapter(WICDZUserSessionOperations.class);
            // The int returned by the server is the only content of the response.
            int cuid = userSession.manageCategory(categorySpec);

            response = new MapServerResponse(cuid);

        } catch (ClusterFacadeException exception) {
            throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, exception);
        }
        return response;
    }
}
