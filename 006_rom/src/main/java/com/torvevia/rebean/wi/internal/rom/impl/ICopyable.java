package com.torvevia.rebean.wi.internal.rom.impl;

/**
 * Interface for objects that can be copied.
 */
public interface ICopyable
{
    /**
     * Returns a copy. Each implementation decides how deep the copy goes.
     */
    public abstract Object copy();
}
