package com.torvevia.rebean.wi.model.data;

/**
 * Types of data providers.
 */

public enum DPType {
    /**
     * These constants have names and ordinals only. No id value is attached.
     */
    QT,
    XLS,
    TXT,
}
