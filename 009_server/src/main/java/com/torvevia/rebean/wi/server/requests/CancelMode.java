package com.torvevia.rebean.wi.server.requests;

/**
 * This used for the CancelRequest.
 *
 */
public enum CancelMode {

    /**
     * Commit changes to the previous section.
     */
    PARTIAL,

    /**
     * Discard all changes to the document.
     */
    DISCARD,

    /**
     * Restore previous section.
     */
    RESTORE,

    /**
     * Partial cancel without commit.
     */
    PARTIALNOCOMMIT,

    /**
     * Used to discard changes in webi (only to be used internally by webi).
     */
    INTERNALDISCARD

}
