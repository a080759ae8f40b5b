package com.torvevia.rebean.wi.model.viewing.tdc;

/**
 * The kinds of change shown by track data.
 */
public enum TrackDataOptionType {
    ADDED,
    REMOVED,
    CHANGED,
    INCREASING,
    DECREASING
}
