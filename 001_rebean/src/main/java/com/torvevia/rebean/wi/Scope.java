package com.torvevia.rebean.wi;

/**
 * The scope of analysis of a query.
 */
public interface Scope
{
}
