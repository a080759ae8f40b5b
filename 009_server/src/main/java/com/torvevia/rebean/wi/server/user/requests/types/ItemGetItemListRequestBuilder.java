/*
 * The base for list queries: each build starts from a new ItemGetItemListRequest, and the header
 * reads LIST. When a top statement is present, TOP is added; for example, first 0 and last 9 print
 * "LIST TOP(0, 9) ".
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.ItemGetItemListRequest;

public abstract class ItemGetItemListRequestBuilder<SELF extends ItemGetItemListRequestBuilder<SELF>> extends
    ItemQueryRequestBuilder<ItemGetItemListRequest, SELF> {

  protected ItemGetItemListRequestBuilder() {
  }

  @Override
  protected final ItemGetItemListRequest emptyRequest() {
    return new ItemGetItemListRequest();
  }

  @Override
  protected void printHeader(final StringBuilder sb) {
    Print.print(sb, "LIST ");
    if (getTopStatement() != null) {
      final int first = getTopStatement().getFirst();
      final int last = getTopStatement().getLast();
      Print.print(sb, "TOP(" + first + ", " + last + ") ");
    }
  }

}
