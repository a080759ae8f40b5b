package com.torvevia.rebean.wi.model.viewing;

/**
 * Determine if generated HTML should process javascripts and on which conditions.
 */
public enum JavascriptExportMode {
    /**
     * Removes all javascripts.
     */
    Disable,
    /**
     * Process all javascripts without any restriction.
     */
    EnableAll,
    /**
     * Remove javascripts, except whitelisted ones.
     */
    WhiteList;
}
