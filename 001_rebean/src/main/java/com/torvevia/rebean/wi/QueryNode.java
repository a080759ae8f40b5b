package com.torvevia.rebean.wi;

/**
 * A node of a combined query tree.
 */
public interface QueryNode
{
}
