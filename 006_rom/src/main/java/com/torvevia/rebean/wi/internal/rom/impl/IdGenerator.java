package com.torvevia.rebean.wi.internal.rom.impl;

/**
 * Interface for ID generators.
 */
public interface IdGenerator
{
    /**
     * Allocate a new id.
     * @return the id
     */
    int allocateId();

    /**
     * Reset the generator.
     */
    void reset();

    /**
     * Returns the greater id.
     * @return the greater id.
     */
    int getGreaterId();
}
