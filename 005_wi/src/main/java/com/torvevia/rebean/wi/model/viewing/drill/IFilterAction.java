package com.torvevia.rebean.wi.model.viewing.drill;

/**
 * A filter action of a drill.
 */
public interface IFilterAction {

    String getID();

    FilterActionType getType();

    String getValue();
}
