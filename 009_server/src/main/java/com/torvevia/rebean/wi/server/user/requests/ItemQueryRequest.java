/*
 * Abstract base for item queries that adds a predicate, a list of order clauses and an optional
 * top statement to the selection fields of ItemSelectRequest. The predicate is kept wrapped in a
 * ValueBean and unwrapped by both accessor pairs, so itemPredicate()/itemPredicate(x) and
 * getItemPredicate()/setItemPredicate read and write the same state. check() adds order clauses
 * and predicate to the inherited checks but leaves topStatement out, so the top statement may stay
 * null.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.rebean.wi.server.user.requests.types.Check;
import com.torvevia.rebean.wi.server.user.requests.types.ItemOrderClauseBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicateBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTopStatementBean;
import com.torvevia.rebean.wi.server.user.requests.types.ValueBean;

import java.util.List;

public abstract class ItemQueryRequest extends ItemSelectRequest
{
    private static final long serialVersionUID = -7961891623321718024L;

    protected ItemQueryRequest()
    {
    }

    public void check()
    {
        super.check();

        Check.nonNullOrThrow( getOrderClauses(),  "ItemQueryRequest.orderClauses" );
        // Tested through the getter, so the check sees the unwrapped predicate rather than the
        // ValueBean wrapper.
        Check.nonNullOrThrow( getItemPredicate(), "ItemQueryRequest.itemPredicate" );
    }

    /**
     * Short-form getter for the same field; it unwraps exactly as getItemPredicate does.
     */
    public final ItemPredicateBean itemPredicate()
    {
        return ValueBean.toValueOrNull( itemPredicate );
    }

    /**
     * Wraps the argument with ValueBean.ofValueOrNull, the same path setItemPredicate takes.
     */
    public final void itemPredicate( ItemPredicateBean x )
    {
        itemPredicate = ValueBean.ofValueOrNull( x );
    }

    public final ItemPredicateBean getItemPredicate()
    {
        return ValueBean.toValueOrNull( itemPredicate );
    }

    public final void setItemPredicate( ItemPredicateBean itemPredicate )
    {
        this.itemPredicate = ValueBean.ofValueOrNull( itemPredicate );
    }

    public final List<ItemOrderClauseBean> getOrderClauses()
    {
        return orderClauses;
    }

    public final void setOrderClauses( List<ItemOrderClauseBean> order )
    {
        orderClauses = order;
    }

    public ItemTopStatementBean getTopStatement()
    {
        return topStatement;
    }

    public void setTopStatement( ItemTopStatementBean topStatement )
    {
        this.topStatement = topStatement;
    }

    // Instance attributes

    private ValueBean<ItemPredicateBean> itemPredicate = null;

    private List<ItemOrderClauseBean> orderClauses = null;

    private ItemTopStatementBean topStatement = null;
}
