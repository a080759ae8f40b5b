package com.torvevia.rebean.wi.model.data;

import com.torvevia.sdk.core.model.Identifiable;

/**
 * A querySort type for specifying the querySort direction.
 */
public enum QuerySortType implements Identifiable<Integer>
{
    /** No querySort direction. */
    NONE(0),
    /** Ascending querySort direction. */
    ASCENDING(1),
    /** Descending querySort direction. */
 	DESCENDING(2),;

 	/** Underlying value. */
 	private int value;

 	/**
     * Constructor.
     * @param value underlying value
     */
    private QuerySortType(int value)
    {
        this.value = value;
    }

    @Override
	public Integer getID() {
    	// Each call boxes the int: NONE is 0, ASCENDING is 1 and DESCENDING is 2.
    	return this.value;
    }
}
