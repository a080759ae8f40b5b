package com.torvevia.rebean.wi.model.viewing;

/**
 * Whether a resource is released automatically or by the caller.
 */
public enum ResourceReleaseMode {
    AUTO,
    MANUAL
}
