/*
 * Applies one item action. itemSpec gathers the action, id, item tables, property deltas and blobs
 * from the request into an ItemSpec, and execute sends that spec in a single manageItem call.
 * serverResponse then hands the returned ItemManagementResult to the inherited mapServerResponse
 * to form the reply. The third type parameter fixes that reply as a MapServerResponse.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.ItemManagementResult;
import com.torvevia.common.CdzClusterMgmt.ItemSpec;
import com.torvevia.rebean.wi.server.user.commands.types.ItemActionAdapter;
import com.torvevia.rebean.wi.server.user.commands.types.ItemBlobAdapter;
import com.torvevia.rebean.wi.server.user.commands.types.ItemIdAdapter;
import com.torvevia.rebean.wi.server.user.commands.types.ItemPropAdapter;
import com.torvevia.rebean.wi.server.user.commands.types.ItemTableAdapter;
import com.torvevia.rebean.wi.server.user.requests.ItemManageItemRequest;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

public final class ItemManageItemCommand extends AbstractUserServerMapServerResponseCommand<ItemManageItemRequest, ItemManagementResult, MapServerResponse> {

    protected ItemManageItemCommand() {
        super(ItemManageItemRequest.class);
    }

    @Override()
    protected final MapServerResponse serverResponse(final ItemManagementResult corbaResult) {
        return mapServerResponse(corbaResult);
    }

    /**
     * Each ItemSpec field is filled from the request through its own adapter. The item tables go
     * into itemType using the same conversion the read commands use for their ObjectType argument.
     */
    private static ItemSpec itemSpec(final ItemManageItemRequest request) {
        final ItemSpec corba = new ItemSpec();
        corba.action = ItemActionAdapter.itemAction(request.getItemAction());
        corba.itemId = ItemIdAdapter.itemId(request.getItemId());
        corba.itemType = ItemTableAdapter.itemTables(request.getItemTables());
        corba.properties = ItemPropAdapter.itemProps(request.getItemPropDeltas());
        corba.blobList = ItemBlobAdapter.itemBlobs(request.getItemBlobs());
        return corba;
    }

    @Override()
    protected ItemManagementResult execute(final WICDZUserSessionOperations corbaProxy, final ItemManageItemRequest request) throws ClusterFacadeException {
        final ItemSpec corba = itemSpec(request);
        // The whole spec goes out in one call, and a ClusterFacadeException from manageItem is not
        // caught here but reaches the caller of execute.
        final ItemManagementResult response = corbaProxy.manageItem(corba);
        return response;
    }
}
