/*
 * Kinds of error an `ItemManagementResult` can report through its error status.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

public enum ItemManagementErrorStatus
{
    UNKNOWN,
    NOT_FOUND,
    SAME_NAME,
    INFOSTORE,
    BAD_REQUEST,
    NO_RIGHT,
}
