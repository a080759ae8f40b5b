package com.torvevia.rebean.wi;

/**
 * A node of a query condition tree.
 */
public interface FilterConditionNode
{
}
