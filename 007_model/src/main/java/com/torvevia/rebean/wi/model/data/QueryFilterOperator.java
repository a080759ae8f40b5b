package com.torvevia.rebean.wi.model.data;

import com.torvevia.sdk.core.model.Identifiable;

/**
 * Operators for query filters.
 */
public enum QueryFilterOperator implements Identifiable<Integer>
{
    /** Value is equal and object's type is not conversible. */
    EQUAL(0),
    /** Value is not equal and object's type is not conversible. */
    NOT_EQUAL(1),
    /** Value is greater than. */
    GREATER(2),
    /** Value is greater or equal. */
    GREATER_OR_EQUAL(3),
    /** Value is less than. */
    LESS(4),
    /** Value is less or equal. */
    LESS_OR_EQUAL(5),
    /** Value between two. */
    BETWEEN(6),
    /** Value not between two. */
    NOT_BETWEEN(7),
    /** Value is one of. */
    IN_LIST(8),
    /** Value is not one of. */
    NOT_IN_LIST(9),
    /** Value is null. */
    IS_NULL(10),
    /** Value is not null. */
    NOT_IS_NULL(11),
    /** Value is like. */
    LIKE(12),
    /** Value is not like. */
    NOT_LIKE(13),
    /** WebIntelligence Both operator. It's only used to set operator, not to get. */
    BOTH(14),
    /** WebIntelligence Except operator. It's only used to set operator, not to get. */
    EXCEPT(15);

    /** Underlying value of query filter operator. */
    private Integer value;

    /**
     * Constructor.
     * @param value underlying value of query filter operator
     */
    private QueryFilterOperator(Integer value)
    {
        this.value = value;
    }

    /**
     * Gets value.
     * @return value
     */
    public Integer getID()
    {
        // Ids equal the ordinals, from 0 for EQUAL to 15 for EXCEPT. Inserting a constant mid-list
        // would shift the ordinals but not these ids.
        return this.value;
    }
}
