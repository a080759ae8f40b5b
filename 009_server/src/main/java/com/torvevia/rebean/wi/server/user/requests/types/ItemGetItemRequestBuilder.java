/*
 * The base for single-item reads: it holds a required item id and copies it into the request after
 * the parent's fields are set. It prints as "READ … WHERE id". It can also render its property
 * query as a string.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.ItemGetItemRequest;

public abstract class ItemGetItemRequestBuilder<SELF extends ItemGetItemRequestBuilder<SELF>> extends
    ItemSelectRequestBuilder<ItemGetItemRequest, SELF> {

  private final ItemId itemId;

  protected ItemGetItemRequestBuilder(final ItemId itemId) {
    this.itemId = Check.nonNullOrThrow(itemId, "ItemGetItemRequestBuilder cannot be built with null ItemId");
  }

  @Override
  public void check() {
    super.check();

    // The constructor already rejects null, so this repeats that rule for check().
    Check.nonNullOrThrow(this.itemId, "ItemGetItemRequestBuilder.itemId is null");

  }

  @Override
  protected final ItemGetItemRequest emptyRequest() {
    return new ItemGetItemRequest();
  }

  @Override
  protected final void initRequest(final ItemGetItemRequest request) {
    super.initRequest(request);
    request.setItemId(ItemIdBean.of(getItemId()));
  }

  @Override
  protected void printHeader(final StringBuilder sb) {
    Print.print(sb, "READ ");
  }

  @Override
  protected void printTrailer(final StringBuilder sb) {
    Print.print(sb, " WHERE ", getItemId());
  }

  public final ItemId getItemId() {
    return this.itemId;
  }

  private ItemQueryRequestBuilder.ItemPropQuery getPropQuery() {
    return ItemQueryRequestBuilder.ItemPropQuery.of(asSelf());
  }

  /**
   * Builds an ItemPropQuery from this builder through asSelf() and returns its string form.
   */
  public final String getCMSQuery() {
    return getPropQuery().toString();
  }
}
