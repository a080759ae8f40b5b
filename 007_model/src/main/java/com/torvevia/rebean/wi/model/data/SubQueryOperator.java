package com.torvevia.rebean.wi.model.data;

import com.torvevia.sdk.core.model.Identifiable;

/**
 * Operators for subqueries.
 */
public enum SubQueryOperator implements Identifiable<Integer>
{
    /** Value is equal. */
    EQUAL(1),
    /** Value is not equal. */
    NOT_EQUAL(2),
    /** Value is greater than another. */
    GREATER(3),
    /** Value is greater or equal another. */
    GREATER_OR_EQUAL(4),
    /** Value is less than another. */
    LESS(5),
    /** Value is less or equal another. */
    LESS_OR_EQUAL(6),
    /** Value is one of another. */
    IN_LIST(7),
    /** Value is not one of another. */
    NOT_IN_LIST(8);

    /** Underlying value of subquery operator. */
    private Integer value;

    /**
     * Constructor.
     * @param value underlying value of subquery operator
     */
    private SubQueryOperator(Integer value)
    {
        this.value = value;
    }

    /**
     * Gets value.
     * @return value
     */
    public Integer getID()
    {
        // Ids start at 1 here, so EQUAL is 1 while QueryFilterOperator.EQUAL is 0. Convert between
        // the two enums by constant, not by id.
        return this.value;
    }
}
