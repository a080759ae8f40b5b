/*
 * Holds the first and last ranks of a query's top statement, with a printed form that appears in
 * builder text.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.sdk.core.model.Qualified;

import java.io.Serializable;

/**
 * Limits a query to the items ranked first to last (both included) of its result.
 */
@Qualified(ItemTopStatementBean.QNAME)
public final class ItemTopStatementBean
implements Serializable
{
    private static final long serialVersionUID = 1L;

    public static final String QNAME = "rebean.ItemTopStatementBean";

    /**
     * Both bounds stay 0 until set.
     */
    public ItemTopStatementBean()
    {
    }

    /**
     * Package-level factory called by ItemQueryRequestBuilder.top; it stores both bounds exactly
     * as given.
     */
    static ItemTopStatementBean of( int first, int last )
    {
        ItemTopStatementBean bean = new ItemTopStatementBean();
        bean.setFirst( first );
        bean.setLast( last );
        return bean;
    }

    @Override
    public final String toString()
    {
        // For first 1 and last 50 this yields TOP(1, 50), the text ItemRequestBuildersTest expects
        // at the start of a list builder's output.
        return "TOP(" + getFirst() + ", " + getLast() + ")";
    }

    public final int getFirst()
    {
        return first;
    }

    public final void setFirst( int first )
    {
        this.first = first;
    }

    public final int getLast()
    {
        return last;
    }

    public final void setLast( int last )
    {
        this.last = last;
    }

    // Instance attributes

    private int first = 0;

    private int last = 0;
}
