/*
 * The base for create requests: it uses the CREATE action and records the plugin plus the target
 * parent sid and name. After the parent's initialization, every built request gets an item id by
 * sid -1.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.ItemManageItemRequest;

public abstract class ItemCreateRequestBuilder<SELF extends ItemCreateRequestBuilder<SELF>> extends
    ItemManageItemMapsRequestBuilder<SELF> {

  protected ItemCreateRequestBuilder(final ItemPredicate.Plugin plugin, final ItemId.ByParentSidAndName byParentSidAndName) {
    super(ItemManageItemRequest.ItemAction.CREATE);
    set(plugin).set(byParentSidAndName);
  }

  private final static ItemId dummyItemId = ItemId.BySid.of(-1);

  @Override
  protected final void initRequest(final ItemManageItemRequest request) {
    super.initRequest(request);
    request.setItemId(ItemIdBean.of(dummyItemId));
  }

}
