package com.torvevia.rebean.wi.model.data;

/**
 * Set operators for combined queries.
 *
 */
public enum SetOperator
{
    /** Merge equivalent lines. */
    UNION,
    /** Merge equivalent line and removes dimensions not in the dimension list. */
    INTERSECT,
    /** Merge equivalent line, and removes dimensions appearing only in second query. */
    MINUS
}
