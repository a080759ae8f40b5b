package com.torvevia.rebean.wi;

/**
 * The mapping used when the universe of data providers is changed.
 */
public interface ChangeUniverseMapping
{
}
