package com.torvevia.rebean.wi.impl.xml;

/**
 * Qualification of a drill object sent by the server.
 */
public enum DrillObjectQualification {
    DIMENSION,
    DETAIL
}
