/*
 * The base for delete requests: it needs a non-null item id and sends it with the DELETE action.
 * It prints the id in parentheses after the action.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.ItemManageItemRequest;

import java.util.Collections;

public abstract class ItemDeleteRequestBuilder<SELF extends ItemDeleteRequestBuilder<SELF>> extends
    ItemManageItemRequestBuilder<SELF> {

  private final ItemId itemId;

  protected ItemDeleteRequestBuilder(final ItemId itemId) {
    super(ItemManageItemRequest.ItemAction.DELETE);
    this.itemId = Check.nonNullOrThrow(itemId, "ItemDeleteRequestBuilder.itemId");
  }

  @Override
  protected void initRequest(final ItemManageItemRequest request) {
    super.initRequest(request);
    request.setItemId(ItemIdBean.of(getItemId()));
    // These run after super.initRequest, so the request always goes out with no property deltas
    // and no blobs, whatever the parent set.
    request.setItemPropDeltas(Collections.emptyMap());
    request.setItemBlobs(Collections.<ItemBlobBean> emptyList());
  }

  @Override
  protected final void printOptionalId(final StringBuilder sb) {
    Print.print(sb, "(", getItemId(), ")");
  }

  public final ItemId getItemId() {
    return this.itemId;
  }
}
