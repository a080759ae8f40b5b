/*
 * Serves a filtered item-list read. execute converts the item tables and property keys with the
 * shared adapters, builds the selection Criteria from the whole request, and returns the Item
 * array from one getItemList call on the user session proxy. Unlike the single-item command, it
 * sends no blob request.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Criteria;
import com.torvevia.common.CdzClusterMgmt.Item;
import com.torvevia.common.CdzClusterMgmt.ObjectType;
import com.torvevia.rebean.wi.server.user.commands.types.AbstractUserServerMapServerResponseWithItemBlobCommand;
import com.torvevia.rebean.wi.server.user.commands.types.BasicAdapter;
import com.torvevia.rebean.wi.server.user.commands.types.ItemQueryRequestAdapter;
import com.torvevia.rebean.wi.server.user.commands.types.ItemTableAdapter;
import com.torvevia.rebean.wi.server.user.requests.ItemGetItemListRequest;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public final class ItemGetItemListCommand extends AbstractUserServerMapServerResponseWithItemBlobCommand<ItemGetItemListRequest, Item[]> {

    protected ItemGetItemListCommand() {
        super(ItemGetItemListRequest.class);
    }

    @Override()
    protected Item[] execute(final WICDZUserSessionOperations corbaProxy, final ItemGetItemListRequest request) throws ClusterFacadeException {
        final ObjectType itemTables = ItemTableAdapter.itemTables(request.getItemTables());
        // ItemQueryRequestAdapter reads the query fields from the request object itself, not from
        // values taken out here, so changing which fields shape the selection happens in that
        // adapter.
        final Criteria criteria = ItemQueryRequestAdapter.criteria(request);
        final byte[][] properties = BasicAdapter.strings(request.getPropKeys());
        final boolean withRights = request.getWithRights();
        // The array is returned as received, and a ClusterFacadeException from the proxy leaves
        // execute uncaught.
        final Item[] response = corbaProxy.getItemList(itemTables, criteria, properties, withRights);
        return response;
    }
}
