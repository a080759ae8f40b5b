/*
 * The base for tree queries: each build starts from a new ItemGetItemTreeRequest, and the header
 * reads TREE.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.ItemGetItemTreeRequest;

public abstract class ItemGetItemTreeRequestBuilder<SELF extends ItemGetItemTreeRequestBuilder<SELF>> extends
    ItemQueryRequestBuilder<ItemGetItemTreeRequest, SELF> {

  protected ItemGetItemTreeRequestBuilder() {
  }

  @Override
  protected final ItemGetItemTreeRequest emptyRequest() {
    return new ItemGetItemTreeRequest();
  }

  @Override
  protected void printHeader(final StringBuilder sb) {
    Print.print(sb, "TREE ");
  }

  /**
   * A concrete builder whose constructor is private, so make() is the only way to obtain one.
   * asSelf() returns the builder itself.
   */
  public final static class Impl extends ItemGetItemTreeRequestBuilder<Impl> {
    private Impl() {
    }

    public static Impl make() {
      return new Impl();
    }

    @Override
    protected Impl asSelf() {
      return this;
    }
  }
}
