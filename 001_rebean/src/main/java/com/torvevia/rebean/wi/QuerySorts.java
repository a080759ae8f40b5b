package com.torvevia.rebean.wi;

/**
 * The sorts of a query.
 */
public interface QuerySorts
{
}
