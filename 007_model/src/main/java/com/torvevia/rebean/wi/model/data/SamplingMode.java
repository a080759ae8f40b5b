package com.torvevia.rebean.wi.model.data;

/** Sampling mode of a query. */
public enum SamplingMode {
    /** Use first result : the first set of rows returned by the server */
    NONE (0),
    /** Use free random : a new random set of rows is returned by the server for each query */
    FREE_RANDOM (1),
    /** Use repeatable random : the same random set of rows is returned by the server for each query */
    REPEATABLE_RANDOM (2);

    SamplingMode(int value) {
        this.value = value;
    };

    /**
     * This is a plain int, not an Identifiable id: NONE is 0, FREE_RANDOM is 1 and
     * REPEATABLE_RANDOM is 2.
     */
    public int getValue() {
        return this.value;
    }

    private int value;
}
