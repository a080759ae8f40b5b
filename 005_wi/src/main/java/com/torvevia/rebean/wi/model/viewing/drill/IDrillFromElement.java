package com.torvevia.rebean.wi.model.viewing.drill;

/**
 * An element drilled from: a dimension and the value it is filtered on.
 */
public interface IDrillFromElement extends IDrillElement {
}
