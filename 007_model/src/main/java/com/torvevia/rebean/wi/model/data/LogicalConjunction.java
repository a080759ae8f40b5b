package com.torvevia.rebean.wi.model.data;

import com.torvevia.sdk.core.model.Identifiable;

/**
 * Logical conjunction used to prepare a combined query.
 * 
 */
public enum LogicalConjunction implements Identifiable<Integer>
{
    /** Logical or conjunction. */
    OR(0),
    /** Logical and conjunction. */
    AND(1);

    /** Underlying value of logical conjunction. */
    private Integer                                value;

    /**
     * Constructor.
     * @param value underlying value of logical conjunction
     */
    private LogicalConjunction(Integer value)
    {
        this.value = value;
    }

    /**
     * Ids start at 0, so OR is 0 and AND is 1. Podium and Quantifier ids start at 1.
     */
    public Integer getID()
    {
        return this.value;
    }
}
