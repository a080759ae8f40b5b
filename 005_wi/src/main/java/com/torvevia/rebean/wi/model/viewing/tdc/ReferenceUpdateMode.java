package com.torvevia.rebean.wi.model.viewing.tdc;

/**
 * How the reference data of track data changes is updated.
 */
public enum ReferenceUpdateMode {
    AUTO,
    USER_DEFINED,
    DISABLED
}
