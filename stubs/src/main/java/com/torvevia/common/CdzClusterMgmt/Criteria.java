// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java: the condition, order and range of an item query.
package com.torvevia.common.CdzClusterMgmt;

public final class Criteria implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    /** The condition the items must meet; null for all items. */
    public CriteriaNode condition;

    /** The property keys the items are sorted on, first key first. */
    public byte[][] orderKeys;

    /** For each order key, true to sort ascending. */
    public boolean[] orderAscending;

    /** The position (from 0) of the first item to give. */
    public int topFirst;

    /** The position of the last item to give; negative for no limit. */
    public int topLast;

    public Criteria()
    {
    }
}
