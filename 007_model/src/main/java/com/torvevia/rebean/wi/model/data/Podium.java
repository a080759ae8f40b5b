package com.torvevia.rebean.wi.model.data;

import com.torvevia.sdk.core.model.Identifiable;

/**
 * Podium constants.
 * 
 * This type defines various podiums and its corresponding value.
 * 
 */
public enum Podium implements Identifiable<Integer>
{
    /**
     * Top objects; the value property for the filter is used to indicate the number of top objects to apply this filter
     * to.
     */
    TOP(1),
    /**
     * Bottom objects; the value property for the filter is used to indicate the number of bottom objects to apply this
     * filter to.
     */
    BOTTOM(2),
    /**
     * Top percentage objects; the value property for the filter is used to indicate the percentage of top objects to
     * apply this filter to.
     */
    TOP_PERCENTAGE(3),
    /**
     * Bottom percentage objects; the value property for the filter is used to indicate the percentage of bottom objects
     * to apply this filter to.
     */
    BOTTOM_PERCENTAGE(4);

    /** Associated value. */
    private Integer value;

    private Podium(Integer value)
    {
        this.value = value;
    }

    /**
     * Ids run from 1 to 4 in declaration order, so TOP is 1 and BOTTOM_PERCENTAGE is 4. Each id is
     * the ordinal plus one.
     */
    public Integer getID()
    {
        return this.value;
    }
}
