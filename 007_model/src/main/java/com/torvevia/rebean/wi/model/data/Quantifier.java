package com.torvevia.rebean.wi.model.data;

import com.torvevia.sdk.core.model.Identifiable;

/**
 * Quantifier for a subquery operator (EQUAL, NOT_EQUAL, GREATER, GREATER_OR_EQUAL, LESS, LESS_OR_EQUAL and IN_LIST,
 * NOT_IN_LIST ).
 */
public enum Quantifier implements Identifiable<Integer>
{
    /** Any. */
    ANY(1),
    /** All. */
    ALL(2);

    /** Underlying value. */
    private Integer value;

    /**
     * Constructor.
     * @param value underlying value
     */
    private Quantifier(Integer value)
    {
        this.value = value;
    }

    /**
     * ANY is 1 and ALL is 2. No constant uses 0.
     */
    public Integer getID()
    {
        return this.value;
    }

}
