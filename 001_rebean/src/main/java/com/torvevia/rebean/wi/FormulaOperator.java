package com.torvevia.rebean.wi;

/**
 * Represents one formula operator.
 */
public interface FormulaOperator {

    /**
     * Gets the operator name.
     *
     * @return the operator name
     */
    public String getName();

    /**
     * Gets the operator ID.
     *
     * @return the operator ID
     */
    public int getID();

    /**
     * Gets the operator hint.
     *
     * @return the operator hint
     */
    public String getHint();
}
