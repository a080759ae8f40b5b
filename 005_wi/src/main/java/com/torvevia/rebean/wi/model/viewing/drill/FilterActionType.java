package com.torvevia.rebean.wi.model.viewing.drill;

/**
 * What a filter action does with the filter of an object.
 */
public enum FilterActionType {
    INSERT,
    REMOVE,
    SET,
    REMOVEALL
}
