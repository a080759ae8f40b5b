package com.torvevia.rebean.wi.model.viewing.tdc;

/**
 * Font styles of the track data display.
 */
public enum TrackDataFontStyle {
    DEFAULT,
    REGULAR,
    BOLD,
    ITALIC,
    BOLDITALIC
}
