package com.torvevia.rebean.wi.model.data;

/**
 * Hierarchical property enumeration.
 * 
 */
public enum LovDisplayType {
    /** Standard. */
    STANDARD,
    /** Hierarchical (not supporting "Any" level selection). */
    HIERARCHICAL,
    /**
     * Hierarchical (supporting "Any" level selection). In this type, a lov can be a variable; in this case, it will
     * display the "Any level" option for selection "Any level".
     */
    HIERARCHICAL_ANY_LEVEL,
}
