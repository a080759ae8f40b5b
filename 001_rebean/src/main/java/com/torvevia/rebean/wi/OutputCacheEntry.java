package com.torvevia.rebean.wi;

/**
 * One document output to preload into the output cache.
 */
public interface OutputCacheEntry
{
}
