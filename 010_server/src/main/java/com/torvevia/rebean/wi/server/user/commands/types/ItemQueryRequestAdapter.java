/*
 * Builds the CORBA Criteria for an item query from an ItemQueryRequest in one static call. The
 * predicate goes through ItemPredicateAdapter, each order clause becomes a key plus an ascending
 * flag in two parallel arrays, and the top statement's bounds are copied, with fixed defaults when
 * it is absent.
 */
package com.torvevia.rebean.wi.server.user.commands.types;

import com.torvevia.common.CdzClusterMgmt.Criteria;
import com.torvevia.common.CdzClusterMgmt.CriteriaNode;
import com.torvevia.rebean.wi.server.user.requests.ItemQueryRequest;
import com.torvevia.rebean.wi.server.user.requests.types.ItemOrderClauseBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicateBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTopStatementBean;

import java.util.Collections;
import java.util.List;

public final class ItemQueryRequestAdapter {
  private ItemQueryRequestAdapter() {}

  /** No top statement: every item, from the first. */
  private static final int NoTopFirst = 0;
  /**
   * The value topLast gets when the request has no top statement.
   */
  private static final int NoTopLast = -1;

  /**
   * convert the predicate, order clauses and top statement of a Java ItemQueryRequest to the
   * CORBA Criteria. A missing predicate gives no condition; missing order clauses no order.
   */
  public static Criteria criteria(final ItemQueryRequest request) {
    final ItemPredicateBean predicateOrNull = request.itemPredicate();
    final CriteriaNode condition = (null==predicateOrNull)
      ? null
      : ItemPredicateAdapter.criteriaNode(predicateOrNull);

    final List<ItemOrderClauseBean> orderClauses = (null==request.getOrderClauses())
      ? Collections.<ItemOrderClauseBean>emptyList()
      : request.getOrderClauses();
    // Both arrays are sized from the same list and filled at the same index i, so orderKeys[k] and
    // orderAscending[k] describe the same clause; an empty list gives two empty arrays, not null.
    final byte[][] orderKeys = new byte[orderClauses.size()][];
    final boolean[] orderAscending = new boolean[orderClauses.size()];
    int i = 0;
    for (final ItemOrderClauseBean clause : orderClauses) {
      orderKeys[i] = BasicAdapter.string(clause.getKey());
      // Only DESC gives false, so a clause with any other ordering, null included, sorts
      // ascending.
      orderAscending[i] = ItemPropMap.Ordering.DESC != clause.getOrdering();
      i++;
    }

    final ItemTopStatementBean top = request.getTopStatement();
    final Criteria corba = new Criteria();
    corba.condition = condition;
    corba.orderKeys = orderKeys;
    corba.orderAscending = orderAscending;
    corba.topFirst = (null==top) ? NoTopFirst : top.getFirst();
    corba.topLast  = (null==top) ? NoTopLast  : top.getLast();
    return corba;
  }
}
