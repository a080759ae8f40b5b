package com.torvevia.rebean.wi.model.reportspec.visualization;

/**
 * Indicates the status of the matching suggestions.
 *
 */
public enum MatchingStatus {
    /**
     * The suggestions have been resolved and the user has chosen
     * a suggestion. 
     */
    Resolved, 
    /**
     * The suggestions haven't been resolved by the user.
     */
    Unresolved,
    /**
     * The matching suggestions haven't been computed.
     */
    Missing;
}
