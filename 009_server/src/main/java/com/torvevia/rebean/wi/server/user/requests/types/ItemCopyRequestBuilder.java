/*
 * The base for copy requests: it sends the COPY action with the source item id, then records the
 * target parent sid and name on the builder.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.ItemManageItemRequest;

public abstract class ItemCopyRequestBuilder<SELF extends ItemCopyRequestBuilder<SELF>> extends
    ItemManageItemMapsAndIdRequestBuilder<SELF> {

  protected ItemCopyRequestBuilder(final ItemId itemId, final ItemId.ByParentSidAndName byParentSidAndName) {
    super(ItemManageItemRequest.ItemAction.COPY, itemId);
    set(byParentSidAndName);
  }

}
