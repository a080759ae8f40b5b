package com.torvevia.rebean.wi;

/**
 * The display options of tracked data changes.
 */
public interface TrackDataOptions
{
}
