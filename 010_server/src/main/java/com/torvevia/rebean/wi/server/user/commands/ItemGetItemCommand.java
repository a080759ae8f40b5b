/*
 * Serves a single-item read. execute converts the request's item tables, item id, property keys,
 * rights flag and blob options into remote argument types through the adapter classes, makes one
 * getItem call on the user session proxy and returns the Item as received. The request class
 * passed to the superclass constructor ties this command to ItemGetItemRequest.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.BlobRequest;
import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Item;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.common.CdzClusterMgmt.ObjectType;
import com.torvevia.rebean.wi.server.user.commands.types.AbstractUserServerMapServerResponseWithItemBlobCommand;
import com.torvevia.rebean.wi.server.user.commands.types.BasicAdapter;
import com.torvevia.rebean.wi.server.user.commands.types.ItemIdAdapter;
import com.torvevia.rebean.wi.server.user.commands.types.ItemTableAdapter;
import com.torvevia.rebean.wi.server.user.requests.ItemGetItemRequest;
import com.torvevia.rebean.wi.server.user.requests.ItemSelectRequest;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public final class ItemGetItemCommand extends AbstractUserServerMapServerResponseWithItemBlobCommand<ItemGetItemRequest, Item> {

    protected ItemGetItemCommand() {
        super(ItemGetItemRequest.class);
    }

    /**
     * Copies the blob options of an ItemSelectRequest into a new BlobRequest: withBlobs as is, and
     * the index list and the optional cache path through BasicAdapter conversion. execute passes
     * its ItemGetItemRequest here, so that type must be an ItemSelectRequest for this to compile.
     */
    private static BlobRequest blobRequest(final ItemSelectRequest request) {
        final BlobRequest corba = new BlobRequest();
        corba.withBlobs = request.getWithBlobs();
        corba.blobIndexes = BasicAdapter.ints(request.getBlobIndexes());
        corba.cachePath = BasicAdapter.string(request.getBlobPathOrNull());
        return corba;
    }

    @Override()
    protected Item execute(final WICDZUserSessionOperations corbaProxy, final ItemGetItemRequest request) throws ClusterFacadeException {
        final ObjectType itemTables = ItemTableAdapter.itemTables(request.getItemTables());
        final ObjectIdentifier itemId = ItemIdAdapter.itemId(request.getItemId());
        final byte[][] properties = BasicAdapter.strings(request.getPropKeys());
        // The request's rights flag is sent as the ACL argument of getItem.
        final boolean withACL = request.getWithRights();
        // The blob options are built last, from the same request, and travel as their own argument
        // next to the plain property keys.
        final BlobRequest blobRequest = blobRequest(request);

        // A ClusterFacadeException from the proxy is not caught here and leaves execute for its
        // caller.
        final Item response = corbaProxy.getItem(itemId, itemTables, properties, blobRequest, withACL);
        return response;
    }
}
