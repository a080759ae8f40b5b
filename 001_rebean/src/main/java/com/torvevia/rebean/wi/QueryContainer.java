package com.torvevia.rebean.wi;

/**
 * A container of combined queries.
 */
public interface QueryContainer
{
}
