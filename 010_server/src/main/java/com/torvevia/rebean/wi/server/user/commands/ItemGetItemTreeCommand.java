/*
 * Serves a hierarchical item read. The item tables, the Criteria built from the request, the
 * property keys and the rights flag are converted the same way as in the list command and passed
 * to one getItemTree call on the user session proxy. The resulting ItemsTree is returned as is. No
 * blob request is built, and a ClusterFacadeException propagates to the caller.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Criteria;
import com.torvevia.common.CdzClusterMgmt.ItemsTree;
import com.torvevia.common.CdzClusterMgmt.ObjectType;
import com.torvevia.rebean.wi.server.user.commands.types.AbstractUserServerMapServerResponseWithItemBlobCommand;
import com.torvevia.rebean.wi.server.user.commands.types.BasicAdapter;
import com.torvevia.rebean.wi.server.user.commands.types.ItemQueryRequestAdapter;
import com.torvevia.rebean.wi.server.user.commands.types.ItemTableAdapter;
import com.torvevia.rebean.wi.server.user.requests.ItemGetItemTreeRequest;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public final class ItemGetItemTreeCommand extends AbstractUserServerMapServerResponseWithItemBlobCommand<ItemGetItemTreeRequest, ItemsTree> {

    protected ItemGetItemTreeCommand() {
        super(ItemGetItemTreeRequest.class);
    }

    @Override()
    protected ItemsTree execute(final WICDZUserSessionOperations corbaProxy, final ItemGetItemTreeRequest request) throws ClusterFacadeException {
        final ObjectType itemTables = ItemTableAdapter.itemTables(request.getItemTables());
        // The same adapter builds the criteria for the list command, so a change there alters both
        // the tree selection and the list selection.
        final Criteria criteria = ItemQueryRequestAdapter.criteria(request);
        final byte[][] properties = BasicAdapter.strings(request.getPropKeys());
        final boolean withRights = request.getWithRights();
        // Only the proxy method differs from the list command; the argument order is item tables,
        // criteria, properties, rights.
        final ItemsTree response = corbaProxy.getItemTree(itemTables, criteria, properties, withRights);
        return response;
    }
}
