package com.torvevia.rebean.wi.model.viewing.drill;

/**
 * The kinds of drill action.
 */
public enum DrillActionType {
    DOWN,
    UP,
    BY,
    SLICE
}
